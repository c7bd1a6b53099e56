/*
 * Manages the game's screen layers and the resources they share. createChild builds one scene per
 * layer type, and one scene is current while another may wait as pending. onLoaded creates the
 * fonts and textures scaled for the display and loads the packs before createViews builds the
 * glyph maps and the border panel; onPause frees these resources and release drops every
 * reference. Tutorials and dialogs each reuse a single scene, which is given a payload and a
 * selection before the switch. handleKeyEvent maps back, enter and the directional pad onto the
 * current scene, and load chooses between the introduction and the main menu.
 */
package com.galnotia.games.thenumbersmachine;

import static com.galnotia.games.thenumbersmachine.LayerType.*;

import android.graphics.Typeface;
import android.view.KeyEvent;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.font.GlyphMap;
import com.galnotia.games.library.font.GradientFont;
import com.galnotia.games.library.font.GradientFontFactory;
import com.galnotia.games.library.scaling.ImageScaler;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.scene.SceneConfig;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.pack.PackUtils;

import org.andengine.opengl.a.a_2;

final class GameResources extends MachineBaseScreen implements PaletteTheme {

    /**
     * Set once load has shown the introduction, so later loads of this instance go to the main
     * menu.
     */
    private boolean introShown = false;

    /**
     * Cleared in release along with the fonts and glyph maps.
     */
    PanelEntity scoreButton, levelButton, adButton, helpButton, topButton, bottomButton, sideButton;
    /**
     * Created in onLoaded and set to null in onPause and release, so these fonts are usable only
     * between a load and the next pause.
     */
    GradientFont titleFont, bodyFont;
    /**
     * Texture-backed fonts built in onLoaded. packTexture comes from the data04.pack asset and is
     * also handed to the stats helper; defaultTexture uses the default typeface.
     */
    a_2 packTexture, defaultTexture;
    /**
     * Glyph maps read from the first data pack in createViews, which runs only after the packs are
     * loaded.
     */
    GlyphMap formulaView, malusFormulaView, bonusFormulaView, iconSet;

    // Only the requested variant is decoded; otherwise the raw text is returned
    static String pickEncryptedText(boolean password) {
        final String rawText = "" +
                "40A6B6B16AAD2F47DCF26BAB6BDCCE51604DA5FCDA8AEB783572A85A372DA7F0F54E50C1824DB070A96A749062BC511018F62FC1A24D86575AB7D690906536D0909E168ED64ACB6E2DE7489E995CC6900AFD4437C988350B1746D92EB695C350B0EF6C8BC0D4043B1CC0ABE3AD0A6DEA8D0B8A1F59E8014C80758E11F18EFF44";

        // With password true the encoded form is returned. With false the text is returned
        // unchanged.
        return password? AdsUtils.encodeWithKey(rawText): rawText;
    }

    GameResources(TheNumbersMachine owner) {
        // Hands the base class the full layer list and the sound effect values before the
        // listeners are attached.
        super(owner, Constants.LAYERS, SoundEffect.VALUES);

        // The loop skips the first and last entries of Constants.LAYERS. Every entry in between
        // must be a MachineSceneBase, or the cast fails.
        for (int i = 1; i < Constants.LAYERS.length - 1; i++) {
            ((MachineSceneBase) childAt(i)).setListener(this);
        }

        setBackground(new org.andengine.c.d.a.a((byte) 0));
    }

    /**
     * Synchronized so that two callers cannot switch layers at the same time. A tutorial that is
     * already on screen with the same selection is not reopened, and the result is false in that
     * case.
     */
    private synchronized boolean showTutorial(Config selection, boolean forceShow) {
        String message = "Affichage du tutorial " + selection.getRows();

        boolean result = false;
        // A forced call skips the enabled and already-read checks of shouldShowTutorial.
        boolean hasToShow = forceShow;

        if(!hasToShow) {
            hasToShow = shouldShowTutorial(selection);
        }

        if(hasToShow) {
            boolean shouldUpdate = true;
            // The cast relies on createChild building TUTORIAL_LAYER as a ButtonScene. The
            // selection check uses equals, so an equal config held in a different instance also
            // counts as already shown.
            if(getCurrentIndex() == TUTORIAL_LAYER.getId()) {
                ButtonScene currentScene = (ButtonScene)getCurrentChild();
                if(selection.equals(currentScene.getSelection())) {
                    shouldUpdate = false;
                }
            }

            if (shouldUpdate) {
                // The result is true only when the tutorial layer is actually switched to. Asking
                // again for the config already on screen returns false and changes nothing.
                result = true;

                ButtonScene buttonScene = (ButtonScene) childAt(TUTORIAL_LAYER.getId());

                // The payload is cleared before the selection is set, so nothing from an earlier
                // tutorial carries over.
                buttonScene.setPayload(null);
                buttonScene.setSelection(selection);

                switchToChild(TUTORIAL_LAYER);

                // The tutorial is recorded in the game data only after the layer switch.
                getMachine().getGameData().markTutorialRead(selection);
            }
        }

        return result;
    }

    final GameManager getGameState() {
        // Returns the game service helper as the GameManager; isLevelComplete reads the play mode
        // from it.
        return getMachine().getGameServiceHelper();
    }

    /**
     * Returns true when the pause was opened through navigateBack, and false when an open pause
     * was hidden.
     */
    final boolean togglePause() {
        boolean pause = false;
        // When no pause is shown, the pending layer is switched back to and true is returned.
        // Otherwise hidePause closes the pause dialog and false is returned.
        if(!isPauseShown()) {
            switchToPending();
            pause = true;
        } else {
            hidePause();
        }

        return pause;
    }

    /**
     * True when the dialog layer is shown with the pause dialog.
     */
    final boolean isPauseShown() {
        // The cast relies on createChild building DIALOG_LAYER as a MenuActionHandler, and the &&
        // stops before the cast when another layer is current.
        return getCurrentIndex() == DIALOG_LAYER.getId()
                && DialogType.PAUSE_GAME.equals(((MenuActionHandler) getCurrentChild()).getSelection());
    }

    /**
     * Closes the pause dialog when it is shown.
     */
    final void hidePause() {
        if (isPauseShown()) {
            closeDialog();
        }
    }

    /**
     * Acts on the focused item of the current layer; false when there is none.
     */
    private boolean triggerSelection() {
        // The && keeps the cast off a null current child. The scene's selectCurrent decides
        // whether the key counts as handled.
        return hasCurrentChild() && ((MachineSceneBase) getCurrentChild()).selectCurrent();
    }

    final void scheduleIntroDelay() {
        // Waits 1.5 seconds in total before DelayedScreenCallback posts its message.
        a(new org.andengine.b.b.c.b(0.1f + 1.4f, new DelayedScreenCallback(this)));
    }

    final boolean isTutorialOrDialogShown() {
        // Checks only the current index, unlike isDialogShown, which also accepts the dialog
        // waiting as the pending layer.
        return getCurrentIndex() == TUTORIAL_LAYER.getId() || getCurrentIndex() == DIALOG_LAYER.getId();
    }

    /**
     * True when the dialog layer is shown, or waits under the layer shown over it.
     */
    final boolean isDialogShown() {
        // The second test compares scene instances, so it holds when the dialog scene itself is
        // the pending one.
        return getCurrentIndex() == DIALOG_LAYER.getId() || getPendingChild() == childAt(DIALOG_LAYER.getId());
    }

    /**
     * True when the layer under the current one is the game layer of the current mode: a level
     * waits under the page shown over it, and closing the page goes back to the level.
     */
    final boolean isLevelComplete() {
        final PlayMode mode = getGameState().getPlayMode();
        // False when no play mode is set. The comparison is by scene instance, so a game scene of
        // the current mode waiting under the page gives true.
        return mode != null && getPendingChild() == childAt(mode.getLayer().getId());
    }

    /**
     * Returns null for any layer type not listed here. The four leaderboard layers share
     * LeaderboardScene and differ only in scope and share type.
     */
    @Override
    protected final SceneItem createChild(SceneConfig layerType) {
        // Scope and share type stay null except for the four leaderboard layers.
        LeaderboardScope scope = null;
        ShareType share = null;
        SceneItem child = null;

        // Every branch passes the same layer type to the scene, with null as the last argument.
        // Types are compared by identity, which enum constants allow.
        if((LayerType)layerType == MAIN_LAYER) {
            child = new MainMenuScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == SOLO_GAME_LAYER) {
            child = new SoloGameLayer(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == BATTLE_GAME_LAYER) {
            child = new GameBoardScreen(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == LEVEL_SELECTION_LAYER) {
            child = new LevelScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == MISSIONS_SELECTION_LAYER) {
            child = new MissionsLayer(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == ACHIEVEMENTS_LAYER) {
            child = new AchievementsScreen(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == WORLD_CHAMPIONSHIP_LEADERBOARD_ALL_CATEGORIES_LAYER) {
            // For the leaderboard layers, all categories and world use public all-time scopes,
            // circles uses the social scope, and the day layer uses the public weekly scope with
            // the weekly share.
            scope = LeaderboardScope.PUBLIC_ALL_TIME_ALL_CATEGORIES;
            share = ShareType.SHARE_WORLD_CHAMPIONSHIP_ALL_CATEGORIES;
            child = new LeaderboardScene(this, (LayerType) layerType, scope, share, null);
        } else if ((LayerType)layerType == WORLD_CHAMPIONSHIP_LEADERBOARD_LAYER) {
            scope = LeaderboardScope.PUBLIC_ALL_TIME;
            share = ShareType.SHARE_WORLD_CHAMPIONSHIP;
            child = new LeaderboardScene(this, (LayerType) layerType, scope, share, null);
        } else if ((LayerType)layerType == CIRCLES_CHAMPIONSHIP_LEADERBOARD_LAYER) {
            scope = LeaderboardScope.SOCIAL_ALL_TIME;
            share = ShareType.SHARE_CIRCLES_CHAMPIONSHIP;
            child = new LeaderboardScene(this, (LayerType) layerType, scope, share, null);
        } else if ((LayerType)layerType == DAY_CHAMPIONSHIP_LEADERBOARD_LAYER) {
            scope = LeaderboardScope.PUBLIC_WEEKLY;
            share = ShareType.SHARE_WEEKLY_CHAMPIONSHIP;
            child = new LeaderboardScene(this, (LayerType) layerType, scope, share, null);
        } else if ((LayerType)layerType == CONFIGURATION_LAYER) {
            child = new ConfigurationScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == INTRODUCTION_LAYER) {
            child = new IntroScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == LayerType.CREDITS_LAYER) {
            // CREDITS_LAYER is served by a TipCarouselScene.
            child = new TipCarouselScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == CHALLENGE_WIN_LAYER) {
            child = new ChallengeScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == DIALOG_LAYER) {
            child = new MenuActionHandler(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == TUTORIAL_LAYER) {
            child = new ButtonScene(this, (LayerType) layerType, null);
        } else if ((LayerType)layerType == BACKGROUND_LAYER) {
            child = new BackgroundScreen(this, (LayerType) layerType, null);
        } else if((LayerType)layerType == FOREGROUND_LAYER) {
            child = new OverlayScene(this, (LayerType) layerType, null);
        }

        return child;
    }

    /**
     * Each size is multiplied by the progress of DATA01; at 1.5, a size of 28 becomes 42. The
     * title font also applies the scale mode of the large button sprite.
     */
    @Override
    public final void onLoaded(PackListener packListener) {
        try {
            // Sizes are in reference pixels, and DATA01's progress is its display scale. At 1.5,
            // for example, the pack texture is 33 and the default texture 24.
            int fontSize = 20;
             // Unlike the other sizes, the title size also passes through applyScaleMode with the
             // large button sprite's scale mode, so the title font follows that sprite's scaling.
             titleFont = GradientFontFactory.createGradientFont(getMachine().getEngine().h(), getMachine().getTextureManager(), Typeface.create(PaletteTheme.SERIF_FONT, Typeface.BOLD_ITALIC),
                    fontSize * ImageScaler.applyScaleMode(DataPack.DATA01.getProgress(), PackUtils.getScaleMode(SpriteAsset.BUTTON_LARGE)), DARK_BROWN_GRADIENT);

            // Each font or texture is loaded right after it is created, before the next one is
            // built.
            titleFont.load();

            fontSize = 28;
            bodyFont = GradientFontFactory.createGradientFont(getMachine().getEngine().h(), getMachine().getTextureManager(), Typeface.create(PaletteTheme.SERIF_FONT_ALT, Typeface.BOLD),
                    DataPack.DATA01.getProgress() * fontSize, BROWN_SEQUENCE);
            bodyFont.load();

            fontSize = 22;
            packTexture = org.andengine.opengl.a.b.a(getMachine().getEngine().h(), getMachine().getTextureManager(), org.andengine.opengl.c.f.b,
                    getMachine().getAssets(), "data04.pack", DataPack.DATA01.getProgress() * fontSize);
            packTexture.c();

            fontSize = 16;
            defaultTexture = org.andengine.opengl.a.b.a(getMachine().getEngine().h(), getMachine().getTextureManager(), Typeface.DEFAULT, DataPack.DATA01.getProgress() * fontSize);
            defaultTexture.c();
            // Must follow the creation of packTexture, because the stats helper receives that
            // instance.
            getMachine().getStatsHelper().setTexture(packTexture);

            // Loads every element of the first pack with the given listener. The second pack loads
            // only the elements chosen below.
            getDataOne().loadAll(packListener);

            if(getMachine().getSettingsManager().isAdsEnabled()) {
                getDataTwo().loadElement(ImageAsset.STOP_AD_CHAIN);
            }

            // Tablets load both the top bar and the bottom board. Other devices load only the
            // bottom bar.
            if (ToggleValue.isTablet(getMachine())) {
                getDataTwo().loadElement(ImageAsset.BAR_TOP_GAME);
                getDataTwo().loadElement(ImageAsset.BOTTOM_BOARD);
            } else {
                getDataTwo().loadElement(ImageAsset.BAR_BOTTOM_GAME);
            }
            // The views are made from the textures, so once the packs are loaded.
            createViews();
        } catch(NullPointerException e) {
            // A NullPointerException anywhere in this setup is logged and ends the activity
            // through finish. super.onLoaded still runs after the catch.
            ExceptionLogger.logException(e);
            getMachine().finish();
        }

        super.onLoaded(packListener);
    }

    /**
     * Any non-null adversary shifts both sound values by -0.25. A null adversary plays the sounds
     * with no offset.
     */
    final void moveAdversary(BaseGame other, GameEffect... sound) {
        // Sounds for a present adversary are played with an offset on both values
        float divider = 0;
        if(other != null || other instanceof AchievementTracker) {
            divider = -0.25f;
        }

        // Both channels get the same offset, which is 0 when there is no adversary.
        playSoundsWithOffset(divider, divider, sound);
    }

    /**
     * Leaves the dialog layer for the layer it was opened over; nothing happens when the dialog
     * is not the current layer.
     */
    final void closeDialog() {
        if (getCurrentIndex() == DIALOG_LAYER.getId()) {
            switchToPending();
        }
    }

    final void showDialog(DialogType type) {
        // Opens the dialog with no payload, which clears any earlier payload unless a dialog of
        // this type is already showing.
        showDialogWithData(type, null);
    }

    /**
     * Synchronized like showTutorial. A dialog of the same type that is already showing is left as
     * it is, payload included.
     */
    final synchronized void showDialogWithData(DialogType type, Object payload) {
        boolean shouldUpdate = true;

        // A second request for the dialog type already current is ignored, so the dialog keeps its
        // first payload.
        if(getCurrentIndex() == DIALOG_LAYER.getId()) {
            MenuActionHandler menuScene = (MenuActionHandler)getCurrentChild();
            if(type.equals(menuScene.getSelection())) {
                shouldUpdate = false;
            }
        }

        if(shouldUpdate) {
            MenuActionHandler dialogScene = (MenuActionHandler) childAt(DIALOG_LAYER.getId());
            // The payload is set before the type, so the dialog can read it when its type changes.
            dialogScene.setPayload(payload);
            dialogScene.setSelection(type);
            switchToChild(DIALOG_LAYER);
        }
    }

    /**
     * The cast of the mode's layer scene requires that scene to be a GameSceneBase.
     */
    final void applyAction(PlayMode mode, RestartOption resumeType, LevelProvider resumeSetup) {
        // The resume state is stored before the switch so the scene has it when it is shown.
        GameSceneBase scene = (GameSceneBase)childAt(mode.getLayer().getId());
        scene.storeResumeState(resumeType, resumeSetup);
        if (getCurrentChild() == scene) {
            // Already shown (the page over it has just been closed): the scene takes the state now.
            scene.onPreviousChanged(null);
        } else {
            switchToChild(mode.getLayer());
        }
    }

    /**
     * Only ACTION_DOWN events are handled. Back is always reported as handled, even when it does
     * nothing.
     */
    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Key-up and other actions fall through with false, so only the press is consumed.
        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    handled = true;

                    // Back acts only when there is no current scene or the current scene is
                    // transitioning.
                    if (getCurrentChild() == null || ((MachineSceneBase) getCurrentChild()).isModal()) {
                        // Reached only when there is no current scene or when its isModal returns
                        // true; otherwise back is consumed and nothing happens. The null test
                        // comes first, so the cast never sees null.
                        playSounds(GameEffect.CLICK);

                        boolean shouldQuitGame = false;
                        // An index of -1 means no layer is shown yet. In that case, as on the main
                        // layer, back asks for confirmation before quitting.
                        if (getCurrentIndex() == -1 || getCurrentIndex() == MAIN_LAYER.getId()) {
                            shouldQuitGame = true;
                        }

                        // The branches are tried in order: the quit confirmation, then ending an
                        // online battle, then the main menu when the pending layer is locked, then
                        // the pending layer itself with the main menu as fallback. On a game board
                        // against an online PLAYER_2 with a local participant, for example, back
                        // calls endGame with true instead of navigating.
                        if (shouldQuitGame) {
                            showDialogWithData(DialogType.CONFIRMATION_QUIT_GAME, null);
                        } else if (getCurrentChild() instanceof GameBoardScreen &&
                                getMachine().getGameServiceHelper().getPlayer(PlayerSide.PLAYER_2) instanceof OnlineHumanPlayer &&
                                getMachine().getGameServiceHelper().getLocalParticipant() != null) {
                            getMachine().getGameServiceHelper().endGame((OnlineHumanPlayer)getMachine().getGameServiceHelper().getPlayer(PlayerSide.PLAYER_2), true);
                        } else if (getPendingChild() != null && ((LayerType)((MachineSceneBase)getPendingChild()).getConfig()).isLocked()) {
                            switchToChild(MAIN_LAYER);
                        } else if (!switchToPending()) {
                            switchToChild(MAIN_LAYER);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Enter and the pad centre share one action, the current scene's
                    // selectCurrent.
                    handled = triggerSelection();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The direction sound plays only when the focus actually moved.
                    handled = hasCurrentChild() && ((MachineSceneBase)getCurrentChild()).moveSelection(Direction.RIGHT);
                    if(handled) {
                        playSounds(GameEffect.SELECT_RIGHT);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Works like right, with the left-panned click.
                    handled = hasCurrentChild() && ((MachineSceneBase)getCurrentChild()).moveSelection(Direction.LEFT);
                    if(handled) {
                        playSounds(GameEffect.SELECT_LEFT);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down map to Direction.TOP and Direction.BOTTOM, each with its
                    // rate-shifted click.
                    handled = hasCurrentChild() && ((MachineSceneBase)getCurrentChild()).moveSelection(Direction.TOP);
                    if(handled) {
                        playSounds(GameEffect.SELECT_UP);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    handled = hasCurrentChild() && ((MachineSceneBase)getCurrentChild()).moveSelection(Direction.BOTTOM);
                    if(handled) {
                        playSounds(GameEffect.SELECT_DOWN);
                    }
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    /**
     * ALWAYS_SHOW returns true at once. Otherwise the result is true only when getCellCount is
     * true and canShowFor returns false.
     */
    final boolean canShow(int rows, ShowMode type) {
        // With tutorials enabled and the tutorial for these rows and mode already read, the result
        // is false. With ALWAYS_SHOW it is true whatever the stored state.
        boolean hasShown = type.equals(ShowMode.ALWAYS_SHOW);
        if(!hasShown) {
            // The enabled setting is read first, and isTutorialRead is consulted only when it is
            // on.
            hasShown = getMachine().getGameData().isTutorialEnabled();

            if(hasShown) {
                hasShown = !getMachine().getGameData().isTutorialRead(rows, type);
            }
        }

        return hasShown;
    }

    final boolean showTutorialIfNeeded(Config config) {
        // Respects the enabled setting and the read marks.
        return showTutorial(config, false);
    }

    final boolean forceTutorial(Config config) {
        // Bypasses those checks, but still does nothing when the same tutorial is already current.
        return showTutorial(config, true);
    }

    final boolean shouldShowTutorial(Config config) {
        // The config's layout is passed to canShow as the ShowMode.
        return canShow(config.getRows(), config.getLayout());
    }

    /**
     * Errors are logged and swallowed. A failure to build the border panel is caught on its own,
     * so the rest of the setup still completes.
     */
    protected final void createViews() {
        try {
            // The four glyph maps come from the first data pack, so loadAll must have run. A
            // failure here skips the background and border steps as well.
            bonusFormulaView = new GlyphMap(getDataOne(), SpriteAsset.SCORING_BONUS);
            malusFormulaView = new GlyphMap(getDataOne(), SpriteAsset.SCORING_MALUS);
            formulaView = new GlyphMap(getDataOne(), SpriteAsset.FORMULA);
            iconSet = new GlyphMap(getDataOne(), SpriteAsset.BUTTON_ICONS);

            BackgroundScreen backgroundScene = (BackgroundScreen)childAt(BACKGROUND_LAYER.getId());
            // The casts rely on createChild building the background and foreground layers as these
            // scene types.
            backgroundScene.initBackground();

            OverlayScene foregroundScene = (OverlayScene)childAt(FOREGROUND_LAYER.getId());

            try {
                PanelEntity borderItem = new PanelEntity(0, 0, foregroundScene.getResources(), SpriteAsset.BORDER);
                // The border panel is fitted to the camera before it is attached to the foreground
                // scene.
                OverlayScene.applyCamera(foregroundScene.getMachine(), borderItem);
                foregroundScene.attachChild(borderItem);
            } catch (TexturePackException e) {
                ExceptionLogger.logException(e);
            }
        } catch(Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public final void load() {
        // Full setup runs only when no scene is shown yet. Coming back while a solo game is shown
        // hides the pause and returns to the main menu.
        if(getCurrentChild() == null) {
            // A null current child marks the first start. This path resets the current child,
            // starts the background animation and picks the first layer.
            clearCurrentChild();

            BackgroundScreen currentScene = (BackgroundScreen)childAt(BACKGROUND_LAYER.getId());
            currentScene.background.a(new org.andengine.c.a.r(new org.andengine.c.a.a(2, 0, 0.7f), new org.andengine.c.a.l(
                    new org.andengine.c.a.r(new org.andengine.c.a.a(1, 0.7f, 0.4f), new org.andengine.c.a.a(1.4f, 0.4f, 0.7f)))
            ));

            // The introduction is shown at most once for each instance of this scene. Afterwards
            // the main layer is used together with the delayed callback.
            if(!introShown && getMachine().getGameData().isShowIntroduction()) {
                introShown = true;
                switchToChild(INTRODUCTION_LAYER);
            } else {
                switchToChild(MAIN_LAYER);
                // The delayed callback is scheduled only on the main-menu path, not when the
                // introduction is shown.
                scheduleIntroDelay();
            }
        } else if(SOLO_GAME_LAYER.getId() == getCurrentIndex()) {
            // Returning to a solo game closes its pause dialog first and then shows the main menu.
            // On any other shown layer, load does nothing.
            hidePause();
            switchToChild(LayerType.MAIN_LAYER);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The game service is paused whenever the scene resumes, and any pause overlay is hidden.
        getMachine().getGameServiceHelper().pauseGame();
        BackgroundScreen currentScene = (BackgroundScreen)childAt(BACKGROUND_LAYER.getId());
        currentScene.background.startBackgroundLoop();

        hidePause();
    }

    /**
     * Packs and fonts are released here and the fields set to null, so onLoaded must build them
     * again before they are used.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // The null checks let onPause run when a pack was never set up.
        if(getDataOne() != null) getDataOne().unloadAll();
        if(getDataTwo() != null) getDataTwo().unloadAll();

        org.andengine.b.a_2 engine = getMachine().getEngine();
        if(engine != null) {
            if (engine.j() != null) engine.j().b();
            if (engine.i() != null) engine.i().b();
            // The four font objects go to engine.h() while the fields still refer to them, so this
            // call must come before the fields are set to null.
            if(engine.h() != null)
                engine.h().a(titleFont, bodyFont, packTexture, defaultTexture);
        }

        titleFont =  null;
        bodyFont =  null;
        defaultTexture = null;
        packTexture = null;
    }

    /**
     * References are dropped before super.release runs.
     */
    @Override
    public final void release() {
        topButton = null;
        bottomButton = null;
        sideButton = null;

        scoreButton = null;
        levelButton = null;
        adButton = null;
        helpButton = null;

        titleFont =  null;
        bodyFont =  null;
        packTexture = null;
        defaultTexture = null;
        bonusFormulaView = null;
        iconSet = null;
        malusFormulaView = null;
        formulaView = null;

        super.release();
    }
}
