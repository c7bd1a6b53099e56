// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a quadratic ease out.
package org.andengine.e.h.a;

public class i implements s {

	private static i instance;

	public static i a() {
		if (instance == null) {
			instance = new i();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p * (2 - p);
	}
}
