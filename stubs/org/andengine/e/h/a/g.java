// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): an exponential ease out.
package org.andengine.e.h.a;

public class g implements s {

	private static g instance;

	public static g a() {
		if (instance == null) {
			instance = new g();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p == 1 ? 1 : (float) (1 - Math.pow(2, -10 * p));
	}
}
