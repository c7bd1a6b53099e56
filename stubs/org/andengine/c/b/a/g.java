// Stand-in for the CircleParticleEmitter (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.a;

public class g implements e {

	public g(final float pCenterX, final float pCenterY, final float pRadius) {
	}
}
