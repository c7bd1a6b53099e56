/*
 * Gathers shared color, alignment and typeface constants. As interface fields they are implicitly
 * public, static and final, so an implementing class reads them unqualified and every user gets
 * the same instances, created once when the interface is initialized. Each color constant is built
 * from three components between 0 and 1. The array fields are final, but their elements can still
 * be reassigned by any user.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Typeface;

import com.galnotia.crypto.CipherConstants;

/**
 * Interface with convenience constants (colors, text options and typefaces)
 * for building button textures.
 *
 */
interface PaletteTheme extends CipherConstants {
	/**
	 * PARCHMENT_HIGHLIGHT takes the same three components as PARCHMENT but is built as its own
	 * instance.
	 */
	final org.andengine.e.d.a PARCHMENT = new org.andengine.e.d.a(.88235295f, .84705883f, .59607846f);
	final org.andengine.e.d.a PARCHMENT_HIGHLIGHT = new org.andengine.e.d.a(.88235295f, .84705883f, .59607846f);
	/**
	 * The alignment constants differ only in the argument. TEXT_RIGHT_ALIGN_EDGE is built from the
	 * same RIGHT value as TEXT_RIGHT_ALIGN, as a separate instance.
	 */
	final org.andengine.c.g.c TEXT_LEFT_ALIGN = new org.andengine.c.g.c(org.andengine.e.a_2.LEFT);
	final org.andengine.c.g.c TEXT_CENTER_ALIGN = new org.andengine.c.g.c(org.andengine.e.a_2.CENTER);
	final org.andengine.c.g.c TEXT_RIGHT_ALIGN = new org.andengine.c.g.c(org.andengine.e.a_2.RIGHT);
	final org.andengine.c.g.c TEXT_RIGHT_ALIGN_EDGE = new org.andengine.c.g.c(org.andengine.e.a_2.RIGHT);
	final Typeface SERIF_FONT = Typeface.SERIF;

	/**
	 * Order matters: index 0 is the dark end and index 1 the lighter end of the gradient.
	 */
	final org.andengine.e.d.a[] DARK_BROWN_GRADIENT = {
			// dark
			new org.andengine.e.d.a(.20392157f, .09803922f, .06666667f),
			// lighter
			new org.andengine.e.d.a(.54901963f, .3019608f, .12156863f)
	};

	final org.andengine.e.d.a OLIVE = new org.andengine.e.d.a(.5882353f, .53333336f, .2784314f);
	final org.andengine.e.d.a DARK_BROWN = new org.andengine.e.d.a(.3764706f, .18431373f, .12156863f);
	/**
	 * Same object as DARK_BROWN, not a separate color.
	 */
	final org.andengine.e.d.a DARK_BROWN_ALT = DARK_BROWN;
	final org.andengine.e.d.a MAROON = new org.andengine.e.d.a(.5686275f, .30980393f, .23137255f);
	final org.andengine.e.d.a KHAKI = new org.andengine.e.d.a(.6784314f, .6392157f, .45490196f);
	/**
	 * Same object as KHAKI, not a separate color.
	 */
	final org.andengine.e.d.a KHAKI_ALT = KHAKI;
	/**
	 * Typeface.SERIF is a shared static, so SERIF_FONT_ALT and SERIF_FONT refer to the same
	 * object.
	 */
	final Typeface SERIF_FONT_ALT = Typeface.SERIF;

	/**
	 * Going from BROWN_DARKEST to BROWN_LIGHTEST, each step raises the first two components and
	 * lowers the third, which reaches 0 at BROWN_LIGHTEST. BROWN_SEQUENCE reuses these instances
	 * instead of building new ones.
	 */
	final org.andengine.e.d.a BROWN_DARKEST = new org.andengine.e.d.a(.25490198f, .14901961f, .078431375f);
	final org.andengine.e.d.a BROWN_DARK = new org.andengine.e.d.a(.27450982f, .15294118f, .07450981f);
	final org.andengine.e.d.a BROWN_MEDIUM_DARK = new org.andengine.e.d.a(.31764707f, .16470589f, .05882353f);
	final org.andengine.e.d.a BROWN_MEDIUM = new org.andengine.e.d.a(.36078432f, .17254902f, .047058824f);
	final org.andengine.e.d.a BROWN_MEDIUM_LIGHT = new org.andengine.e.d.a(.40392157f, .18039216f, .03529412f);
	final org.andengine.e.d.a BROWN_LIGHT = new org.andengine.e.d.a(.44313726f, .19215687f, .023529412f);
	final org.andengine.e.d.a BROWN_LIGHTER = new org.andengine.e.d.a(.4862745f, .2f, .011764706f);
	final org.andengine.e.d.a BROWN_LIGHTEST = new org.andengine.e.d.a(.5294118f, .21176471f, 0);

	/**
	 * The 18 entries are read by position, so repeats are deliberate padding. The sequence holds
	 * BROWN_DARKEST for four steps, climbs to BROWN_LIGHTEST, drops back to BROWN_MEDIUM_LIGHT,
	 * then climbs again and holds BROWN_LIGHTEST for three steps. Removing a duplicate shifts
	 * every later step.
	 */
	final org.andengine.e.d.a[] BROWN_SEQUENCE = {
			BROWN_DARKEST, BROWN_DARKEST, BROWN_DARKEST, BROWN_DARKEST, BROWN_DARK, BROWN_MEDIUM_DARK, BROWN_MEDIUM, BROWN_MEDIUM_LIGHT, BROWN_LIGHT, BROWN_LIGHTER, BROWN_LIGHTEST, BROWN_MEDIUM_LIGHT, BROWN_MEDIUM_LIGHT, BROWN_LIGHT, BROWN_LIGHTER, BROWN_LIGHTEST, BROWN_LIGHTEST, BROWN_LIGHTEST,

	};
}
