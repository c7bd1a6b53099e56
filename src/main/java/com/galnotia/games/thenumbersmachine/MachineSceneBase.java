package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SubScene;
import com.galnotia.games.library.widget.Direction;

abstract class MachineSceneBase extends SubScene {
  MachineSceneBase(final GameResources parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  static final void applyCamera(final TheNumbersMachine game, final org.andengine.c.f.e camera) {
    // In a non-default orientation, width and height are swapped, the camera is offset and
    // centred, and then rotated 90 degrees.
    if(game.getDisplayHelper().isPortrait()) {
      camera.c(game.getDisplayHelper().getWidth());
      camera.p(game.getDisplayHelper().getHeight());
    }
    else {
      camera.c(game.getDisplayHelper().getHeight());
      camera.p(game.getDisplayHelper().getWidth());

      camera.c(game.getDisplayHelper().centerX(camera), game.getDisplayHelper().centerY(camera));
      camera.d(camera.m_() / 2f, camera.n_() / 2f);

      camera.f(90);
    }
  }

  abstract org.andengine.c.e.c findEntityById(final int elementId);

  /**
   * A layer of the machine has nothing to complete; false unless a layer says otherwise.
   */
  @Override
  public boolean isComplete() {
    return false;
  }

  /**
   * True for the layers that take the keys of the scene manager; overlays answer false.
   */
  boolean isModal() {
    return true;
  }

  /**
   * Moves the focus to the next item in the direction; false when the layer has no focus to move.
   */
  boolean moveSelection(final Direction direction) {
    return false;
  }

  /**
   * Acts on the focused item; false when the layer has none.
   */
  boolean selectCurrent() {
    return false;
  }

  final TheNumbersMachine getMachine() {
    return ((GameResources) getParentScene()).getMachine();
  }

  final GameResources getResources() {
    return (GameResources) getParentScene();
  }

  /**
   * Runs on the update thread, where the transition timer is registered.
   */
  final void postOnEngine(final Config tag) {
    getMachine().runOnUpdateThread(new ScreenTransitionTask(this, tag));
  }
}
