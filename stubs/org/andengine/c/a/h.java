// Stand-in for the engine's FadeOutModifier (renamed AndEngine GLES2): alpha from 1 to 0.
package org.andengine.c.a;

public class h extends a {

	public h(final float pDuration) {
		super(pDuration, 1, 0);
	}

	public h(final float pDuration, final j pListener) {
		super(pDuration, 1, 0, pListener);
	}
}
