// Stand-in for the engine's EmptyBitmapTextureAtlasSource (renamed AndEngine GLES2): a transparent
// bitmap of a size.
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public class a_2 extends org.andengine.opengl.c.a.b.a implements b {

	public a_2(final int width, final int height) {
		super(0, 0, width, height);
	}

	@Override
	public Bitmap a(final Bitmap.Config config) {
		return Bitmap.createBitmap(a(), b(), config);
	}
}
