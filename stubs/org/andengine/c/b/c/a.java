// Stand-in for the AlphaParticleModifier (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.c;

public class a implements j {

	public a(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
