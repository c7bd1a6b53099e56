// Stand-in for the engine's RotationModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class p extends BaseEntityModifier {

	private float from;
	private float to;

	public p(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public p(final float pDuration, final float pFrom, final float pTo, final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFrom, pTo, null, pEase);
	}

	public p(final float pDuration, final float pFrom, final float pTo, final j pListener,
			final org.andengine.e.h.a.s pEase) {
		super(pDuration, pListener, pEase);
		from = pFrom;
		to = pTo;
	}

	/** Starts over with new values. */
	public void a(final float pDuration, final float pFrom, final float pTo) {
		duration = pDuration;
		from = pFrom;
		to = pTo;
		d();
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		item.f(between(from, to, share));
	}
}
