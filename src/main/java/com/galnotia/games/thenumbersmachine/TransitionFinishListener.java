/*
 * Callback for ScreenTransitionTask's handler: when called it unregisters that handler from the
 * task's scene and, unless a tutorial or dialog is already showing, asks the parent to show any
 * tutorial needed for the config.
 */
package com.galnotia.games.thenumbersmachine;

final class TransitionFinishListener implements org.andengine.b.b.c.a {
  final ScreenTransitionTask task;
  private final Config config;

  TransitionFinishListener(final ScreenTransitionTask task, final Config config) {
    this.task = task;
    this.config = config;
  }

  @Override
  public final void a(final org.andengine.b.b.c.b transition) {
    task.scene.unregisterUpdateHandler(transition);

    if(!((GameResources) task.scene.getParentScene()).isTutorialOrDialogShown()) {
      ((GameResources) task.scene.getParentScene()).showTutorialIfNeeded(config);
    }
  }
}
