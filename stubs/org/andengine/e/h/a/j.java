// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): the linear ease.
package org.andengine.e.h.a;

public class j implements s {

	private static j instance;

	public static j a() {
		if (instance == null) {
			instance = new j();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p;
	}
}
