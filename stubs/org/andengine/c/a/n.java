// Stand-in for the engine's MoveYModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class n extends BaseEntityModifier {

	private final float from;
	private final float to;

	public n(final float pDuration, final float pFrom, final float pTo, final org.andengine.e.h.a.s pEase) {
		super(pDuration, null, pEase);
		from = pFrom;
		to = pTo;
	}

	/** The form the game also uses, without a duration: the move is made at once. */
	public n(final float pFrom, final float pTo) {
		this(0, pFrom, pTo, null);
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		item.c(item.A(), between(from, to, share));
	}
}
