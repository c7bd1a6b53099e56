/*
 * Disposes the machine's current scene when run; the caller decides which thread runs it.
 */
package com.galnotia.games.thenumbersmachine;

final class SceneUnloadRunnable implements Runnable {
	
	final TheNumbersMachine machine;

	SceneUnloadRunnable(final TheNumbersMachine game) {
		this.machine = game;
	}

	@Override
	public final void run() {
		this.machine.getCurrentScene().dispose();
	}

}
