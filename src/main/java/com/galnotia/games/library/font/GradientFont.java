/*
 * Builds a font whose text is painted with a vertical gradient through the given colors. The
 * colors are converted with g() and set as a LinearGradient shader on the inherited a_3, with
 * dithering turned on.
 */
package com.galnotia.games.library.font;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.a.a_2;

public final class GradientFont extends a_2 {
	public GradientFont(final org.andengine.opengl.a.c pTexture, final org.andengine.opengl.c.a_2 pTextureSource, final Typeface pTypeface, final float pSize, final org.andengine.e.d.a[] colors) {
		super(pTexture, pTextureSource, pTypeface, pSize, org.andengine.e.d.a.B);
		final int[] iColors = new int[colors.length];
		for(int iColor = 0; iColor < colors.length; iColor++) {
			iColors[iColor] = colors[iColor].g();
		}

		// The gradient ends one color band short of the text size, so size 30 with three colors
		// ends at 20, and CLAMP holds the last color below that. LinearGradient needs at least two
		// colors.
		final Shader shader = new LinearGradient(0, 0, 0, a_3.getTextSize() - (a_3.getTextSize() / iColors.length), iColors, null, Shader.TileMode.CLAMP);
		a_3.setDither(true);
		a_3.setShader(shader);
	}
}
