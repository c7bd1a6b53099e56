// Stand-in for the engine's RectangularShape (renamed AndEngine GLES2): an entity with a size that
// can be touched. Nothing is drawn.
package org.andengine.c.e;

public abstract class c extends org.andengine.c.a_2 implements a {

	private float width;
	private float height;
	private int blendSource = 1;
	private int blendDestination = 771;

	public c(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		width = pWidth;
		height = pHeight;
		centre();
	}

	/** Puts the rotation and scale centres in the middle. */
	protected void centre() {
		rotationCenterX = width / 2;
		rotationCenterY = height / 2;
		scaleCenterX = width / 2;
		scaleCenterY = height / 2;
	}

	@Override
	public float m_() {
		return width;
	}

	@Override
	public float n_() {
		return height;
	}

	@Override
	public float o_() {
		return width * Y();
	}

	@Override
	public float p_() {
		return height * getScaleY();
	}

	public float getWidth() {
		return m_();
	}

	public float getHeight() {
		return n_();
	}

	public float getHeightScaled() {
		return p_();
	}

	public void c(final float pWidth) {
		width = pWidth;
	}

	public void setWidth(final float pWidth) {
		c(pWidth);
	}

	public void p(final float pHeight) {
		height = pHeight;
	}

	/** Sets the blend function (GL source and destination factors); kept, not used. */
	public void a(final int source, final int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	public void setBlendFunction(final int source, final int destination) {
		a(source, destination);
	}

	/** Turns blending on; there is no drawing, so nothing changes. */
	public void at() {
	}

	@Override
	public boolean a(final float pX, final float pY) {
		final float[] local = toLocal(pX, pY);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		return false;
	}

	/** The draw hook; there is no drawing. */
	protected void a_(final org.andengine.opengl.util.e glState, final org.andengine.b.a.a_2 camera) {
	}
}
