package com.galnotia.games.library.scene;

final class SoundStopTask implements Runnable {
	final SoundScene scene;
	SoundStopTask(SoundScene scene) {
		this.scene = scene;
	}
	@Override
	public final void run() {
		// Iterating every slot also covers sounds that were never loaded.
		for (org.andengine.a.c.a_2 soundPlayer : scene.soundPlayers) {
			// a sound that failed to load has no player
			if (soundPlayer != null && !soundPlayer.a()) {
				soundPlayer.g();
			}
		}
	}
}
