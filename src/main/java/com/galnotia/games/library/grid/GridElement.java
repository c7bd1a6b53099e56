/*
 * Base for grid tiles: a StateButton with protected helpers for the grid to set the shown frame, a
 * tag index and whether the tile is enabled.
 */
package com.galnotia.games.library.grid;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.StateButton;

/**
 * Tile of a grid: a state button whose frame and tag the grid sets.
 */
public abstract class GridElement extends StateButton {

	public GridElement(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener) {
		super(activity, config, listener);
	}

	/**
	 * Shows the given frame of the tile's tiled texture.
	 */
	protected final void setFrame(final int frame) {
		b(frame);
	}

	/**
	 * Tags the tile, so that others (the tutorials) can find it.
	 */
	protected final void setSpriteIndex(final int index) {
		g(index);
	}

	/**
	 * Enables or disables the tile; the button's setVisible does this.
	 */
	protected final void setEnabled(final boolean enabled) {
		// A disabled tile is hidden rather than greyed out, so it no longer shows at all.
		setVisible(enabled);
	}

}
