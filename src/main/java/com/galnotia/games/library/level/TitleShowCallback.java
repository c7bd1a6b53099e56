/*
 * Callback on titleText's 3.3F modifier from IntroSequence. Its a is empty, and its b passes true
 * to titleText.d, reversing optimizeInBackground's false.
 */
package com.galnotia.games.library.level;

final class TitleShowCallback implements org.andengine.c.a.j {

	final IntroSequence parentCallback;

	TitleShowCallback(IntroSequence introSequence) {
		parentCallback = introSequence;

	}

	@Override
	public final void a(org.andengine.e.h.f m, Object pItem) {

	}

	@Override
	public final void b(org.andengine.e.h.f m, Object pItem) {
		parentCallback.scene.titleText.d(true);

	}
}
