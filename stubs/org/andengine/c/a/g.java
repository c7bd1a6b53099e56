// Stand-in for the engine's FadeInModifier (renamed AndEngine GLES2): alpha from 0 to 1.
package org.andengine.c.a;

public class g extends a {

	public g(final float pDuration) {
		super(pDuration, 0, 1);
	}

	public g(final float pDuration, final j pListener) {
		super(pDuration, 0, 1, pListener);
	}

	public g(final float pDuration, final org.andengine.e.h.a.s pEase) {
		super(pDuration, 0, 1, pEase);
	}
}
