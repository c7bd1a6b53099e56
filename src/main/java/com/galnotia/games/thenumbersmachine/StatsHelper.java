package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.tooltip.TooltipManager;
import com.galnotia.games.library.tooltip.TooltipView;

import org.andengine.opengl.a.a_2;

/**
 * The tooltips of the game: each one is a ColorScheme written with the font registered by the
 * scene manager once its fonts are loaded.
 */
final class StatsHelper extends TooltipManager {

	/** Longest tooltip text, in characters, that a tooltip can hold. */
	private static final int TEXT_MAX_LENGTH = 64;

	private a_2 font;

	StatsHelper(final TheNumbersMachine machine) {
		super(machine);
	}

	/**
	 * Sets the font of the tooltips created from now on.
	 */
	final void register(final a_2 tooltipFont) {
		this.font = tooltipFont;
	}

	@Override
	protected final TooltipView createTooltip(final AbstractGalnotiaGameActivity activity) {
		return new ColorScheme(activity, font, TEXT_MAX_LENGTH);
	}
}
