/*
 * Entity contract for a themed screen. It exposes its scene, the owning machine, a settable title
 * and an optional picture tint. It also fixes the shared colour palette as constants.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

interface Theme extends c_2 {

	org.andengine.e.d.a BACKGROUND_COLOR = org.andengine.e.d.a.b_3;
	org.andengine.e.d.a TITLE_COLOR = Constants.VALUE_COLOR;
	/**
	 * Colours are built from 0–255 components divided by 255; for example, 125/255 gives a red of
	 * about 0.49.
	 */
	org.andengine.e.d.a DARK_GREEN = new org.andengine.e.d.a(125 / 255f, 136 / 255f, 79 / 255f);
	org.andengine.e.d.a MEDIUM_GREEN = new org.andengine.e.d.a(138 / 255f, 150 / 255f, 87 / 255f);
	org.andengine.e.d.a LIGHT_GREEN = new org.andengine.e.d.a(157 / 255f, 163 / 255f, 96 / 255f);
	org.andengine.e.d.a DEEP_GREEN = new org.andengine.e.d.a(67 / 255f, 94 / 255f, 60 / 255f);
	org.andengine.e.d.a PALE_GREEN = new org.andengine.e.d.a(174 / 255f, 185 / 255f, 133 / 255f);
	org.andengine.e.d.a CREAM = new org.andengine.e.d.a(211 / 255f, 218 / 255f, 190 / 255f);
	org.andengine.e.d.a BEIGE = new org.andengine.e.d.a(195 / 255f, 204 / 255f, 166 / 255f);
	/**
	 * Aliases reuse an existing instance: SHADOW_GREEN is the same object as DEEP_GREEN,
	 * GRADE_COLOR as DARK_BROWN, and SCARF_STYLE as ORANGE.
	 */
	org.andengine.e.d.a SHADOW_GREEN = DEEP_GREEN;
	org.andengine.e.d.a ORANGE = new org.andengine.e.d.a(210 / 255f, 122 / 255f, 49 / 255f);
	org.andengine.e.d.a BROWN = new org.andengine.e.d.a(76 / 255f, 46 / 255f, 36 / 255f);
	/**
	 * Same component values as BROWN, but a separate object.
	 */
	org.andengine.e.d.a DARK_BROWN = new org.andengine.e.d.a(76 / 255f, 46 / 255f, 36 / 255f);
	org.andengine.e.d.a GRADE_COLOR = DARK_BROWN;
	org.andengine.e.d.a SCARF_STYLE = ORANGE;

	a_2 getScene();

	/**
	 * The tint a photo takes when it is attached to getScene(); null keeps its own colours.
	 */
	org.andengine.e.d.a getPictureEffect();

	void setTitle(final String text);

	String getTitle();

	TheNumbersMachine getMachine();
}
