// Stand-in for the engine's TextureRegion (renamed AndEngine GLES2): a part of a texture, one tile
// or a grid of tiles of equal size. Keeps the texture and the size; holds no pixels.
package org.andengine.opengl.c.c;

public class a implements c {

	private final org.andengine.opengl.c.a_2 texture;
	private final float width;
	private final float height;
	private final int tileCount;

	public a(final org.andengine.opengl.c.a_2 pTexture, final float pWidth, final float pHeight, final int pTileCount) {
		texture = pTexture;
		width = pWidth;
		height = pHeight;
		tileCount = Math.max(1, pTileCount);
	}

	@Override
	public org.andengine.opengl.c.a_2 a() {
		return texture;
	}

	/** The width of one tile. */
	@Override
	public float b() {
		return width;
	}

	/** The height of one tile. */
	@Override
	public float c() {
		return height;
	}

	@Override
	public b i() {
		return new a(texture, width, height, tileCount);
	}
}
