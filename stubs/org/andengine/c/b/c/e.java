// Stand-in for the ScaleParticleModifier (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.c;

public class e implements j {

	private final float fromTime;
	private final float toTime;
	private final float fromScale;
	private final float toScale;

	public e(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		fromTime = pFromTime;
		toTime = pToTime;
		fromScale = pFromScale;
		toScale = pToScale;
	}
}
