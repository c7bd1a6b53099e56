// Stand-in for a particle emitter at a point with a size (renamed AndEngine GLES2): no particles are made, so its values are not kept.
package org.andengine.c.b.a;

public class d implements e {

	public d(final float pCenterX, final float pCenterY, final float pSize) {
	}
}
