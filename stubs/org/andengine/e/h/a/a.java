// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a back ease (overshoots backwards at the start).
package org.andengine.e.h.a;

public class a implements s {

	private static a instance;

	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// In this stub, time past the duration gives the end value, and so does a duration of zero
		// or less; AndEngine's ease divides the elapsed time by the duration without clamping.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return p * p * (2.70158f * p - 1.70158f);
	}
}
