// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): an elastic ease out.
package org.andengine.e.h.a;

public class f implements s {

	private static f instance;

	public static f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p == 0 || p == 1 ? p : (float) (Math.pow(2, -10 * p) * Math.sin((p - 0.075f) * (2 * Math.PI) / 0.3f) + 1);
	}
}
