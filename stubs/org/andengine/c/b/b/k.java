// Stand-in for the AccelerationParticleInitializer (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.b;

public class k implements h {

	public k(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
