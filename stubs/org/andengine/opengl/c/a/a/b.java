// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (renamed AndEngine GLES2): regions
// of the size of their source.
package org.andengine.opengl.c.a.a;

public final class b {

	private b() {
	}

	public static org.andengine.opengl.c.c.a a(final a_2 atlas, final org.andengine.opengl.c.a.a.a.b source) {
		// The source is not placed on the atlas, unlike AndEngine's factory.
		return new org.andengine.opengl.c.c.a(atlas, source.a(), source.b(), 1);
	}

	/** A region cut into tiles: the columns and rows given. */
	public static org.andengine.opengl.c.c.a a(final a_2 atlas, final org.andengine.opengl.c.a.a.a.b source,
			final int columns, final int rows) {
		final int c = Math.max(1, columns);
		final int r = Math.max(1, rows);
		return new org.andengine.opengl.c.c.a(atlas, (float) source.a() / c, (float) source.b() / r, c * r);
	}
}
