/*
 * Tooltip subclass that passes its constructor arguments unchanged to Tooltip. Its three region
 * getters each return a fixed org.andengine.e.d.a instance: the shared constant b_3 for the icon,
 * WARM_COLOR for the panel and DARK_COLOR for the container.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Tooltip;

import org.andengine.opengl.a.a_2;
import org.andengine.ui.activity.BaseGameActivity;

final class ColorScheme extends Tooltip {
	private static final org.andengine.e.d.a WARM_COLOR = new org.andengine.e.d.a(0.7372549F, 0.6901961F, 0.49803922F);
	/**
	 * Unlike WARM_COLOR, this constant is package-visible, so other classes in this package can
	 * use it.
	 */
	static final org.andengine.e.d.a DARK_COLOR = new org.andengine.e.d.a(0.019607844F, 0.019607844F, 0.019607844F);

	ColorScheme(BaseGameActivity activity, a_2 tooltipRegion, int iconId) {
		super(activity, tooltipRegion, iconId);
	}

	@Override
	protected final org.andengine.e.d.a getIconRegion() {
		return org.andengine.e.d.a.b_3;
	}

	@Override
	protected final org.andengine.e.d.a getPanelRegion() {
		return WARM_COLOR;
	}

	@Override
	protected final org.andengine.e.d.a getContainerRegion() {
		return DARK_COLOR;
	}
}
