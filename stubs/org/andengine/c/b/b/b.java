// Stand-in for a particle initializer of a range (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.b;

public class b implements h {

	public b(final float pMin, final float pMax) {
	}
}
