/*
 * Runnable that FadeCallback starts at minimum priority to dispose the loading scene.
 */
package com.galnotia.games.library.level;

final class ResetRunnable implements Runnable {

	final FadeCallback callback;

	ResetRunnable(FadeCallback fadeCallback) {
		callback = fadeCallback;
	}

	@Override
	public final void run() {
		callback.scene.dispose();
	}
}
