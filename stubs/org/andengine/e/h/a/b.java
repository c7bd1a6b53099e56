// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a bounce ease in.
package org.andengine.e.h.a;

public class b implements s {

	private static b instance;

	public static b a() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		// Time past the duration is clamped here, and a duration of zero or less gives the end
		// value, unlike AndEngine's unclamped ease.
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return 1 - d.bounceOut(1 - p);
	}
}
