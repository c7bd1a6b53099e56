/*
 * Scene whose panel and item registry are built on first entry and attached later on the update
 * thread through DeferredSetupTask. Callers set a selection and a payload before a child enters;
 * onChildEntered expands the panel and hands both to the registry, and onChildLeaving clears them,
 * hides the panel and resets the registry. The selection also extends the layer's label.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.TexturePackException;

abstract class LoadableScene extends MenuSceneBase implements ChildListener {
  MinimizablePanel engineLayer;
  ItemRegistry renderer;
  private LabelProvider selection;
  private Object payload = null;

  public LoadableScene(final GameResources parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  /**
   * e.g. a layer label A with a selection labelled B gives A/B; without a selection only the layer
   * label is returned.
   */
  @Override
  public final String getLabel(final Context context) {
    final LabelProvider label = selection;

    final StringBuilder buffer = new StringBuilder();
    buffer.append(((LayerType) getConfig()).getLabel(context));
    if(label != null) {
      buffer.append('/');
      buffer.append(label.getLabel(getMachine()));
    }

    return buffer.toString();
  }

  @Override
  final org.andengine.c.e.c findEntityById(final int elementId) {
    return null;
  }

  @Override
  public void onEnterScene(final SceneItem previousScene) {
    // Built once. If creation throws a TexturePackException, renderer stays null and the register
    // call below is skipped until a later entry builds it.
    if(renderer == null) {
      try {
        engineLayer = new MinimizablePanel(this);
        // The registry gets the higher z-index, 20 against the panel's 10.
        engineLayer.setZIndex(10);

        renderer = createRenderer();
        renderer.setZIndex(20);

        // Attachment is posted only after both objects exist; a failed createRenderer leaves an
        // unattached panel that the next entry replaces.
        getMachine().runOnUpdateThread(new DeferredSetupTask(this));
      }
      catch(final TexturePackException e) {
        ExceptionLogger.logException(e);
        return;
      }
    }

    // Runs on every entry, including the first, with whatever selection is set at that moment,
    // which may be null.
    renderer.register(selection);
  }

  final void setSelection(final LabelProvider effect) {
    this.selection = effect;
  }

  final void setPayload(final Object payload) {
    this.payload = payload;
  }

  @Override
  public final void onChildEntered(final SceneItem subScene) {
    // Skipped when onEnterScene could not build the renderer.
    if(renderer == null) {
      return;
    }
    engineLayer.expand();
    renderer.registerWith(selection, payload);
  }

  @Override
  protected final void onLeaveScene(final SceneItem nextScene) {
  }

  @Override
  public final void onChildLeaving(final SceneItem subScene) {
    // Selection and payload are cleared first, so getLabel drops its suffix and the next child
    // entry needs both set again.
    selection = null;
    payload = null;

    if(engineLayer != null) {
      engineLayer.hide();
    }
    if(renderer != null) {
      renderer.reset();
    }
  }

  final MinimizablePanel getEngineLayer() {
    return engineLayer;
  }

  final Object getPayload() {
    return payload;
  }

  final LabelProvider getSelection() {
    return selection;
  }

  protected abstract ItemRegistry createRenderer() throws MissingElementException;
}
