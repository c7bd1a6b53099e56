/*
 * First intro callback, registered by LevelScene.load with 1.0F. It passes c to scene.b and
 * attaches modifiers to the overlay, progress bar, score text, title and mascot. The overlay's
 * 3.0F modifier carries IntroFirstStep, which continues the chain.
 */
package com.galnotia.games.library.level;

import org.andengine.c.a.q;

final class IntroSequence implements org.andengine.b.b.c.a {

	final LevelScene scene;

	IntroSequence(LevelScene levelScene) {
		scene = levelScene;
	}

	@Override
	public final void a(org.andengine.b.b.c.b c) {
		scene.b(c);
		scene.overlaySprite.a(new org.andengine.c.a.g(3.0F,
				new IntroFirstStep(this)));
		scene.overlaySprite.a(new q(3.0F, 0.8F, 1.0F, org.andengine.e.h.a.b
				.a()));

		scene.progressBar.a(new org.andengine.c.a.a(3.3F, 0.0F, 0.6F,
				new DimCallback(this)));

		scene.scoreText.a(new org.andengine.c.a.g(2.2F, new SubtitleShowCallback(this)));
		scene.titleText.a(new org.andengine.c.a.g(3.3F, new TitleShowCallback(this)));
		scene.mascotSprite.a(new org.andengine.c.a.g(3.3F, org.andengine.e.h.a.d
				.a()));
	}
}
