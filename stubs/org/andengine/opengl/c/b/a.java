// Stand-in for the engine's BitmapTextureFormat (renamed AndEngine GLES2).
package org.andengine.opengl.c.b;

import android.graphics.Bitmap;

/**
 * No A_8 format, unlike AndEngine's.
 */
public enum a {
	RGBA_8888(Bitmap.Config.ARGB_8888),
	RGB_565(Bitmap.Config.RGB_565),
	RGBA_4444(Bitmap.Config.ARGB_4444);

	private final Bitmap.Config config;

	a(final Bitmap.Config pConfig) {
		config = pConfig;
	}

	public Bitmap.Config a() {
		return config;
	}
}
