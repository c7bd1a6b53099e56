// Stand-in for the engine's Line (renamed AndEngine GLES2): keeps its end points and width.
package org.andengine.c.c;

public class a_2 extends org.andengine.c.a_2 {

	/** The engine's line width constant. */
	public static final Object a = Float.valueOf(1);

	private final float x2;
	private final float y2;
	private float lineWidth = 1;

	public a_2(final float pX1, final float pY1, final float pX2, final float pY2,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX1, pY1);
		x2 = pX2;
		y2 = pY2;
	}

	public void b(final float pLineWidth) {
		lineWidth = pLineWidth;
	}

	public float b() {
		return lineWidth;
	}
}
