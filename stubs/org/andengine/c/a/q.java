// Stand-in for the engine's ScaleModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class q extends BaseEntityModifier {

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public q(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, pFrom, pTo, null, null);
	}

	public q(final float pDuration, final float pFrom, final float pTo, final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFrom, pTo, pFrom, pTo, null, pEase);
	}

	public q(final float pDuration, final float pFrom, final float pTo, final j pListener) {
		this(pDuration, pFrom, pTo, pFrom, pTo, pListener, null);
	}

	public q(final float pDuration, final float pFrom, final float pTo, final j pListener,
			final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFrom, pTo, pFrom, pTo, pListener, pEase);
	}

	public q(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public q(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEase);
	}

	private q(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final j pListener, final org.andengine.e.h.a.s pEase) {
		super(pDuration, pListener, pEase);
		fromX = pFromX;
		toX = pToX;
		fromY = pFromY;
		toY = pToY;
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		// The item must be an org.andengine.c.a_2 or this cast throws ClassCastException; the
		// engine's scale modifier works on any entity.
		final org.andengine.c.a_2 entity = (org.andengine.c.a_2) item;
		entity.i(between(fromX, toX, share));
		entity.j(between(fromY, toY, share));
	}
}
