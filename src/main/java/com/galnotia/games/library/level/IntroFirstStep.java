/*
 * Second intro callback, attached with 3.0F to the overlay by IntroSequence. Its a registers
 * IntroSecondStep on the scene with 3.5F and true. Its b passes true to overlaySprite.d and then
 * plays the intro sound.
 */
package com.galnotia.games.library.level;

import com.galnotia.games.library.cloudsave.SettingsStore;

final class IntroFirstStep implements org.andengine.c.a.j {

	final IntroSequence parentCallback;

	IntroFirstStep(IntroSequence introSequence) {
		parentCallback = introSequence;

	}

	@Override
	public final void a(org.andengine.e.h.f m, Object pItem) {
		parentCallback.scene.a(new org.andengine.b.b.c.b(3.5F, true, new IntroSecondStep(
				this)));
	}

	@Override
	public final void b(org.andengine.e.h.f m, Object pItem) {
		parentCallback.scene.overlaySprite.d(true);

		if (parentCallback.scene.getActivity().getSettingsStore()
				.isSoundEnabled() && parentCallback.scene.sound != null) {
			// Only played when sound is enabled and loaded, because sound is null otherwise.
			parentCallback.scene.sound.e();
		}
	}
}
