/*
 * Runnable posted by postOnEngine that registers, on its scene, an update handler built with 0.3
 * and true whose callback is a TransitionFinishListener carrying the config.
 */
package com.galnotia.games.thenumbersmachine;

final class ScreenTransitionTask implements Runnable {
  final MachineSceneBase scene;
  private final Config config;

  ScreenTransitionTask(final MachineSceneBase scene, final Config config) {
    this.scene = scene;
    this.config = config;
  }

  @Override
  public final void run() {
    scene.registerUpdateHandler(new org.andengine.b.b.c.b(0.3f, true, new TransitionFinishListener(this, config)));
  }
}
