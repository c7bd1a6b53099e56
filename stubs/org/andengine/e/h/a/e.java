// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a cubic ease in and out.
package org.andengine.e.h.a;

public class e implements s {

	private static e instance;

	public static e a() {
		if (instance == null) {
			instance = new e();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p < 0.5f ? 4 * p * p * p : 1 + 4 * (p - 1) * (p - 1) * (p - 1);
	}
}
