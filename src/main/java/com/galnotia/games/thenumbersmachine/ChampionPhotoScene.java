/*
 * Shows the top score and its holder for one leaderboard scope, loaded from Google Play Games, and
 * animates the board when that result or the battle state changes. loadLeaderboard starts a
 * LeaderboardLoadTask on a new low-priority thread. That task sets difficultyEnabled through
 * setEnabledAndRefresh and requests the top scores with this object as callback. onResult then
 * updates the player and score, may unlock achievements, and clears the flag in its finally block.
 * While the flag is set, DifficultyMenu.refreshState hides the difficulty menu. apply handles game
 * events: it picks the animation and decides whether the lastLoadTime throttle is cleared before
 * reloading.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.activity.ActivityState;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.callback.EnableCallback;
import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.util.log.ExceptionLogger;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.c.c_2;

/**
 * Implementing ResultCallback lets LeaderboardLoadTask pass this object straight to
 * setResultCallback, so each load this board starts reports back to onResult.
 */
final class ChampionPhotoScene extends AbstractScoreLayer implements Unlockable, MachineHolder, ResultCallback {
    /**
     * The constructor hands both floats to k() and f(). startColor is also the y value of the win
     * and lose sequences and is reapplied by setEnlarged(false); endColor is their revealHeight
     * and the pulse height.
     */
    private final float startColor, endColor;

    /**
     * Each is built the first time it is needed and reused afterwards; as apply assigns them,
     * failModifier holds the short pulse and pulseModifier holds the lose sequence.
     */
    private org.andengine.c.a.i winModifier, failModifier, pulseModifier;
    /**
     * During a battle, loadLeaderboard sets loadAllowed to true first and back to false once a
     * load has started or the signed-out update has run, so it stays true only when the throttle
     * skipped the load; difficultyEnabled is true while a load is in flight.
     */
    private boolean loadAllowed, difficultyEnabled = false;
    /** True while the board is shown bigger than its place in the menu. */
    private boolean enlarged;
    private static final org.andengine.e.d.a normalColor = CREAM, highlightColor = BEIGE, pressedColor = PALE_GREEN, disabledColor = SHADOW_GREEN;
    /**
     * Time in milliseconds of the last attempted load; 0 lets the next unforced load through as
     * soon as the main layer is current.
     */
    private long lastLoadTime;
    /**
     * Passed to loadTopScores as the maximum number of scores, so onResult sees at most two
     * entries.
     */
    final int rank;
    private final TargetHolder touchHandler;

    public ChampionPhotoScene(MainMenuScene parentLayer, DataHolder dataPack, LeaderboardScope scope, float startColor, float endColor) throws MissingElementException {
        super(true, parentLayer, dataPack, scope);
        this.startColor = startColor;
        this.endColor = endColor;
        this.loadAllowed = true;
        // Period 1 asks for two scores and any other period for one; with one, a successful load
        // has exactly one entry, so singleScore is true and the circle champion branch can only
        // show its page, never unlock.
        if (scope.getPeriod() == 1)
            rank = 2;
        else
            rank = 1;
        touchHandler = new TargetHolder(this);
        k(this.startColor);
        f(this.endColor);
        b(touchHandler);
        // Forced, so it ignores the 5000 ms throttle and the current-layer check, but it still
        // does nothing unless the challenge has a battle.
        loadLeaderboard(true);
    }

    static org.andengine.c.a.i buildWinSequence(c_2 self, float y, org.andengine.e.d.a winColor, float revealHeight, org.andengine.e.d.a hideColor) {
        // For y = 1 this is 1.03, so the first group's three steps use self.Y() to 0.94 over 0.2,
        // then 0.97 to 1.03 over 0.5, then 1.03 back to 1 over 2.
        final float goldenDeltaIn = y - -0.03f;
        // The other two groups take winColor to hideColor over 1/3 and back over 3, then
        // revealHeight to 0 over 0.2 and back over 1.
        return new org.andengine.c.a.o(new org.andengine.c.a.r(
                new org.andengine.c.a.q(0.2f, self.Y(), -0.06f + y),
                new org.andengine.c.a.q(0.5f, -0.03f + y, goldenDeltaIn),
                new org.andengine.c.a.q(2, goldenDeltaIn, y, org.andengine.e.h.a.j.a())
        ), new org.andengine.c.a.r(
                new org.andengine.c.a.b(1f / 3f, winColor, hideColor),
                new org.andengine.c.a.b(3, hideColor, winColor)
        ), new org.andengine.c.a.r(new org.andengine.c.a.p(0.2f, revealHeight, 0f),
                new org.andengine.c.a.p(1, 0f, revealHeight, org.andengine.e.h.a.j.a())
        ));
    }

    static org.andengine.c.a.i buildPulseModifier(c_2 self, org.andengine.e.d.a baseColor, org.andengine.e.d.a targetColor, float pulseHeight) {
        // Three steps of 0.05 each: self.Y() to 0 with DisableCallback, baseColor to targetColor,
        // and pulseHeight to 0. apply uses it from normalColor to disabledColor when the board is
        // enabled but the challenge has no battle.
        return new org.andengine.c.a.o(
                new org.andengine.c.a.q(0.05f, self.Y(), 0, DisableCallback.getInstance()),
                new org.andengine.c.a.b(0.05f, baseColor, targetColor),
                new org.andengine.c.a.p(0.05f, pulseHeight, 0));
    }

    static org.andengine.c.a.i buildLoseSequence(c_2 self, float y, org.andengine.e.d.a loseColor, float revealHeight, org.andengine.e.d.a hideColor) {
        // Uses the same y and revealHeight groups as buildWinSequence, with the same 1.03 for y =
        // 1, but the color step runs once from hideColor to loseColor and carries EnableCallback
        // instead of the two-way color change.
        final float goldenDeltaIn = y - -0.03f;
        return new org.andengine.c.a.o(
                new org.andengine.c.a.b(hideColor, loseColor, EnableCallback.getInstance()),
                new org.andengine.c.a.r(
                        new org.andengine.c.a.q(0.2f, self.Y(), -0.06f + y),
                        new org.andengine.c.a.q(0.5f, -0.03f + y, goldenDeltaIn),
                        new org.andengine.c.a.q(2, goldenDeltaIn, y, org.andengine.e.h.a.j.a())
                ), new org.andengine.c.a.r(new org.andengine.c.a.p(0.2f, revealHeight, 0f),
                new org.andengine.c.a.p(1, 0f, revealHeight, org.andengine.e.h.a.j.a())
        ));
    }

    @Override
    public final boolean isUnlockedState() {
        // True from the start of LeaderboardLoadTask.run until onResult's finally block or a
        // failed request; DifficultyMenu.refreshState hides the difficulty menu while any
        // Unlockable in the group reports true.
        return this.difficultyEnabled;
    }

    @Override
    public final Placement getPlacement() {
        // Assumes the spec is a DataHolder; any other spec throws ClassCastException.
        return ((DataHolder) getSpec()).getLeaderboard();
    }

    @Override
    public final TargetProvider getProvider() {
        return touchHandler;
    }

    @Override
    public final String getLabel(Context context) {
        return null;
    }

    @Override
    public final void apply(TheNumbersMachine machine, boolean restart, boolean gameOver) {
        // On game over the animation depends on whether isEnabled() and the battle disagree.
        // Enabled without a battle plays the pulse toward disabledColor, disabled with a battle
        // plays the sequence from disabledColor to normalColor, and matching states play nothing.
        if (gameOver) {
            boolean hasLeaderboard = getMachine().getGameData().getChallenge().hasBattle();
            if (isEnabled() && !hasLeaderboard) {
                al();
                if (failModifier == null)
                    failModifier = buildPulseModifier(this, normalColor, disabledColor, endColor);
                else
                    failModifier.d();
                this.a(failModifier);
            } else if ((!isEnabled()) && hasLeaderboard) {
                al();
                if (pulseModifier == null)
                    pulseModifier = buildLoseSequence(this, startColor, normalColor, endColor, disabledColor);
                else
                    pulseModifier.d();
                this.a(pulseModifier);
            }
            // Without a battle the game-over path stops here, so neither super.apply nor a reload
            // runs.
            if (!hasLeaderboard)
                return;
        }
        // Clearing lastLoadTime removes the 5000 ms throttle, so the loadLeaderboard(false) below
        // can load at once if the main layer is current; a restart does this only when the scope
        // has a grade label for the machine.
        if (gameOver || (restart && getScope().getGradeLabel(getMachine()) != null))
            lastLoadTime = 0;
        super.apply(machine, restart, gameOver);
        // Unforced, so it still obeys the throttle and needs the main layer to be current.
        loadLeaderboard(false);
    }

    @Override
    protected final void showNormal() {
        showNormalState();
    }

    @Override
    protected final void showSelected() {
        showSelectedState();
    }

    @Override
    protected final void showPressed() {
        showPressedState();
    }

    @Override
    protected final void showDisabled() {
        showDisabledState();
    }

    @Override
    protected final org.andengine.e.d.a getSelectedColor() {
        return highlightColor;
    }

    @Override
    final org.andengine.e.d.a getLabelFont() {
        return Constants.LABEL_COLOR;
    }

    @Override
    protected final org.andengine.e.d.a getNormalColor() {
        return normalColor;
    }

    @Override
    protected final org.andengine.e.d.a getDisabledColor() {
        return disabledColor;
    }

    @Override
    protected final org.andengine.e.d.a getPressedColor() {
        return pressedColor;
    }

    final boolean isEnlarged() {
        return enlarged;
    }

    /**
     * Shrinking puts the board back to the scale it was built with.
     */
    final void setEnlarged(boolean enlarged) {
        this.enlarged = enlarged;
        if (!enlarged)
            k(startColor);
    }

    final boolean isLoadAllowed() {
        return loadAllowed;
    }

    /**
     * Loads a leaderboard to refresh the photo of the champion.
     *
     * @param forceLoad If you want to force the refresh. The minimum delay of 5 seconds between two loads will be ignored.
     */
    final void loadLeaderboard(boolean forceLoad) {
        // When the challenge has no battle nothing happens and loadAllowed keeps its value.
        if (getMachine().getGameData().getChallenge().hasBattle()) {
            loadAllowed = true;
            // && binds tighter than ||, so a forced load skips both checks; otherwise the main
            // layer must be current and more than 5000 ms must have passed, e.g. after a load
            // stamped at 10000 the next unforced one can start only after 15000.
            if (forceLoad || getMachine().sceneManager.getCurrentIndex() == LayerType.MAIN_LAYER.getId() && System.currentTimeMillis() > lastLoadTime + 5000) {
                try {
                    // Stamped before the sign-in check, so the signed-out path and an attempt that
                    // throws both count toward the throttle.
                    lastLoadTime = System.currentTimeMillis();
                    // When not signed in no request is made and updatePlayer is given a null
                    // player instead.
                    if (getMachine().isSignedIn()) {
                        // The task runs on its own minimum-priority thread; it sets
                        // difficultyEnabled and issues the request, and the result comes back to
                        // onResult.
                        Thread workerThread = new Thread(new LeaderboardLoadTask(this, forceLoad));
                        workerThread.setPriority(Thread.MIN_PRIORITY);
                        workerThread.start();
                    } else
                        updatePlayer((Player) null);
                    loadAllowed = false;
                } catch (Exception e) {
                    // Any exception is logged and swallowed; because loadAllowed = false is the
                    // last step, it stays true.
                    ExceptionLogger.logException(e);
                }
            }
        }
    }

    @Override
    public final float getWidth() {
        return o_();
    }

    @Override
    public final float getScale() {
        return p_();
    }

    @Override
    public final float getMargin() {
        return 1.0f;
    }

    @Override
    final void buildLayout() {
        // Nothing to do
    }

    @Override
    final void onLayoutReady() {
        // Nothing to do
    }

    final void setEnabledAndRefresh(boolean enabled) {
        // Called with true from LeaderboardLoadTask on its loader thread, and with false from
        // onResult and on request failure, so refreshState can run on that loader thread.
        difficultyEnabled = enabled;
        DifficultyMenu difficultyMenu = (DifficultyMenu) getMenu().findItemByType(LevelBadge.MENU_SET_DIFFICULTY);
        // The menu is refreshed only if the group contains it and the activity state is RUN;
        // otherwise only the flag changes, and the menu reads it on its next refreshState.
        if ((difficultyMenu != null) && ActivityState.RUN.equals(getMachine().getLifecycleState()))
            difficultyMenu.refreshState();
    }

    /**
     * Called when a leaderboard has been loaded.
     */
    @Override
    public void onResult(Result leaderboardScores) {
        // The cast holds because this callback is registered only on loadTopScores results in
        // LeaderboardLoadTask.
        final Leaderboards.LoadScoresResult leaderboard = (Leaderboards.LoadScoresResult) leaderboardScores;
        try {
            // Results that arrive while the activity is not running are dropped, though the
            // finally block still clears the flag and releases the buffer.
            if (getMachine().getLifecycleState().equals(ActivityState.RUN)) {
                // A failed status or an empty buffer goes to the else branch, which passes a null
                // player and an empty score with 0.
                if (leaderboard.getStatus().isSuccess() && leaderboard.getScores().getCount() > 0) {
                    final boolean singleScore;
                    // True for one entry; the circle champion branch unlocks only when at least
                    // two scores came back.
                    singleScore = leaderboard.getScores().getCount() < 2;
                    // Index 0 is the top score, since loadTopScores returns scores in rank order.
                    final LeaderboardScore winner = leaderboard.getScores().get(0);
                    final Player champion = winner.getScoreHolder();
                    // Both updates are evaluated before being combined, so the score is refreshed
                    // even when the player changed; a short-circuit || in one expression would
                    // skip updateScore.
                    boolean championChanged = updatePlayer(champion);
                    boolean worldRecordHasChanged = updateScore(winner.getDisplayScore(), winner.getRawScore(), winner.getScoreTag());
                    final boolean worldRecordOrPlayerWasChanged = championChanged || worldRecordHasChanged;

                    leaderboard.getStatus().getStatusCode();
                    leaderboard.getLeaderboard();
                    final LeaderboardScoreBuffer rawScoresBuffer = leaderboard.getScores();
                    // Nothing animates or unlocks unless updatePlayer or updateScore reports a
                    // change.
                    if (worldRecordOrPlayerWasChanged) {
                        final Player currentPlayer = getMachine().getCurrentPlayer();
                        if (winModifier == null)
                            winModifier = buildWinSequence(this, startColor, normalColor, endColor, highlightColor);
                        else
                            winModifier.d();
                        this.a(winModifier);
                        // Achievements are considered only when the signed-in player holds first
                        // place, matched by player id; a null champion or player skips them.
                        if (champion != null && currentPlayer != null && currentPlayer.getPlayerId().equals(champion.getPlayerId())) {
                            boolean achievementUnlocked = false;
                            // Each spec maps to its own achievement and title setter; the
                            // all-categories spec ignores difficulty.
                            if (getSpec().equals(LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES)) {
                                achievementUnlocked = getMachine().unlockAchievement(MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES);
                                getMachine().getGameData().setWorldChampionAllCategories();
                            } else if (getSpec().equals(LevelBadge.MENU_PHOTO_WORLD_CHAMPION)) {
                                // Maps difficulty to a level: VERY_HARD to GENIUS, HARD to
                                // PROFESSOR, NORMAL to GRADUATE, EASY to STUDENT, and any other
                                // value to SCHOOLKID; the two branches below use the same mapping.
                                MachineAchievement achievement = Difficulty.VERY_HARD.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.WORLD_CHAMPION_GENIUS :
                                        Difficulty.HARD.equals(getMachine().getGameData().getDifficulty()) ?
                                                MachineAchievement.WORLD_CHAMPION_PROFESSOR :
                                                Difficulty.NORMAL.equals(getMachine().getGameData().getDifficulty()) ?
                                                        MachineAchievement.WORLD_CHAMPION_GRADUATE :
                                                        Difficulty.EASY.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.WORLD_CHAMPION_STUDENT : MachineAchievement.WORLD_CHAMPION_SCHOOLKID;
                                achievementUnlocked = getMachine().unlockAchievement(achievement);
                                getMachine().getGameData().setWorldChampionTitle(getMachine().getGameData().getDifficulty());
                            } else if (getSpec().equals(LevelBadge.MENU_PHOTO_DAY_CHAMPION)) {
                                // The DAY_CHAMPION spec unlocks the WEEKLY achievements and
                                // records a day champion title.
                                MachineAchievement achievement = Difficulty.VERY_HARD.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.WEEKLY_CHAMPION_GENIUS :
                                        Difficulty.HARD.equals(getMachine().getGameData().getDifficulty()) ?
                                                MachineAchievement.WEEKLY_CHAMPION_PROFESSOR :
                                                Difficulty.NORMAL.equals(getMachine().getGameData().getDifficulty()) ?
                                                        MachineAchievement.WEEKLY_CHAMPION_GRADUATE :
                                                        Difficulty.EASY.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.WEEKLY_CHAMPION_STUDENT : MachineAchievement.WEEKLY_CHAMPION_SCHOOLKID;
                                achievementUnlocked = getMachine().unlockAchievement(achievement);
                                getMachine().getGameData().setDayChampionTitle(getMachine().getGameData().getDifficulty());
                            } else if (getSpec().equals(LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION)) {
                                MachineAchievement achievement = Difficulty.VERY_HARD.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.CIRCLE_CHAMPION_GENIUS :
                                        Difficulty.HARD.equals(getMachine().getGameData().getDifficulty()) ?
                                                MachineAchievement.CIRCLE_CHAMPION_PROFESSOR :
                                                Difficulty.NORMAL.equals(getMachine().getGameData().getDifficulty()) ?
                                                        MachineAchievement.CIRCLE_CHAMPION_GRADUATE :
                                                        Difficulty.EASY.equals(getMachine().getGameData().getDifficulty()) ? MachineAchievement.CIRCLE_CHAMPION_STUDENT : MachineAchievement.CIRCLE_CHAMPION_SCHOOLKID;
                                // The whole branch is skipped once the achievement is unlocked, so
                                // the page below no longer appears either.
                                if (!getMachine().getAchievementManager().get(achievement).isUnlocked()) {
                                    // First place counts only with a second score behind it; a
                                    // lone score may instead open a CircleChampionPage with that
                                    // holder's display name and score.
                                    if (!singleScore) {
                                        achievementUnlocked = getMachine().unlockAchievement(achievement);
                                        getMachine().getGameData().setCircleChampionTitle(getMachine().getGameData().getDifficulty());
                                    } else if (getMachine() != null && getMachine().getLifecycleState().equals(ActivityState.RUN)) {
                                        // Goes through sceneManager.addChild to get the main layer
                                        // and casts it to MainMenuScene.
                                        final MainMenuScene mainLayer = (MainMenuScene) getMachine().sceneManager.addChild(LayerType.MAIN_LAYER);
                                        String firstPlaceName = rawScoresBuffer.get(0).getScoreHolderDisplayName();
                                        String firstPlaceScore = rawScoresBuffer.get(0).getDisplayScore();
                                        // At most one circle champion page per week
                                        if (mainLayer.isParentCurrent() && mainLayer.getMachine().getGameData().getTutorialCircleEmptyTime() + (604800000L) < System.currentTimeMillis() && mainLayer.getResources().forceTutorial(new CircleChampionPage(mainLayer.getMachine(), firstPlaceName, firstPlaceScore))) {
                                            mainLayer.getMachine().getGameData().markTutorialCircleEmpty();
                                        }
                                    }
                                }
                            }
                            // Flushing and marking the change happen only when some unlock call
                            // returned true.
                            if (achievementUnlocked) {
                                getMachine().getAchievementManager().flush();
                                getMachine().getGameData().setAchievementsChanged(true);
                            }
                        }
                    }
                } else {
                    updatePlayer((Player) null);
                    updateScore("", 0, null);
                }
            }
        } finally {
            // Runs on every path, including when the activity was not running or an exception
            // escaped, so the difficulty menu can reappear and the result buffer is released once.
            setEnabledAndRefresh(false);
            leaderboard.release();
        }
    }
}
