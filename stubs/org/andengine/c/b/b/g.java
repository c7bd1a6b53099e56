// Stand-in for a particle initializer of a range (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.b;

public class g implements h {

	private final float min;
	private final float max;

	public g(final float pMin, final float pMax) {
		min = pMin;
		max = pMax;
	}
}
