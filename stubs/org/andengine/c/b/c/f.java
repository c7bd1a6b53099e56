// Stand-in for the ExpireParticleModifier (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.c;

public class f implements j {

	private final float lifeTime;

	public f(final float pLifeTime) {
		lifeTime = pLifeTime;
	}
}
