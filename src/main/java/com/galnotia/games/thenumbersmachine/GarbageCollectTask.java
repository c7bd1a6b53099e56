/*
 * Runnable whose run only asks the JVM for a garbage collection.
 */
package com.galnotia.games.thenumbersmachine;

final class GarbageCollectTask implements Runnable {
  final TutorialScene scene;

  GarbageCollectTask(TutorialScene tutorialScene) {
    scene = tutorialScene;
  }

  @Override
  public final void run() {
    System.gc();
  }
}
