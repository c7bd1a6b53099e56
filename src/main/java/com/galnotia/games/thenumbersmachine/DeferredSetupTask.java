/*
 * Runnable that attaches a LoadableScene's engineLayer and then its renderer to that scene, in
 * that order.
 */
package com.galnotia.games.thenumbersmachine;

final class DeferredSetupTask implements Runnable {
  final LoadableScene scene;

  DeferredSetupTask(final LoadableScene scene) {
    this.scene = scene;
  }

  @Override
  public final void run() {
    scene.attachChild(scene.engineLayer);
    scene.attachChild(scene.renderer);
  }
}
