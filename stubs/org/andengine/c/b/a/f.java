// Stand-in for the PointParticleEmitter (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.a;

public class f implements e {

	public f(final float pCenterX, final float pCenterY) {
	}
}
