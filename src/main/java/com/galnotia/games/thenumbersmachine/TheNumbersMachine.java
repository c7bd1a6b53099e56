/*
 * The game's main activity. onCreate builds the progress store and the premium settings before the
 * base activity's setup. The splash scene it creates, GameResources, is kept as sceneManager, and
 * layers are fetched from it by type for menus, the HUD and music. Sign-in refreshes the main menu
 * and the player sprite, then reloads progress from the snapshot. A failed sign-in that still
 * reports a signed-in state pulls cloud data and copies unlocked achievements into the progress.
 * Newly unlocked achievements are announced on the HUD from the update thread, and pausing during
 * a challenge waits for two sync threads.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Intent;
import android.os.Bundle;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.base.app.billing.PurchaseManager;
import com.galnotia.social.action.DelegatingAction;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.prefs.store.PreferenceAccessor;
import com.galnotia.commons.core.settings.SettingsHost;
import com.galnotia.commons.core.settings.SettingsProvider;
import com.galnotia.commons.core.settings.SettingsState;
import com.galnotia.social.share.SocialShareAction;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivityAndAdvertising;
import com.galnotia.games.library.activity.ActivityState;
import com.galnotia.games.library.activity.ServiceVersion;
import com.galnotia.ads.view.AdBannerView;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.speed.Speed;
import com.galnotia.games.library.quests.LeaderboardSource;
import com.galnotia.games.library.quests.OfflineUsageSource;
import com.galnotia.games.library.quests.OutcomeRuleSource;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.texture.ActivityPackListener;
import com.galnotia.games.pack.PackSpec;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.plus.model.people.Person;

import org.andengine.opengl.view.RenderSurfaceView;

public final class TheNumbersMachine extends AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivityAndAdvertising implements SettingsHost {
    /**
     * The type of version to build depending on the target platform
     */
    static final ServiceVersion VERSION_TYPE = ServiceVersion.GOOGLE_PLAY_VERSION;

    // ==========================================================================
    // Shared Social helper
    // ==========================================================================
    private static final DelegatingAction helper = new DelegatingAction();

    /**
     * statsHelper, menuManager and gameServiceHelper are created lazily by their getters on first
     * use.
     */
    private IdCollectingScene statsHelper;

    private ImageRequestMap menuManager;

    /**
     * Assigned only in onCreate; getSettingsState dereferences it, so it throws
     * NullPointerException before onCreate.
     */
    private PremiumController settings;

    private GameManager gameServiceHelper;

    /**
     * Set back to <code>true</code> each time the game resumes.
     */
    private boolean isReady = true;

    /**
     * Assigned only in createSplashScene; several callbacks guard against it still being null.
     */
    GameResources sceneManager;

    /**
     * Created in onCreate and also returned as the ad settings store.
     */
    GameProgress gameData;

    /**
     * Starts at -1 so the first nextCycleIndex call returns 0.
     */
    private int cycleIndex = -1;

    /**
     * The shared social helper, bound to the latest activity in onCreate.
     */
    final DelegatingAction getHelper() {
        return helper;
    }

    private final SnapshotBundle snapshotBundle = new SnapshotBundle();

    final SnapshotBundle getSnapshotBundle() {
        return snapshotBundle;
    }

    public final GameManager getGameServiceHelper() {
        // cleanupResources resets this field, so the next call here, or through
        // getResourceManager, builds a fresh GameManager.
        if (gameServiceHelper == null) {
            gameServiceHelper = new GameManager(this);
        }
        return gameServiceHelper;
    }

    final IdCollectingScene getStatsHelper() {
        if (statsHelper == null) {
            statsHelper = new IdCollectingScene(this);
        }
        return statsHelper;
    }

    /**
     * Return the menu button manager instance, created on first use
     */
    final ImageRequestMap getMenuManager() {
        if (menuManager == null) {
            menuManager = new ImageRequestMap(this);
        }
        return menuManager;
    }

    public final GameProgress getGameData() {
        return gameData;
    }

    @Override
    public final PreferenceAccessor getAdSettings() {
        return gameData;
    }

    @Override
    protected final String[] getAllowedPlayerIds() {
        return getResources().getStringArray(R.array.managers_id_list);
    }

    @Override
    protected final void cleanupResources() {
        // Plus de service helper
        gameServiceHelper = null;

        super.cleanupResources();
    }

    public final PremiumController getSettingsManager() {
        return settings;
    }

    @Override
    public final SettingsProvider getSettingsInterface() {
        return settings;
    }

    @Override
    public final SettingsState getSettingsState() {
        return settings.getState();
    }

    /**
     * The ads can be bought off once the store has answered and nothing is bought yet.
     */
    final boolean canRemoveAds() {
        return PurchaseManager.State.FREE.equals(getSettingsState());
    }

    // ==========================================================================
    // Cycle
    // ==========================================================================
    @Override
    protected final void onActivityResult(final int pRequestCode,
                                          final int pResultCode, final Intent pIntent) {
        boolean shouldUpdate = false;

        // A request code is first matched against share types; 35006 is treated as a review only
        // when no share type matches it.
        final ShareType shareValue = ShareType.fromShareId(pRequestCode);
        if (shareValue != null) {
            setAction(new SocialShareAction(this, shareValue));
            shouldUpdate = this.unlockAchievement(MachineAchievement.ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889);
        }else if (pRequestCode == 35006) {
            setAction(new ReviewMenuItem(this));
            shouldUpdate = this.unlockAchievement(MachineAchievement.WRITER);
        }

        // Inform about new achievement in the menu
        if (shouldUpdate) {
            getAchievementManager().refresh();
        }

        // The base handler runs for every request code, whether or not it matched here.
        super.onActivityResult(pRequestCode, pResultCode, pIntent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        this.setLifecycleState(ActivityState.ON_CREATE);

        // Load the store and its preferences
        gameData = new GameProgress(this);
        settings = new PremiumController(this);

        // helper is static and shared by every instance, so each new activity rebinds it to
        // itself.
        helper.setContext(this);

        bannerHandler = new MachineBinding(this);

        super.onCreate(savedInstanceState);
        this.setLifecycleState(ActivityState.RUN);
    }

    @Override
    protected final BaseScene createSplashScene() {
        // The splash scene doubles as sceneManager, the layer and music owner used by the rest of
        // the class.
        sceneManager = new GameResources(this);
        return sceneManager;
    }

    @Override
    protected final AdBannerView createBanner() {
        return new MachineMenu(this);
    }

    @Override
    protected final Speed createSpeedResult(final PackSpec pack, final long latency) {
        // Latencies are compared from the slowest bucket down. For example, 45000 fails the 90000
        // and 60000 checks and passes 40000, giving MIDDLE; 20000 or less, or any other pack,
        // gives null.
        if (pack.equals(DataPack.DATA01)) {
            if (latency > 90000) {
                return Speed.VERY_SLOW;
            }
            if (latency > 60000) {
                return Speed.SLOW;
            }
            if (latency > 40000) {
                return Speed.MIDDLE;
            }
            if (latency > 30000) {
                return Speed.FAST;
            }
            if (latency > 20000) {
                return Speed.VERY_FAST;
            }
            return null;
        }
        return null;
    }

    @Override
    protected final String getAdUnitId() {
        return AdsUtils.encodeWithKey(getString(R.string.obfuscated_intertitial_ads_id));
    }

    @Override
    public final String getGameName() {
        return GameConstants.GAME_NAME;
    }

    @Override
    public final ServiceVersion getVersion() {
        return VERSION_TYPE;
    }

    @Override
    protected final ActivityPackListener[] getCacheItems() {
        return GameConstants.PACK_LISTENERS;
    }

    @Override
    public final ActivityResultHandler getResourceManager() {
        return this.getGameServiceHelper();
    }

    @Override
    public final boolean isSoundEnabled() {
        return settings.isLocked();
    }

    /**
     * Applies the settings after the progress was read again (from the cloud save): the music
     * follows its stored switch and volume.
     */
    final void applySettings() {
        // Does nothing before the splash scene exists.
        if (sceneManager != null) {
            if (gameData.isMusicEnabled()) {
                sceneManager.resumeMusic();
            } else {
                sceneManager.pauseMusic();
            }
        }
    }

    @Override
    public final void finish() {
        this.setLifecycleState(ActivityState.ON_FINISH);

        // The current scene is unloaded here, and a SceneUnloadRunnable then runs on its own
        // thread before the base finish.
        sceneManager.release();
        if (getCurrentScene() != null) {
            getCurrentScene().unload();
            new Thread(new SceneUnloadRunnable(this)).start();
        }

        super.finish();
    }

    @Override
    public final synchronized void returnToMainLayer() {
        // A popup shown over the game is closed and the main layer displayed again
        if (getCurrentScene() instanceof GameResources && ((GameResources) getCurrentScene()).isTutorialOrDialogShown()) {
            ((GameResources) getCurrentScene()).closeDialog();
            ((GameResources) getCurrentScene()).switchToChild(LayerType.MAIN_LAYER);
        }
        super.returnToMainLayer();
    }

    @Override
    public final String getCopyrightYear() {
        return String.valueOf(CurrentYear.getCurrentYear());
    }

    @Override
    public final void onResumeGame() {
        super.onResumeGame();

        isReady = true;
        getCurrentScene().load();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void applyPausedState() {
        super.applyPausedState();

        // On valide le nombre de parties restantes pour les parties avec
        // défi
        if (PlayMode.THE_CHALLENGE.equals(gameData.getChallenge()) && isSignedIn()) {
            try {
                final Thread savedGamesThread = new SavedGameList(this).startSyncThread(true);
                final Thread savedScoresThread = new PartyListProvider(this).startSyncThread(true);
                savedGamesThread.join();
                savedScoresThread.join();
            } catch (final InterruptedException e) {
                ExceptionLogger.logException(e);
            }
        }
    }

    @Override
    public final String getGameId() {
        // The game id is read through SpritePool with the arguments 6 and 20.
        return SpritePool.getPublicKeyPart(this, 6, 20);
    }

    @Override
    public final void onSignedIn() {
        super.onSignedIn();

        // A user is connected in the Google Play Game service.
        if (sceneManager != null) {
            // A null cast result means there is no main layer, and the refresh is skipped.
            final MainMenuScene mainMenuLayer = (MainMenuScene) sceneManager.addChild(LayerType.MAIN_LAYER);
            if (mainMenuLayer != null) {
                this.refreshMainLayer();
                mainMenuLayer.refreshItems(false, false);
            }

            // Mise à jour des sprites des joueurs (au cas où user change)
            final Person profile = getCurrentPerson();
            if (profile != null) {
                PlayerSide.PLAYER_1.updateFromProfile(profile);
            }
        }

        // Runs even when sceneManager is still null.
        gameData.loadFromSnapshot();
    }

    @Override
    public final void onSignInFailed() {
        if (isSignedIn()) {
            new SavedGameList(this).loadFromCloud();

            new PartyListProvider(this).loadFromCloud();
            syncAchievements();
        }
    }

    /**
     * Copies every unlocked achievement into gameData, group by group, each achievement's
     * difficulty choosing which title is set. An exception in any lookup stops the remaining
     * groups, and its stack trace is printed.
     */
    final void syncAchievements() {
        try {
            for (final MachineAchievement achievement : MachineAchievement.barberacGroup) {
                if (getAchievementManager().get(achievement).isUnlocked()) {
                    // on valide que l'on a gagne dans ce mode la
                    gameData.setWin(achievement.getDifficulty());
                }
            }

            for (final MachineAchievement achievement : MachineAchievement.circleChampionGroup) {
                if (getAchievementManager().get(achievement).isUnlocked()) {
                    // On sauvegarde
                    gameData.setCircleChampionTitle(achievement.getDifficulty());
                }
            }

            for (final MachineAchievement achievement : MachineAchievement.weeklyChampionGroup) {
                if (getAchievementManager().get(achievement).isUnlocked()) {
                    // On sauvegarde
                    gameData.setDayChampionTitle(achievement.getDifficulty());
                }
            }

            for (final MachineAchievement achievement : MachineAchievement.worldChampionGroup) {
                if (getAchievementManager().get(achievement).isUnlocked()) {
                    // On sauvegarde
                    gameData.setWorldChampionTitle(achievement.getDifficulty());
                }
            }

            if (getAchievementManager().get(MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES).isUnlocked()) {
                // On sauvegarde
                gameData.setWorldChampionAllCategories();
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final OfflineUsageSource[] getEvents() {
        return GameConstants.EVENTS;
    }

    @Override
    public final LeaderboardSource[] getLeaderboards() {
        return GameConstants.LEADERBOARDS;
    }

    @Override
    public final com.galnotia.games.library.quests.GameAchievement[] getAchievements() {
        return GameConstants.ACHIEVEMENTS;
    }

    @Override
    protected final void onGamePause() {
        if (sceneManager != null) {
            sceneManager.onPause();
        }
    }

    @Override
    public final void onResumeMainLayer() {
        if (sceneManager != null) {
            final MainMenuScene mainMenuLayer = (MainMenuScene) sceneManager.addChild(LayerType.MAIN_LAYER);
            if (mainMenuLayer != null) {
                this.refreshMainLayer();
                mainMenuLayer.refreshItems(false, false);
            }
        }
    }

    /**
     * Raffraichissement du layer principal pour les changements de joueurs.
     */
    private void refreshMainLayer() {
        // Both callers reach this only after addChild(MAIN_LAYER) returned non-null, so the cast
        // result is not checked again.
        final SignInPromptEntity playerItem = ((MainMenuScene) sceneManager.addChild(LayerType.MAIN_LAYER)).getPlayerItem();
        if (playerItem != null) {
            playerItem.animateOut();
            playerItem.apply(this, false, false);
        }
    }

    @Override
    public final void onRingerNormal() {
        if (sceneManager != null) {
            sceneManager.onResume();
        }
    }

    /**
     * Assumes sceneManager is set and its foreground layer is an OverlayScene.
     */
    final ChoiceMenu getHudLayer() {
        return ((OverlayScene) sceneManager.addChild(LayerType.FOREGROUND_LAYER)).getOverlay();
    }

    /**
     * Unlocks an achievement
     *
     * @param achievement
     * @return <code>true</code> if the achievement was not unlocked yet
     */
    public final boolean unlockAchievement(final MachineAchievement achievement) {
        final boolean result = getAchievementManager().unlock(achievement);
        if (result && sceneManager != null) {
            // The machine says it over the current layer, under which a round goes on; at the next
            // update, since a round that ends with this unlock clears the machine's messages.
            runOnUpdateThread(() -> getHudLayer().addChoice(getString(R.string.label_variable1__variable2,
                    getString(R.string.label_achievements), achievement.getTitle(this)), Mood.VERY_HAPPY_MOOD, Priority.HIGH));
        }
        return result;
    }

    public final boolean isReady() {
        return isReady;
    }

    protected static AdSize getBannerAdSize() {
        return AdSize.SMART_BANNER;
    }

    protected static float getBannerHeight() {
        // 48 units multiplied by the DATA01 scale.
        return 48 * DataPack.DATA01.getScale();
    }

    final boolean isSlowDevice() {
        // True for SLOW and for any speed that is not faster than SLOW.
        return !gameData.getSpeed().isFasterThan(Speed.SLOW);
    }

    final int nextCycleIndex() {
        // Cycles through 0 to 3: from -1 the calls return 0, 1, 2, 3, then 0 again, since a value
        // of 3 or more resets to 0.
        if(cycleIndex >= 3) {
            cycleIndex = 0;
        }else {
            cycleIndex+=1;
        }

        return cycleIndex;
    }

    final RenderSurfaceView getRenderSurfaceView() {
        return this.h_2;
    }

    @Override
    protected final boolean shouldShowAd(int score) {
        return gameData.shouldShowInterstitial(score);
    }

    static final boolean isManagerVersion() {
        // With VERSION_TYPE set to GOOGLE_PLAY_VERSION this always returns false.
        return VERSION_TYPE.equals(ServiceVersion.MANAGER_VERSION);
    }

    @Override
    protected final org.andengine.b.c.b createScene(final org.andengine.b.a.a_2 engineOptions) {
        final org.andengine.b.c.b scene = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_SENSOR, new org.andengine.b.c.a.b(), engineOptions);

        scene.e().c();
        scene.d().a().d();
        scene.d().c();
        scene.d().e();
        scene.c().b();

        return scene;
    }

    final SavedGame createGameLayer(final PlayMode challenge, final Difficulty difficulty) {
        final SavedGame layer = new SavedGame(this, challenge, difficulty);
        // The layer is loaded before being returned, so callers always get a loaded SavedGame.
        layer.load(this);
        return layer;
    }
}
