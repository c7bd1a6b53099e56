// Stand-in for a particle initializer of a range (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.b;

public class g implements h {

	public g(final float pMin, final float pMax) {
	}
}
