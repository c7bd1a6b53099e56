/*
 * Callback on scoreText's 2.2F modifier from IntroSequence. Its a is empty, and its b passes true
 * to scoreText.d, which optimizeInBackground left at false.
 */
package com.galnotia.games.library.level;

final class SubtitleShowCallback implements org.andengine.c.a.j {

	final IntroSequence parentCallback;

	SubtitleShowCallback(IntroSequence introSequence) {
		parentCallback = introSequence;

	}

	@Override
	public final void a(org.andengine.e.h.f m, Object pItem) {

	}

	@Override
	public final void b(org.andengine.e.h.f m, Object pItem) {
		parentCallback.scene.scoreText.d(true);

	}
}
