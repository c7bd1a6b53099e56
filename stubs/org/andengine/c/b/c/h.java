// Stand-in for the RotationParticleModifier (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.c;

public class h implements j {

	private final float fromTime;
	private final float toTime;
	private final float fromRotation;
	private final float toRotation;

	public h(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) {
		fromTime = pFromTime;
		toTime = pToTime;
		fromRotation = pFromRotation;
		toRotation = pToRotation;
	}
}
