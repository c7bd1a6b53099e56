/*
 * Navigation bar icon that passes the bar, its slot constant and its click listener unchanged to
 * its labelled-button base class.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ClickListener;

/**
 * Représente l'icône de la navigation bar.
 */
final class NavigationBarButtonView extends AbstractLabeledButton {

	NavigationBarButtonView(final NavigationBar target, final NavigationBarButton slot, final ClickListener listener) {
		super(target, slot, listener);
	}
}
