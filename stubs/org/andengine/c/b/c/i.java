// Stand-in for a particle modifier of a time span and two values (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.c;

public class i implements j {

	private final float duration;
	private final float from;
	private final float to;

	public i(final float pDuration, final float pFrom, final float pTo) {
		duration = pDuration;
		from = pFrom;
		to = pTo;
	}
}
