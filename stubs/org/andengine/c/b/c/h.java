// Stand-in for the RotationParticleModifier (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.c;

public class h implements j {

	public h(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) {
	}
}
