// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a bounce ease out.
package org.andengine.e.h.a;

public class d implements s {

	private static d instance;

	public static d a() {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Time past the duration is clamped here, and a duration of zero or less gives the end
		// value, unlike AndEngine's unclamped ease.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return bounceOut(p);
	}

	/** The bounce out of the share p done, also read backwards by the bounce ease in. */
	static float bounceOut(final float p) {
		if (p < 1 / 2.75f) {
			return 7.5625f * p * p;
		} else if (p < 2 / 2.75f) {
			final float q = p - 1.5f / 2.75f;
			return 7.5625f * q * q + 0.75f;
		} else if (p < 2.5f / 2.75f) {
			final float q = p - 2.25f / 2.75f;
			return 7.5625f * q * q + 0.9375f;
		}
		final float q = p - 2.625f / 2.75f;
		return 7.5625f * q * q + 0.984375f;
	}
}
