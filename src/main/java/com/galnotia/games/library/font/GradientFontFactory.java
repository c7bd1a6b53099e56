/*
 * Creates a GradientFont whose texture source is the given one wrapped in an a_2 built with the
 * fixed values 512, 512, RGBA_8888 and f.b. Each call makes a new wrapper and a new font.
 */
package com.galnotia.games.library.font;

import android.graphics.Typeface;

import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.e;
import org.andengine.opengl.c.f;

public final class GradientFontFactory {
	private static String defaultText = "";
	
	public static GradientFont createGradientFont(final org.andengine.opengl.a.c fontTexture, final e fontTextureSource, final Typeface fontTypeface, final float fontSize, final org.andengine.e.d.a[] colors) {
		return new GradientFont(
				fontTexture,
				new a_2(
						fontTextureSource,
						512,
						512,
						org.andengine.opengl.c.b.a.RGBA_8888,
						f.b
				),
				fontTypeface,
				fontSize, colors
		);
	}
}
