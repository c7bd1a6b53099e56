/*
 * Runs BaseScene.releaseResources on the minimum-priority thread that optimizeInBackground starts.
 */
package com.galnotia.games.library.scene;

final class ResourceOptimizer implements Runnable {
	final BaseScene scene;
	ResourceOptimizer(BaseScene scene) {
		this.scene = scene;
	}
	@Override
	public final void run() {
		this.scene.releaseResources();
	}
}
