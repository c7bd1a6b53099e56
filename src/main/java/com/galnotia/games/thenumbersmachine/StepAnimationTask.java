/*
 * Runnable that starts one combined animation on the tutorial scene and then passes true to d. The
 * animation is built from the scene's start position and the current item's computed width and
 * height.
 */
package com.galnotia.games.thenumbersmachine;

final class StepAnimationTask implements Runnable {
  final TutorialScene scene;
  private final Config config;

  StepAnimationTask(TutorialScene tutorialScene, Config config) {
    scene = tutorialScene;
    this.config = config;
  }

  @Override
  public final void run() {
    // Both parts run for the config's scale plus 0.45, e.g. a scale of 1.0 gives 1.45.
    scene
            .a(new org.andengine.c.a.o(
                    new org.andengine.c.a.m(
                            config.getScale() + 0.45f,
                            scene.startX,
                            scene.currentItem().computeWidth(scene),
                            scene.startY,
                            scene.currentItem().computeHeight(scene),
                            org.andengine.e.h.a.k.a()),
                    new org.andengine.c.a.a(config.getScale() + 0.45f,
                            0.0f, 1.0f, scene,
                            org.andengine.e.h.a.k.a())));
    scene.d(true);
  }
}
