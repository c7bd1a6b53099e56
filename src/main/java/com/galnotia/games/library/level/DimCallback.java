/*
 * Progress-bar callback from IntroSequence: a passes 0.6F, the same end value that modifier was
 * given, to progressBar.a_, and b passes true to progressBar.d.
 */
package com.galnotia.games.library.level;

final class DimCallback implements org.andengine.c.a.j {

	final IntroSequence parentCallback;

	DimCallback(IntroSequence introSequence) {
		parentCallback = introSequence;
	}

	@Override
	public final void a(org.andengine.e.h.f m, Object pItem) {

		parentCallback.scene.progressBar.a_(0.6F);

	}

	@Override
	public final void b(org.andengine.e.h.f m, Object pItem) {
		parentCallback.scene.progressBar.d(true);

	}
}
