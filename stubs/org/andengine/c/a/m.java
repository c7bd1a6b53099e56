// Stand-in for the engine's MoveModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class m extends BaseEntityModifier {

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public m(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public m(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final org.andengine.e.h.a.s pEase) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEase);
	}

	/** The form the game also uses, without a duration: the move is made at once. */
	public m(final float pFromX, final float pToX, final float pFromY, final float pToY, final j pListener) {
		this(0, pFromX, pToX, pFromY, pToY, pListener, null);
	}

	public m(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final j pListener, final org.andengine.e.h.a.s pEase) {
		super(pDuration, pListener, pEase);
		fromX = pFromX;
		toX = pToX;
		fromY = pFromY;
		toY = pToY;
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		item.c(between(fromX, toX, share), between(fromY, toY, share));
	}
}
