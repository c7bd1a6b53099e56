// Stand-in for the PointParticleEmitter (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.a;

public class f implements e {

	private final float centerX;
	private final float centerY;

	public f(final float pCenterX, final float pCenterY) {
		centerX = pCenterX;
		centerY = pCenterY;
	}
}
