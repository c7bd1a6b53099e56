// Stand-in for the VelocityParticleInitializer (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.b;

public class a implements h {

	public a(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
