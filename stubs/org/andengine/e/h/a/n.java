// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a sine ease out.
package org.andengine.e.h.a;

public class n implements s {

	private static n instance;

	public static n a() {
		if (instance == null) {
			instance = new n();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return (float) Math.sin(p * Math.PI / 2);
	}
}
