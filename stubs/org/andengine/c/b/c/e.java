// Stand-in for the ScaleParticleModifier (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.c;

public class e implements j {

	public e(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
