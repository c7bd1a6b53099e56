// Stand-in for the engine's FontFactory (renamed AndEngine GLES2): makes fonts with a texture of
// their own.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class b {

	private static final int TEXTURE_SIZE = 512;

	private b() {
	}

	/** A font from a typeface file in the assets. */
	public static a_2 a(final c fontManager, final org.andengine.opengl.c.e textureManager,
			final org.andengine.opengl.c.f options, final AssetManager assets, final String path, final float size) {
		// The texture is always 512 square and the colour white here; AndEngine's factory takes
		// both as arguments.
		return new a_2(fontManager, new org.andengine.opengl.c.a.a.a_2(textureManager, TEXTURE_SIZE,
				TEXTURE_SIZE, options), Typeface.createFromAsset(assets, path), size, android.graphics.Color.WHITE);
	}

	public static a_2 a(final c fontManager, final org.andengine.opengl.c.e textureManager,
			final Typeface typeface, final float size) {
		return new a_2(fontManager, new org.andengine.opengl.c.a.a.a_2(textureManager, TEXTURE_SIZE,
				TEXTURE_SIZE, org.andengine.opengl.c.f.f), typeface, size, android.graphics.Color.WHITE);
	}
}
