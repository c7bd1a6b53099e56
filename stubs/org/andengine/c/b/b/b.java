// Stand-in for a particle initializer of a range (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.b;

public class b implements h {

	private final float min;
	private final float max;

	public b(final float pMin, final float pMax) {
		min = pMin;
		max = pMax;
	}
}
