// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a cubic ease out.
package org.andengine.e.h.a;

public class o implements s {

	private static o instance;

	public static o a() {
		if (instance == null) {
			instance = new o();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return 1 + (p - 1) * (p - 1) * (p - 1);
	}
}
