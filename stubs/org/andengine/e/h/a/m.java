// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a sine ease in and out.
package org.andengine.e.h.a;

public class m implements s {

	private static m instance;

	public static m a() {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Held at 1, unlike AndEngine's unclamped quotient.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * p));
	}
}
