// Stand-in for the engine's Camera (renamed AndEngine GLES2): the part of the scene shown on the
// surface.
package org.andengine.b.a;

public class a_2 {

	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getXMin() {
		return x;
	}

	public float getYMin() {
		return y;
	}

	/** The width. */
	public float c() {
		return width;
	}

	/** The top edge (minimum y) of the shown part. */
	public float d() {
		return y;
	}

	/** The height. */
	public float e() {
		return height;
	}
}
