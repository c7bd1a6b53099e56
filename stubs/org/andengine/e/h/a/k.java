// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a quadratic ease in and out.
package org.andengine.e.h.a;

public class k implements s {

	private static k instance;

	public static k a() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p);
	}
}
