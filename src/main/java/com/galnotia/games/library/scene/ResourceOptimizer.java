package com.galnotia.games.library.scene;

/**
 * Runs off the main thread; it only releases resources of the given scene.
 */
final class ResourceOptimizer implements Runnable {
	final BaseScene scene;
	ResourceOptimizer(BaseScene scene) {
		this.scene = scene;
	}
	@Override
	public final void run() {
		String scene = this.scene.getClass().getName();
		String debugLog = "Lancement du thread d'optimisation apr\u00e8s l'initialisation de " + scene;
		// The log string above is built but never written.
		this.scene.releaseResources();
	}
}
