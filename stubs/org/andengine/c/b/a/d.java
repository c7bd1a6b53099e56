// Stand-in for a particle emitter at a point with a size (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.a;

public class d implements e {

	private final float centerX;
	private final float centerY;
	private final float size;

	public d(final float pCenterX, final float pCenterY, final float pSize) {
		centerX = pCenterX;
		centerY = pCenterY;
		size = pSize;
	}
}
