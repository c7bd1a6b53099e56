// Stand-in for the engine's IBitmapTextureAtlasSource (renamed AndEngine GLES2).
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface b {

	int a();

	int b();

	/** The source's pixels. */
	Bitmap a(Bitmap.Config config);
}
