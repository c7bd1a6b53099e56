package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SubScene;

abstract class MachineSceneBase extends SubScene {
  MachineSceneBase(final MainGameScene parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  static final void applyCamera(final TheNumbersMachine game, final org.andengine.c.f.e camera) {
    // In a non-default orientation, width and height are swapped, the camera is offset and
    // centred, and then rotated 90 degrees.
    if(game.getDisplay().isDefaultOrientation()) {
      camera.c(game.getDisplay().getWidth());
      camera.p(game.getDisplay().getHeight());
    }
    else {
      camera.c(game.getDisplay().getHeight());
      camera.p(game.getDisplay().getWidth());

      camera.c(game.getDisplay().getOffsetX(camera), game.getDisplay().getOffsetY(camera));
      camera.d(camera.m_() / 2f, camera.n_() / 2f);

      camera.f(90);
    }
  }

  abstract org.andengine.c.e.c findEntityById(final int elementId);

  final TheNumbersMachine getMachine() {
    return ((MainGameScene) getParentScene()).getMachine();
  }

  /**
   * Runs on the update thread, where the transition timer is registered.
   */
  final void postOnEngine(final Config tag) {
    getMachine().runOnUpdateThread(new ScreenTransitionTask(this, tag));
  }
}
