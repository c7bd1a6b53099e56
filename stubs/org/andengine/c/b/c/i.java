// Stand-in for a particle modifier of a time span and two values (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.c;

public class i implements j {

	public i(final float pDuration, final float pFrom, final float pTo) {
	}
}
