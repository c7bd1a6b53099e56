package com.galnotia.games.library.scene;

import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.WidgetButton;

public interface ParentScene extends ClickListener {
	/**
	 * Buttons the scene exposes.
	 */
	WidgetButton[] getItems();

	WidgetButton getSelectedItem();

	/**
	 * Appelé lorsque la scène est affichée.
	 */
	void onShown();

	/**
	 * Appelé lorsque la scène n'est plus affichée.
	 */
	void onHidden();
}
