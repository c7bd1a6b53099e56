// Stand-in for the engine's AlphaModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class a extends BaseEntityModifier {

	private final float from;
	private final float to;

	public a(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public a(final float pDuration, final float pFrom, final float pTo, final j pListener) {
		this(pDuration, pFrom, pTo, pListener, null);
	}

	public a(final float pDuration, final float pFrom, final float pTo, final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFrom, pTo, null, pEase);
	}

	public a(final float pDuration, final float pFrom, final float pTo, final j pListener,
			final org.andengine.e.h.a.s pEase) {
		super(pDuration, pListener, pEase);
		from = pFrom;
		to = pTo;
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		item.a_(between(from, to, share));
	}
}
