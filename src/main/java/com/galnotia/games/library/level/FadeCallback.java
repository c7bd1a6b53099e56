/*
 * Overlay callback from the finish branch. On its first a call it starts the loader scene, then
 * disposes this scene on a thread running at Thread.MIN_PRIORITY.
 */
package com.galnotia.games.library.level;

final class FadeCallback implements org.andengine.c.a.j {

	final LevelScene scene;

	FadeCallback(LevelScene levelScene) {
		scene = levelScene;
	}

	@Override
	public final void a(org.andengine.e.h.f m, Object pItem) {
		// fadeFinished stops a repeated a call from starting the loader or the disposal a second
		// time.
		if (!scene.fadeFinished) {
			scene.fadeFinished = true;
			if (scene.loadException == null) {
				scene.getActivity().getEngine().a(scene.loader);
				scene.loader.load();
			}
			Thread thread = new Thread(new ResetRunnable(this));
			thread.setPriority(1);
			thread.start();
		}
	}

	@Override
	public final void b(org.andengine.e.h.f m, Object pItem) {

	}
}
