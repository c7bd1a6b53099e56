/*
 * Base for the in-game layer: it owns one scene entity created by createScene, routes button
 * clicks to the GameManager reached through the parent GameResources, and plays three cached
 * animations on that entity. Click handlers notify the layer manager with a GameEffect before
 * acting, and the music and sound options refresh the main menu afterwards. A restart requested
 * through storeResumeState is held until onPreviousChanged runs and is then started once.
 * setShiftX, setShiftY, addListener, removeListener and findEntityById use the scene without a
 * null check, so createScene must have run before them.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.widget.WidgetButton;

abstract class GameSceneBase extends MenuSceneBase implements ChildListener, BallResultListener {
  /**
   * Created by createScene; onChildEntered, onChildLeaving and the three play methods do nothing
   * while it is null.
   */
  private a_2 scene;
  private float shiftX;
  private float shiftY;
  /**
   * Each effect is built on the first matching play call and reused afterwards, so its start and
   * end positions are the ones read from the scene at that first call.
   */
  private org.andengine.c.a.i wobbleEffect;
  private org.andengine.c.a.i shakeEffect;
  private org.andengine.c.a.i bounceEffect;

  /**
   * Set together by storeResumeState and cleared together in onPreviousChanged; transient keeps
   * them out of Java serialization.
   */
  private transient RestartOption pendingRestart;
  private transient LevelProvider pendingLevel;

  GameSceneBase(final GameResources parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  /**
   * Fetches the main menu by asking the parent for its MAIN_LAYER child and casting it; used to
   * refresh menu items after a music or sound toggle.
   */
  private final MainMenuScene getMainLayer() {
    return (MainMenuScene) ((GameResources) getParentScene()).addChild(LayerType.MAIN_LAYER);
  }

  @Override
  public final String getLabel(final Context context) {
    // Label is "layer/mode/difficulty", each part resolved through the parent GameResources.
    return ((LayerType) getConfig()).getLabel(context) + "/" + PlayMode.labelOf(((GameResources) getParentScene()).getMachine(), ((GameResources) getParentScene()).getGameState().getPlayMode()) + "/" + Difficulty.getLabel(((GameResources) getParentScene()).getMachine(), ((GameResources) getParentScene()).getMachine().getGameData().getDifficulty());
  }

  /**
   * Looks the id up among the scene's children first: an org.andengine.c.e.c result is returned as
   * is, a Paddle yields its pointer, and any other found type yields null. Only when nothing is
   * found do the fixed ids below map to player 1's scoreboard or ball counter.
   */
  @Override
  org.andengine.c.e.c findEntityById(final int elementId) {
    final c_2 entity = scene.i(elementId);
    org.andengine.c.e.c _entity;
    if(entity instanceof org.andengine.c.e.c) {
      _entity = (org.andengine.c.e.c) entity;
    }
    else if(entity != null) {
      if(entity instanceof Paddle) {
        _entity = ((Paddle) entity).getPointer();
      }
      else {
        _entity = null;
      }
    }
    else {
      // e.g. 8017 returns the first ENABLED cell of player 1's ball counter while 8018 returns its
      // first occupied cell; ids matching none of the branches give null.
      if(elementId == 8200) {
        _entity = getScoreBoard(PlayerSide.PLAYER_1).firstOccupiedCell();
      }
      else if(elementId == 8017) {
        _entity = getBallCounter(PlayerSide.PLAYER_1).findCell(SlotState.ENABLED);
      }
      else if(elementId == 8018) {
        _entity = getBallCounter(PlayerSide.PLAYER_1).firstOccupiedCell();
      }
      else if(elementId == 10006) {
        _entity = getScoreBoard(PlayerSide.PLAYER_1).findBall(BallType.GOLD_BALL);
      }
      else if(elementId == 10005) {
        _entity = getScoreBoard(PlayerSide.PLAYER_1).findBall(BallType.SILVER_BALL);
      }
      else if(elementId == 10007) {
        _entity = getScoreBoard(PlayerSide.PLAYER_1).findBall(BallType.X_BALL);
      }
      else {
        _entity = null;
      }
    }
    return _entity;
  }

  /**
   * Dispatches on the clicked item: ball sprites by their type, everything else by its spec, with
   * casts that assume each spec belongs to the matching widget class. Items matching none of the
   * branches are ignored.
   */
  @Override
  public final void onClick(final WidgetButton item, final float localX, final float localY, final boolean pressed) {
    if(item instanceof BallSprite) {
      ((BallSprite) item).getPlayer().refreshRow();
      getGameController().getLayerManager().moveAdversary(((BallSprite) item).getPlayer(), new GameEffect[]{GameEffect.CLICK_ON_BALL});
      ((BallSprite) item).getPlayer().moveBall((BallSprite) item);
    }
    else if(item.getSpec() == ObjectiveBadge.GAME_RESET_RESULT) {
      // The adversary is notified on every click, but the result is reset only when pressed is
      // true.
      getGameController().getLayerManager().moveAdversary(((ResetResultButton) item).getOwner(), new GameEffect[]{GameEffect.CLICK_ON_GAME_RESET_RESULT});
      if(pressed) {
        ((ResetResultButton) item).resetResult();
      }
    }
    else if(item.getSpec() == ObjectiveBadge.OPTION_GAME_PAUSE || item.getSpec() == ObjectiveBadge.OPTION_GAME_ABANDON) {
      // The slot's player is turned into its BaseGame, which both the notification and the
      // subclass's onItemClicked receive.
      final BaseGame context = getGameController().getPlayer(((PlayerTokenSlot) item).getPlayer());
      getGameController().getLayerManager().moveAdversary(context, new GameEffect[]{GameEffect.CLICK});
      onItemClicked(context);
    }
    else if(item.getSpec() == ObjectiveBadge.OPTION_GAME_MUSIC) {
      getGameController().getLayerManager().playSounds(new GameEffect[]{GameEffect.CLICK});
      if(pressed) {
        ((GameOperatorBar) item).isMultiSelect();
      }
      // The option's Boolean value picks the branch: true resumes music, false calls unload on the
      // layer manager.
      if((Boolean) ((GameOperatorBar) item).getValue()) {
        getGameController().getLayerManager().resumeMusic();
      }
      else {
        getGameController().getLayerManager().unload();
      }
      // Re-applies the main menu's Starter items with focus and force both false after the option
      // has changed.
      getMainLayer().refreshItems(false, false);
    }
    else if(item.getSpec() == ObjectiveBadge.OPTION_GAME_SOUND) {
      getGameController().getLayerManager().playSounds(new GameEffect[]{GameEffect.CLICK});
      if(pressed) {
        ((GameOperatorBar) item).isMultiSelect();
      }
      getMainLayer().refreshItems(false, false);
    }
  }

  protected abstract void onItemClicked(BaseGame context);

  /**
   * initScene runs before scene.d(true), so scene must be non-null once initScene returns,
   * otherwise this throws a NullPointerException.
   */
  @Override
  protected void onEnterScene(final SceneItem previousScene) {
    initScene();
    scene.d(true);
  }

  abstract void refreshLayout();

  abstract void refreshScore();

  /**
   * Stores a restart for later: onPreviousChanged starts it once and clears both values; a null
   * newGame means nothing is started.
   */
  final void storeResumeState(final RestartOption newGame, final LevelProvider newLevel) {
    pendingRestart = newGame;
    pendingLevel = newLevel;
  }

  /**
   * Overrides the menu's keyboard activation so that it never clicks the selected item on this
   * layer.
   */
  @Override
  public final boolean selectCurrent() {
    return false;
  }

  protected abstract boolean acceptsEffect(BaseGame context);

  /**
   * Only acts once createScene has set scene; the extra object passed to scene.a is added only on
   * slow devices.
   */
  @Override
  public final void onChildEntered(final SceneItem subScene) {
    if(scene != null) {
      scene.e(getBaseY());
      scene.al();

      if(getMachine().isSlowDevice()) {
        scene.a(new org.andengine.c.a.q(0.95f, scene.Y(), 1.0f, org.andengine.e.h.a.k.a()));
      }
    }
  }

  /**
   * Stores the shift and passes half of it to scene.l; e.g. 40 passes 20.
   */
  final void setShiftX(final float shiftX) {
    this.shiftX = shiftX;
    scene.l(this.shiftX / 2);
  }

  /**
   * Does nothing unless acceptsEffect approves the context and scene exists.
   */
  final void playWobbleEffect(final BaseGame context) {
    if(acceptsEffect(context)) {
      if(scene != null) {
        scene.al();

        final a_2 entity = scene;
        if(wobbleEffect == null) {
          // With scale 1.5 the radius is -24 and max is -8, so x goes from scene.A() to scene.A()
          // + 8 and back while y goes from getBaseY() to getBaseY() - 24 and back.
          final float radius = -16 * DataPack.DATA01.getScale();
          final float max = radius / 3;
          final org.andengine.c.a.o audioEffect = new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.q(0.15f, 1.0f, 0.96f), new org.andengine.c.a.q(0.6f, 0.96f, 1.0f, org.andengine.e.h.a.j.a())), new org.andengine.c.a.r(new org.andengine.c.a.m(0.15f, scene.A(), scene.A() - max, getBaseY(), getBaseY() + radius), new org.andengine.c.a.m(0.6f, scene.A() - max, scene.A(), getBaseY() + radius, getBaseY(), org.andengine.e.h.a.j.a())));
          wobbleEffect = audioEffect;
        }
        else {
          // Later calls reuse the cached object after calling its d(), keeping the positions read
          // at the first build.
          wobbleEffect.d();
        }
        entity.a(wobbleEffect);
      }
    }
  }

  abstract BonusMessageSprite createPaddle(final PlayerSide player);

  /**
   * Rebuilds the item array on every call in a fixed order: player buttons filled in by
   * updatePlayers, then the music and sound options, then the pause buttons, skipping null options
   * and a null button array. The result is stored with setItems, so findItemByType and onShown see
   * the fresh list.
   */
  @Override
  public final WidgetButton[] getItems() {
    final ArrayList<WidgetButton> buttons = new ArrayList<WidgetButton>();

    getGameController().updatePlayers(buttons);
    final WidgetButton musicButton = getMusicOption();
    if(musicButton != null) {
      buttons.add(musicButton);
    }
    final WidgetButton soundButton = getSoundOption();
    if(soundButton != null) {
      buttons.add(soundButton);
    }
    final PlayerTokenSlot[] pauseButtons = getButtons();
    if(pauseButtons != null) {
      for(final PlayerTokenSlot button : pauseButtons) {
        buttons.add(button);
      }
    }

    setItems(buttons.toArray(new WidgetButton[buttons.size()]));
    return super.getItems();
  }

  /**
   * Same null check as onChildEntered; the slow-device object here is built with 0.9 as its third
   * argument and no fourth, where the one added on entry uses 1.0.
   */
  @Override
  public final void onChildLeaving(final SceneItem subScene) {
    if(scene != null) {
      scene.al();
      if(getMachine().isSlowDevice()) {
        scene.a(new org.andengine.c.a.q(0.95f, scene.Y(), 0.9f));
      }
    }
  }

  abstract PlayerTokenSlot[] getButtons();

  abstract ResetResultButton getResultPanel(final PlayerSide player);

  abstract ScoreCounter getHudLayer();

  abstract DigitZeroElement getTableLayer();

  abstract GearCell getPlayerLayer();

  abstract ScoreGearSprite getBallLayer();

  abstract CellGrid getScoreBoard(final PlayerSide view);

  /**
   * Unlike setShiftX the full value is passed on; it also feeds getBaseY, which the play methods
   * and onChildEntered read.
   */
  final void setShiftY(final float shiftY) {
    this.shiftY = shiftY;
    scene.m(this.shiftY);
  }

  /**
   * The game is paused before the base class handles the leave.
   */
  @Override
  public final void onLeave(final SceneItem nextScene) {
    getGameController().pauseGame();

    super.onLeave(nextScene);
  }

  final void playBounceEffect(final BaseGame context) {
    if(acceptsEffect(context)) {
      if(scene != null) {
        scene.al();

        final a_2 entity = scene;
        if(bounceEffect == null) {
          // With scale 2 the radius is -6 and max is -3, a smaller version of the wobble whose
          // first arguments are 0.175 and 0.7 instead of 0.15 and 0.6.
          final float radius = -3 * DataPack.DATA01.getScale();
          final float max = radius / 2;
          bounceEffect = new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.q(0.175f, 1.0f, 0.99f), new org.andengine.c.a.q(0.7f, 0.99f, 1.0f, org.andengine.e.h.a.j.a())), new org.andengine.c.a.r(new org.andengine.c.a.m(0.175f, scene.A(), scene.A() - max, getBaseY(), getBaseY() + radius), new org.andengine.c.a.m(0.7f, scene.A() - max, scene.A(), getBaseY() + radius, getBaseY(), org.andengine.e.h.a.j.a())));
        }
        else {
          bounceEffect.d();
        }
        entity.a(bounceEffect);
      }
    }
  }

  abstract EquationRow getBallCounter(final PlayerSide player);

  final void playShakeEffect(final BaseGame context) {
    if(acceptsEffect(context)) {
      if(scene != null) {
        scene.al();

        final a_2 entity = scene;
        if(shakeEffect == null) {
          final float radius = 5 * DataPack.DATA01.getScale();
          // With scale 2 the radius is 10, so x steps through 0 to 10, 10 to -10, 0 to 10, 10 to
          // -10 and -10 to 0 while y stays at scene.B(); the five first arguments in each sequence
          // add up to 0.685.
          shakeEffect = new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.m(0.060000002f, 0, radius, scene.B(), scene.B()), new org.andengine.c.a.m(0.075f, radius, -radius, scene.B(), scene.B()), new org.andengine.c.a.m(0.1f, 0, radius, scene.B(), scene.B()), new org.andengine.c.a.m(0.15f, radius, -radius, scene.B(), scene.B()), new org.andengine.c.a.m(0.3f, -radius, 0, scene.B(), scene.B(), org.andengine.e.h.a.j.a())), new org.andengine.c.a.r(new org.andengine.c.a.q(0.060000002f, 1.0f, 0.95f), new org.andengine.c.a.q(0.075f, 0.95f, 1.03f), new org.andengine.c.a.q(0.1f, 1.03f, 0.97f), new org.andengine.c.a.q(0.15f, 0.97f, 1.02f), new org.andengine.c.a.q(0.3f, 1.02f, 1.0f, org.andengine.e.h.a.j.a())));
        }
        else {
          shakeEffect.d();
        }
        entity.a(shakeEffect);
      }
    }
  }

  abstract ResultCounter getBallStash(final PlayerSide view);

  /**
   * The base class handles the change first; a pending restart is then started once, and both
   * fields are cleared whether or not one was pending.
   */
  @Override
  public final void onPreviousChanged(final SceneItem previousScene) {
    super.onPreviousChanged(previousScene);
    if(pendingRestart != null) {
      getGameController().startGame(pendingRestart, pendingLevel);
    }
    pendingRestart = null;
    pendingLevel = null;
  }

  protected abstract void initScene();

  abstract SeriesLabelSprite getMenuLayer();

  protected final a_2 getScene() {
    return scene;
  }

  /** Runs the game timer on this layer's scene while the game runs. */
  final void addListener(final GameSceneListener listener) {
    scene.a(listener);
  }

  final void removeListener(final GameSceneListener listener) {
    scene.b(listener);
  }

  abstract GameOperatorBar getMusicOption();

  abstract GameOperatorBar getSoundOption();

  /**
   * Must run before any method that uses scene; the d(false) set here is switched to d(true) by
   * onEnterScene.
   */
  protected final void createScene() {
    scene = new a_2();
    scene.d(false);
  }

  /**
   * e.g. if B().e() returns 800 and B().d() returns 0, a shiftY of 50 gives 750.
   */
  protected float getBaseY() {
    return getMachine().B().e() - shiftY - getMachine().B().d();
  }

  abstract Paddle getLeftPaddle();

  abstract Paddle getRightPaddle();

  abstract LevelPointer getPhysicsWorld();

  abstract GearLevelElement getAnimator();

  /**
   * The GameManager is the parent GameResources' game state, fetched anew on each call.
   */
  final GameManager getGameController() {
    return ((GameResources) getParentScene()).getGameState();
  }

  abstract GearGame getSpeedControl();
}
