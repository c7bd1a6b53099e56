/*
 * Shared single-instance cell animation, reached through getInstance. The one-argument a() shows
 * the cell's ball, clears its selection, runs the cell's onReset and then the base step. The
 * two-argument a() runs the base step first, then shows the ball and calls setRevealed(true) on
 * it. Null items are ignored by both.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.a_2;

/**
 * Shared cell animation that also updates the ball held by the animated cell.
 */
final class CellTouchListener extends DoorOpenAnimationBase {

	private static final CellTouchListener INSTANCE = new CellTouchListener();

	private CellTouchListener() {
	}

	static final CellTouchListener getInstance() {
		return INSTANCE;
	}

	@Override
	public final void a(final a_2 pItem) {
		if (pItem != null) {
			final BallSprite ball = ((BoardCell) pItem).getBall();
			if (ball != null) {
				ball.d(true);
				ball.setSelected2(false);
			}
			((BoardCell) pItem).onReset();
			super.a(pItem);
		}
	}

	@Override
	public final void a(final a_2 pItem, final int pDeltaTimeMicroseconds) {
		if (pItem != null) {
			super.a(pItem, pDeltaTimeMicroseconds);
			final BallSprite ball = ((BoardCell) pItem).getBall();
			if (ball != null) {
				ball.a(false);
				ball.d(true);
				ball.setRevealed(true);
			}
		}
	}

}
