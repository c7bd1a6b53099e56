// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a quadratic ease in.
package org.andengine.e.h.a;

public class h implements s {

	private static h instance;

	public static h a() {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p * p;
	}
}
