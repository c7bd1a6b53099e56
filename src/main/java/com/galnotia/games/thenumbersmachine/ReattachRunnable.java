/*
 * Attaches a BallSprite to its owner cell's overlay when run. If that throws
 * IllegalStateException, the error is logged, the sprite is reset to no ball and attached once
 * more, and this second attempt is not caught.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;

final class ReattachRunnable implements Runnable {
	final BoardCell owner;
	private final BallSprite target;

	ReattachRunnable(final BoardCell owner, final BallSprite target) {
		this.owner = owner;
		this.target = target;
	}
	
	@Override
	public final void run() {
		try {
			this.owner.overlay.attachChild(this.target);
		} catch (final IllegalStateException exception) {
			ExceptionLogger.logException(exception);
			this.target.resetToNoBall();
			// try again
			this.owner.overlay.attachChild(this.target);
		}
	}
}
