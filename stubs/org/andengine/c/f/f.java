// Stand-in for the engine's TiledSprite (renamed AndEngine GLES2): a sprite showing one tile of a
// tiled region at a time.
package org.andengine.c.f;

public class f extends e {

	private final int tileCount;
	private int tileIndex;

	public f(final float pX, final float pY, final org.andengine.opengl.c.c.c pRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pRegion, vertexBufferObjectManager);
		tileCount = pRegion.getTileCount();
	}

	/** Shows the tile of the index. */
	public void b(final int index) {
		if (index < 0 || index >= tileCount) {
			throw new IndexOutOfBoundsException("tile " + index + " of " + tileCount);
		}
		tileIndex = index;
	}

	public int aC() {
		return tileIndex;
	}

	public int getTileCount() {
		return tileCount;
	}
}
