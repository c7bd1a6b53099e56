// Stand-in for the ExpireParticleModifier (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.c;

public class f implements j {

	public f(final float pLifeTime) {
	}
}
