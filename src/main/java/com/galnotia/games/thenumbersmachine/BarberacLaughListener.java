/*
 * Runs when the handler that FaceSprite.applyMood sets up for the mock mood calls back. It passes
 * that handler to the face's b method, then plays one laugh sound through the parent scene.
 */
package com.galnotia.games.thenumbersmachine;

final class BarberacLaughListener implements org.andengine.b.b.c.a {
	final FaceSprite face;

	BarberacLaughListener(final FaceSprite s) {
		this.face = s;
	}

	@Override
	public final void a(final org.andengine.b.b.c.b pathModifier) {
		this.face.b(pathModifier);
		GameEffect snd;
		// The counter starts at 0 and wraps after 2, so it yields 1, 2, 0, 1… and the laughs play
		// in the order 1, 3, 2 again and again.
		switch (this.face.nextExpressionIndex()) {
		case 0: {
			snd = GameEffect.BARBERAC_LAUGH_2;
			break;
		}
		case 2: {
			snd = GameEffect.BARBERAC_LAUGH_3;
			break;
		}
		default: {
			snd = GameEffect.BARBERAC_LAUGH_1;
			break;
		}
		}
		((GameResources)this.face.scene.getParentScene()).playSounds(snd);
	}
}
