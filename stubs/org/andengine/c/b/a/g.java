// Stand-in for the CircleParticleEmitter (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.a;

public class g implements e {

	private final float centerX;
	private final float centerY;
	private final float radius;

	public g(final float pCenterX, final float pCenterY, final float pRadius) {
		centerX = pCenterX;
		centerY = pCenterY;
		radius = pRadius;
	}
}
