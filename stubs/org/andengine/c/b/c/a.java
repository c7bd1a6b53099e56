// Stand-in for the AlphaParticleModifier (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.c;

public class a implements j {

	private final float fromTime;
	private final float toTime;
	private final float fromAlpha;
	private final float toAlpha;

	public a(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		fromTime = pFromTime;
		toTime = pToTime;
		fromAlpha = pFromAlpha;
		toAlpha = pToAlpha;
	}
}
