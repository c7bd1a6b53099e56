// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a back ease out (overshoots at the end).
package org.andengine.e.h.a;

public class c implements s {

	private static c instance;

	public static c a() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Time past the duration is clamped here, and a duration of zero or less gives the end
		// value, unlike AndEngine's unclamped ease.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return 1 + (p - 1) * (p - 1) * (2.70158f * (p - 1) + 1.70158f);
	}
}
