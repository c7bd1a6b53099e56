// Stand-in for the engine's BaseBitmapTextureAtlasSourceDecorator (renamed AndEngine GLES2): draws
// on a copy of its source's bitmap.
package org.andengine.opengl.c.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class a implements org.andengine.opengl.c.a.a.a.b {

	protected final Paint d = new Paint();
	private final org.andengine.opengl.c.a.a.a.b source;

	public a(final org.andengine.opengl.c.a.a.a.b pSource) {
		source = pSource;
		d.setAntiAlias(true);
	}

	/** Draws the decoration. */
	protected abstract void a(Canvas canvas);

	@Override
	public int a() {
		return source.a();
	}

	@Override
	public int b() {
		return source.b();
	}

	@Override
	public Bitmap a(final Bitmap.Config config) {
		final Bitmap bitmap = source.a(config).copy(config, true);
		a(new Canvas(bitmap));
		return bitmap;
	}
}
