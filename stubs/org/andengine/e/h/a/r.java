// Stand-in for one of the engine's ease functions (renamed AndEngine GLES2): a strong (quartic) ease out.
package org.andengine.e.h.a;

public class r implements s {

	private static r instance;

	public static r a() {
		if (instance == null) {
			instance = new r();
		}
		return instance;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float p = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		return 1 - (1 - p) * (1 - p) * (1 - p) * (1 - p);
	}
}
