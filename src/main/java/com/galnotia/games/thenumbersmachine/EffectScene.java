/*
 * Scene with a navigation bar that is built on first entry and refreshed on every entry; its
 * layout helpers derive vertical offsets from the display height and from whether the ad view is
 * shown. Subclasses supply the base offset, title, subtitle, slots and grid size that the bar and
 * the layout read.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;

abstract class EffectScene extends MenuSceneBase implements ChildListener {
  /**
   * Null until onEnterScene builds it; findEntityById and onChildEntered check for that.
   */
  private NavigationBar navigationBar = null;

  public EffectScene(final GameResources parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  @Override
  org.andengine.c.e.c findEntityById(final int elementId) {
    return navigationBar != null ? navigationBar.findButtonById(elementId) : null;
  }

  @Override
  protected void onEnterScene(final SceneItem previousScene) {
    // A TexturePackException leaves the field null and skips refreshTexts, so the next entry tries
    // to build the bar again.
    if(navigationBar == null) {
      try {
        navigationBar = new NavigationBar(this);
        attachChild(navigationBar);
      }
      catch(final TexturePackException e) {
        ExceptionLogger.logException(e);
        return;
      }
    }
    navigationBar.refreshTexts();
  }

  @Override
  public void onChildEntered(final SceneItem subScene) {
    if(navigationBar != null) {
      navigationBar.drawFrame();
    }
  }

  @Override
  public final void onChildLeaving(final SceneItem subScene) {
  }

  abstract float getBaseOffset();

  protected final float getTopOffset() {
    float offset = getMachine().getDisplayHelper().getHeight();
    if(getMachine().getAdView().isShown()) {
      offset -= TheNumbersMachine.getBannerHeight();
    }
    else {
      offset -= getBaseOffset();
    }

    // The height terms cancel, so the value is NavigationBar.measureHeight(navigationBar) minus 80
    // times the scale; e.g. a bar height of 200 with scale 1.5 gives 200 - 120 = 80.
    offset = offset - (offset - NavigationBar.measureHeight(navigationBar)) - 80 * DataPack.DATA01.getScale();

    return offset;
  }

  abstract NavigationBarButton[] getSlots();

  abstract String getTitle();

  abstract String getSubtitle();

  protected final float getScreenWidth() {
    return getMachine().getDisplayHelper().getWidth();
  }

  final NavigationBar getEffectPool() {
    return navigationBar;
  }

  abstract int getColumnCount();

  /**
   * Banner height when the ad view is shown, otherwise the subclass's getBaseOffset().
   */
  protected final float getBottomOffset() {
    float value;
    if(getMachine().getAdView().isShown()) {
      value = TheNumbersMachine.getBannerHeight();
    }
    else {
      value = getBaseOffset();
    }

    return value;
  }

  abstract int getRowCount();
}
