/*
 * Runnable that plays a disappear effect on a ball and then reports
 * GameEffect.DISAPPEARS_OF_THE_BALL through the game manager reached from the ball's current cell.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.callback.DisableCallback;

/**
 * Runnable used to make a ball disappear by showing an effect and destroying it
 */
final class BallDisappearTask implements Runnable {

	final BallSprite ball;

	BallDisappearTask(final BallSprite ball) {
		this.ball = ball;
	}

	@Override
	public final void run() {
		// The effect is built on the first run and cached in the ball's glowEffect field; later
		// runs call d() on the cached effect instead of building a new one.
		if (ball.glowEffect == null) {
			ball.glowEffect = new org.andengine.c.a.o(new org.andengine.c.a.q(0.2125f, 1f, 0f, //
					DisableCallback.getInstance(), org.andengine.e.h.a.f.a()), //
					new org.andengine.c.a.r(new org.andengine.c.a.c(0.10833334f), new org.andengine.c.a.a(0.104166664f, 1f, 0f)));
		} else {
			ball.glowEffect.d();
		}
		ball.a(ball.glowEffect);
		ball.getCurrentCell().getGame().getGameManager().showPlayerView(ball.getCurrentCell().getGame(), GameEffect.DISAPPEARS_OF_THE_BALL);
	}
}
