// Stand-in for the engine's Sprite (renamed AndEngine GLES2): a shape showing a texture region,
// sized from the region unless a size is given. Nothing is drawn.
package org.andengine.c.f;

public class e extends org.andengine.c.e.c {

	private final org.andengine.opengl.c.c.b region;
	private boolean flippedHorizontal;
	private boolean flippedVertical;

	public e(final float pX, final float pY, final org.andengine.opengl.c.c.b pRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, pRegion.b(), pRegion.c(), pRegion, vertexBufferObjectManager);
	}

	public e(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.andengine.opengl.c.c.b pRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		region = pRegion;
	}

	public org.andengine.opengl.c.c.b av() {
		return region;
	}

	/** Flips vertically. */
	public void f(final boolean flipped) {
		flippedVertical = flipped;
	}

	/** Flips horizontally. */
	public void g(final boolean flipped) {
		flippedHorizontal = flipped;
	}

	/** Mirrors horizontally. */
	public void ay() {
		flippedHorizontal = !flippedHorizontal;
	}
}
