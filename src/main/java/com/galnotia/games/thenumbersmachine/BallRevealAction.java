/*
 * Door-open animation step that also calls setRevealed(true) on its ball, each time after the base
 * step has run.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.a_2;

final class BallRevealAction extends DoorOpenAnimationBase {

	private final BallSprite ball;

	BallRevealAction(final BallSprite ball) {
		this.ball = ball;
	}

	@Override
	public final void a(final a_2 pItem, final int pDeltaTimeMicroseconds) {
		super.a(pItem, pDeltaTimeMicroseconds);
		ball.setRevealed(true);
	}
}
