// Stand-in for the engine's TiledSprite (renamed AndEngine GLES2): a sprite showing one tile of a
// tiled region at a time.
package org.andengine.c.f;

public class f extends e {

	private int tileIndex;

	public f(final float pX, final float pY, final org.andengine.opengl.c.c.c pRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pRegion, vertexBufferObjectManager);
	}

	/** Shows the tile of the index. */
	public void b(final int index) {
		tileIndex = index;
	}

	public int aC() {
		return tileIndex;
	}
}
