/*
 * Keeps the game's stored settings and progress flags for cloud save, and sends battle, result and
 * point statistics to the activity's achievement manager. Stored values go through the inherited
 * getValue and setValue under GameSetting keys, and the base class gets the full key list from
 * getKeys. The private difficulty helpers pick the per-difficulty key or event, and return null
 * when the difficulty matches none of the five. The per-player win and loss tallies and the
 * current PlayMode live only in fields and are never written through setValue. After each load,
 * onLoaded makes the activity reapply its settings.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;

import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.games.library.cloudsave.CloudSaveGame;

/**
 * Each Boolean, Integer and Long accessor casts and unboxes what getValue returns, so its key must
 * hold a non-null value of that exact type: another type throws ClassCastException and a null
 * throws NullPointerException.
 */
final class GameProgress extends CloudSaveGame {
    /**
     * values() returns a fresh copy on every call, so the array is built once and getKeys hands
     * the same instance, holding every GameSetting constant, to the base class each time.
     */
    private static final GameSetting[] settingKeys = GameSetting.values();
    /**
     * Set only through setChallenge and read only through getChallenge. It starts at THE_CHALLENGE
     * for each new instance and is not one of the stored settings.
     */
    private PlayMode challenge = PlayMode.THE_CHALLENGE;
    /**
     * Indexed by PlayerSide.getIndex, one slot per player.
     */
    private final int[] wins = new int[2];
    /**
     * Both arrays start at zero and change only in recordBattleWon, recordBattleLost and
     * resetCounters. A win for one side is always counted as a loss for the other, so wins for
     * PLAYER_1 track losses for PLAYER_2 and the reverse.
     */
    private final int[] losses = new int[2];

    GameProgress(TheNumbersMachine activity) {
        super(activity);
    }

    /**
     * Two-level lookup, by difficulty first and then by battle type: ONLINE_BATTLE at HARD yields
     * ONLINE_BATTLES_WON_HARD. A null difficulty, or a type outside the three cases, leaves result
     * null, and a null type with a matched difficulty throws NullPointerException from the switch.
     */
    private static GameEvent wonBattleStat(final BattleType type, final Difficulty difficulty) {
        GameEvent result = null;
        if (Difficulty.VERY_EASY.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_WON_VERY_EASY;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_WON_VERY_EASY;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_WON_VERY_EASY;
                    break;
            }
        } else if (Difficulty.EASY.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_WON_EASY;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_WON_EASY;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_WON_EASY;
                    break;
            }
        } else if (Difficulty.NORMAL.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_WON_NORMAL;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_WON_NORMAL;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_WON_NORMAL;
                    break;
            }
        } else if (Difficulty.HARD.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_WON_HARD;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_WON_HARD;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_WON_HARD;
                    break;
            }
        } else if (Difficulty.VERY_HARD.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_WON_VERY_HARD;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_WON_VERY_HARD;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_WON_VERY_HARD;
                    break;
            }
        }
        return result;
    }

    /**
     * Mirror of wonBattleStat for the lost events, with the same null results: QUICK_BATTLE at
     * VERY_EASY yields QUICK_BATTLES_LOST_VERY_EASY.
     */
    private static GameEvent lostBattleStat(final BattleType type, final Difficulty difficulty) {
        GameEvent result = null;
        if (Difficulty.VERY_EASY.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_LOST_VERY_EASY;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_LOST_VERY_EASY;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_LOST_VERY_EASY;
                    break;
            }
        } else if (Difficulty.EASY.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_LOST_EASY;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_LOST_EASY;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_LOST_EASY;
                    break;
            }
        } else if (Difficulty.NORMAL.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_LOST_NORMAL;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_LOST_NORMAL;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_LOST_NORMAL;
                    break;
            }
        } else if (Difficulty.HARD.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_LOST_HARD;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_LOST_HARD;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_LOST_HARD;
                    break;
            }
        } else if (Difficulty.VERY_HARD.equals(difficulty)) {
            switch (type) {
                case LOCAL_BATTLE:
                    result = GameEvent.LOCAL_BATTLES_LOST_VERY_HARD;
                    break;
                case ONLINE_BATTLE:
                    result = GameEvent.ONLINE_BATTLES_LOST_VERY_HARD;
                    break;
                case QUICK_BATTLE:
                    result = GameEvent.QUICK_BATTLES_LOST_VERY_HARD;
                    break;
            }
        }
        return result;
    }

    /**
     * Maps each of the five difficulties to its own title key and returns null for anything else.
     * A null difficulty also gives null, because the constant is always the receiver of equals.
     */
    private static GameSetting worldChampionTitle(final Difficulty difficulty) {
        return (Difficulty.VERY_EASY.equals(difficulty)) ? GameSetting.OWN_OF_WORLD_CHAMPION_VERY_EASY_TITLE :
                (Difficulty.EASY.equals(difficulty)) ? GameSetting.OWN_OF_WORLD_CHAMPION_EASY_TITLE :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameSetting.OWN_OF_WORLD_CHAMPION_NORMAL_TITLE :
                                (Difficulty.HARD.equals(difficulty)) ? GameSetting.OWN_OF_WORLD_CHAMPION_HARD_TITLE :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameSetting.OWN_OF_WORLD_CHAMPION_VERY_HARD_TITLE : null;
    }

    /**
     * Same mapping as worldChampionTitle, for the circle champion flags.
     */
    private static GameSetting circleChampionTitle(final Difficulty difficulty) {
        return (Difficulty.VERY_EASY.equals(difficulty)) ? GameSetting.OWN_OF_CIRCLE_CHAMPION_VERY_EASY_TITLE :
                (Difficulty.EASY.equals(difficulty)) ? GameSetting.OWN_OF_CIRCLE_CHAMPION_EASY_TITLE :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameSetting.OWN_OF_CIRCLE_CHAMPION_NORMAL_TITLE :
                                (Difficulty.HARD.equals(difficulty)) ? GameSetting.OWN_OF_CIRCLE_CHAMPION_HARD_TITLE :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameSetting.OWN_OF_CIRCLE_CHAMPION_VERY_HARD_TITLE : null;
    }

    /**
     * Same mapping as worldChampionTitle, for the day champion flags.
     */
    private static GameSetting dayChampionTitle(final Difficulty difficulty) {
        return (Difficulty.VERY_EASY.equals(difficulty)) ? GameSetting.OWN_OF_DAY_CHAMPION_VERY_EASY_TITLE :
                (Difficulty.EASY.equals(difficulty)) ? GameSetting.OWN_OF_DAY_CHAMPION_EASY_TITLE :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameSetting.OWN_OF_DAY_CHAMPION_NORMAL_TITLE :
                                (Difficulty.HARD.equals(difficulty)) ? GameSetting.OWN_OF_DAY_CHAMPION_HARD_TITLE :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameSetting.OWN_OF_DAY_CHAMPION_VERY_HARD_TITLE : null;
    }


    /**
     * Key under which setCustomFormulaScore stores, and getCustomFormula reads, the integer code
     * of the formula for that difficulty.
     */
    private static GameSetting customFormulaKey(final Difficulty difficulty) {
        return (Difficulty.VERY_EASY.equals(difficulty)) ? GameSetting.BATTLE_CUSTOM_FORMULA_VERY_EASY :
                (Difficulty.EASY.equals(difficulty)) ? GameSetting.BATTLE_CUSTOM_FORMULA_EASY :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameSetting.BATTLE_CUSTOM_FORMULA_NORMAL :
                                (Difficulty.HARD.equals(difficulty)) ? GameSetting.BATTLE_CUSTOM_FORMULA_HARD :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameSetting.BATTLE_CUSTOM_FORMULA_VERY_HARD : null;
    }

    /**
     * Key of the per-difficulty win flag, shared by setWin and isWon.
     */
    private static GameSetting winKey(final Difficulty difficulty) {
        return (Difficulty.VERY_EASY.equals(difficulty)) ? GameSetting.WIN_VERY_EASY :
                (Difficulty.EASY.equals(difficulty)) ? GameSetting.WIN_EASY :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameSetting.WIN_NORMAL :
                                (Difficulty.HARD.equals(difficulty)) ? GameSetting.WIN_HARD :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameSetting.WIN_VERY_HARD : null;
    }

    final boolean isShowIntroduction() {
        return ((Boolean) getValue(GameSetting.SHOW_INTRODUCTION)).booleanValue();
    }

    /**
     * The difficulty is stored as an integer code, and Difficulty.fromCode turns it back into the
     * enum.
     */
    final Difficulty getDifficulty() {
        return Difficulty.fromCode(((Integer) getValue(GameSetting.DIFFICULTY)).intValue());
    }

    final PlayMode getChallenge() {
        return challenge;
    }

    /**
     * Returns the epoch-millisecond time last written by markTutorialCircleEmpty.
     */
    final long getTutorialCircleEmptyTime() {
        return ((Long) getValue(GameSetting.SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS)).longValue();
    }

    /**
     * Stores the device wall-clock time, so the value moves if the system clock is changed.
     */
    final void markTutorialCircleEmpty() {
        setValue(GameSetting.SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS, Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Clears the flag by writing false; no method of this class sets it back to true.
     */
    final void resetAdmobEditorIdOk() {
        setValue(GameSetting.CONTROL_ADMOB_EDITOR_ID_OK, Boolean.FALSE);
    }

    /**
     * isTutorialRead treats a blank list as nothing read, so after this call it returns false for
     * every row count unless the mode is ALWAYS_SHOW.
     */
    final void clearTutorialsRead() {
        setValue(GameSetting.TUTORIALS_READED, "");
    }

    final boolean isTutorialEnabled() {
        return ((Boolean) getValue(GameSetting.TUTORIAL_ENABLED)).booleanValue();
    }

    final boolean isSmokeEffectsEnabled() {
        return ((Boolean) getValue(GameSetting.SMOKE_EFFECTS_ENABLED)).booleanValue();
    }

    @Override
    protected final PreferenceKey[] getKeys() {
        return settingKeys;
    }

    /**
     * Returns the in-memory tally for that side by getIndex. An index other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    final int getWins(final PlayerSide from) {
        return wins[from.getIndex()];
    }

    /**
     * With a difficulty, reads the per-type-and-difficulty event that wonBattleStat picks. With
     * null, reads the per-type total that recordBattleWon raises on every call, and a type outside
     * the three cases leaves the count at 0.
     */
    final long getBattlesWon(final BattleType type, final Difficulty difficulty) {
        long battles = 0;
        if (difficulty != null) {
            battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(wonBattleStat(type, difficulty)).getCount();
        } else {
            switch (type) {
                case LOCAL_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.LOCAL_BATTLES_WON).getCount();
                    break;
                case ONLINE_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.ONLINE_BATTLES_WON).getCount();
                    break;
                case QUICK_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.QUICK_BATTLES_WON).getCount();
                    break;
            }
        }
        return battles;
    }

    /**
     * Only PLAYER_1's results are counted. For any other side nothing is incremented and 0 is
     * returned.
     */
    final long recordResultsFound(final PlayerSide player, final Difficulty difficulty, final int points) {
        long result = 0;
        if (PlayerSide.PLAYER_1.equals(player)) {
            ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.RESULTS_FOUND);
            // The difficulty-specific event is skipped for a null difficulty, but the overall
            // count above still grows.
            if (difficulty != null) {
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.fromDifficulty(difficulty));
            }
            // Zero or negative points record no ball-count event.
            if (points > 0) {
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.fromBallCount(points, null));
            }
            // Reads the total after the increments above, so the returned number already includes
            // this result.
            result = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.RESULTS_FOUND).getCount();
        }
        return result;
    }

    final void addPointsEarned(final Difficulty difficulty, final int points) {
        // Adds the same amount to the overall counter and to the per-difficulty counter: 30 points
        // at NORMAL adds 30 to POINTS_EARNED and 30 to POINTS_EARNED_NORMAL. For a difficulty
        // outside the five, difficultyEvent stays null and is passed to incrementEvent as it is.
        GameEvent overallEvent = GameEvent.POINTS_EARNED;
        GameEvent difficultyEvent = (Difficulty.VERY_EASY.equals(difficulty)) ? GameEvent.POINTS_EARNED_VERY_EASY :
                (Difficulty.EASY.equals(difficulty)) ? GameEvent.POINTS_EARNED_EASY :
                        (Difficulty.NORMAL.equals(difficulty)) ? GameEvent.POINTS_EARNED_NORMAL :
                                (Difficulty.HARD.equals(difficulty)) ? GameEvent.POINTS_EARNED_HARD :
                                        (Difficulty.VERY_HARD.equals(difficulty)) ? GameEvent.POINTS_EARNED_VERY_HARD : null;

        ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEvent(overallEvent, points);
        ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEvent(difficultyEvent, points);
    }

    /**
     * A null formula is stored as code 0. Otherwise the formula's code for this difficulty goes
     * under that difficulty's key, and getCustomFormula later rebuilds a FormulaDefinition from
     * it.
     */
    final void setCustomFormulaScore(final Difficulty difficulty, final FormulaDefinition formula) {
        int value = 0;
        if (formula != null) {
            value = formula.getCode(difficulty);
        }
        setValue(customFormulaKey(difficulty), Integer.valueOf(value));
    }

    final void setChallenge(PlayMode toSet) {
        challenge = toSet;
    }

    /**
     * Appends the row count to a dash-separated list, but only when isTutorialRead says it is not
     * there yet. With nothing stored, 3 rows gives 3, and marking 5 rows after that gives 3-5.
     * Under ALWAYS_SHOW, isTutorialRead returns true, so nothing is written.
     */
    final void markTutorialRead(final Config config) {
        if (!isTutorialRead(config.getRows(), config.getLayout())) {
            final String toAdd = Integer.toString(config.getRows());
            final String readed = (String) getValue(GameSetting.TUTORIALS_READED);
            // A null or blank list is replaced rather than extended, so no leading dash is
            // written.
            setValue(GameSetting.TUTORIALS_READED, ((readed == null) || (readed.trim().length() == 0)) ? toAdd : (new StringBuilder()).append(readed).append("-").append(toAdd).toString());
        }
    }

    /**
     * While the stored counter is below 4, it grows by toAdd and the method returns false. Once it
     * reaches 4 or more, it is reset to 0 and the method returns true. With toAdd 1 and a counter
     * of 0, calls one to four return false and move the counter to 4, and the fifth call returns
     * true.
     */
    final boolean shouldShowInterstitial(final int toAdd) {
        final GameSetting key = GameSetting.INTERSTITIAL_ADS_COUNTER;
        final int adsCounter = ((Integer) getValue(key)).intValue();
        final boolean result = adsCounter >= 4;
        if (result) {
            setValue(key, Integer.valueOf(0));
        } else {
            setValue(key, Integer.valueOf(adsCounter + toAdd));
        }
        return result;
    }

    /**
     * Under ALWAYS_SHOW this returns true without looking at the stored list. Otherwise it looks
     * for the row count among the dash-separated entries.
     */
    final boolean isTutorialRead(final int rowsNumber, final ShowMode mode) {
        if (mode.equals(ShowMode.ALWAYS_SHOW)) {
            return true;
        }

        final String readed = (String) getValue(GameSetting.TUTORIALS_READED);
        if ((readed == null) || (readed.trim().length() == 0)) {
            return false;
        }

        final String[] allReaded = readed.split("-");
        final String toSearch = Integer.toString(rowsNumber);
        // Compares whole entries, scanning from the last one back, so 3 is not found in 13-23.
        for (int i = allReaded.length; --i >= 0; ) {
            if (toSearch.equals(allReaded[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the same flag that setWin sets and that isWinVeryEasy through isWinVeryHard read
     * directly.
     */
    final boolean isWon(final Difficulty difficulty) {
        return ((Boolean) getValue(winKey(difficulty))).booleanValue();
    }

    final int getLosses(final PlayerSide from) {
        return losses[from.getIndex()];
    }

    /**
     * Mirror of getBattlesWon over the lost events: a difficulty selects lostBattleStat, and null
     * selects the per-type total.
     */
    final long getBattlesLost(final BattleType type, final Difficulty difficulty) {
        long battles = 0;
        if (difficulty != null) {
            battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(lostBattleStat(type, difficulty)).getCount();
        } else {
            switch (type) {
                case LOCAL_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.LOCAL_BATTLES_LOST).getCount();
                    break;
                case ONLINE_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.ONLINE_BATTLES_LOST).getCount();
                    break;
                case QUICK_BATTLE:
                    battles = ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.QUICK_BATTLES_LOST).getCount();
                    break;
            }
        }
        return battles;
    }

    /**
     * Runs after every load, whether or not the load came from synchronization, so the activity
     * always reapplies the settings just read.
     */
    @Override
    public final void onLoaded(boolean changeDueToSynchronization) {
        ((TheNumbersMachine) getActivity()).applySettings();
    }

    final boolean hasWorldChampionTitle(final Difficulty difficulty) {
        return ((Boolean) getValue(worldChampionTitle(difficulty))).booleanValue();
    }

    /**
     * Only PLAYER_1 has a count, and other sides get 0. The event read is whatever
     * GameEvent.fromDifficulty maps a null difficulty to.
     */
    final long getResultsFound(final PlayerSide player) {
        return (PlayerSide.PLAYER_1.equals(player)) ? ((TheNumbersMachine) getActivity()).getAchievementManager().getEventProgress(GameEvent.fromDifficulty((Difficulty) null)).getCount() : 0L;
    }

    final void recordBattleWon(final BattleType type, final Difficulty difficulty) {
        // The local player's win is the opponent's loss, so both tallies move together.
        ++wins[PlayerSide.PLAYER_1.getIndex()];
        ++losses[PlayerSide.PLAYER_2.getIndex()];
        // The per-difficulty event is looked up here but incremented last, after the per-type
        // total. With a null difficulty it is null.
        final GameEvent overallEvent = wonBattleStat(type, difficulty);
        switch (type) {
            case LOCAL_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.LOCAL_BATTLES_WON);
                break;
            case ONLINE_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.ONLINE_BATTLES_WON);
                break;
            case QUICK_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.QUICK_BATTLES_WON);
                break;
            // Any other type goes to reportUnsupported and raises no per-type total, but the
            // per-difficulty increment after the switch still runs.
            default:
                BattleType.reportUnsupported(type);
                break;
        }
        ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(overallEvent);
    }

    /**
     * The title and win setters only ever write true; no method of this class clears those flags.
     */
    final void setWorldChampionTitle(final Difficulty difficulty) {
        setValue(worldChampionTitle(difficulty), Boolean.TRUE);
    }

    /**
     * Reverse of recordBattleWon: PLAYER_2 gains a win and PLAYER_1 a loss, then the per-type lost
     * event and the per-difficulty lost event are raised in that order.
     */
    final void recordBattleLost(final BattleType type, final Difficulty difficulty) {
        ++wins[PlayerSide.PLAYER_2.getIndex()];
        ++losses[PlayerSide.PLAYER_1.getIndex()];
        final GameEvent overallEvent = lostBattleStat(type, difficulty);
        switch (type) {
            case LOCAL_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.LOCAL_BATTLES_LOST);
                break;
            case ONLINE_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.ONLINE_BATTLES_LOST);
                break;
            case QUICK_BATTLE:
                ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(GameEvent.QUICK_BATTLES_LOST);
                break;
            default:
                BattleType.reportUnsupported(type);
                break;
        }
        ((TheNumbersMachine) getActivity()).getAchievementManager().incrementEventByOne(overallEvent);
    }

    /** Flags that the game's screens set; nothing reads them back. */
    private boolean running, achievementsChanged, rewardPending, progressVisible;

    final void setRunning(final boolean running) {
        this.running = running;
    }

    final void setAchievementsChanged(final boolean achievementsChanged) {
        this.achievementsChanged = achievementsChanged;
    }

    final void setRewardPending(final boolean rewardPending) {
        this.rewardPending = rewardPending;
    }

    final void setProgressVisible(final boolean progressVisible) {
        this.progressVisible = progressVisible;
    }

    /**
     * Unlike the title and win flags, this flag can be turned off as well as on.
     */
    final void setShowIntroduction(boolean value) {
        setValue(GameSetting.SHOW_INTRODUCTION, Boolean.valueOf(value));
    }

    final boolean hasCircleChampionTitle(final Difficulty difficulty) {
        return ((Boolean) getValue(circleChampionTitle(difficulty))).booleanValue();
    }

    final void setCircleChampionTitle(final Difficulty difficulty) {
        setValue(circleChampionTitle(difficulty), Boolean.TRUE);
    }

    final boolean hasDayChampionTitle(final Difficulty difficulty) {
        return ((Boolean) getValue(dayChampionTitle(difficulty))).booleanValue();
    }

    final void setDayChampionTitle(final Difficulty difficulty) {
        setValue(dayChampionTitle(difficulty), Boolean.TRUE);
    }

    final void setWin(final Difficulty difficulty) {
        setValue(winKey(difficulty), Boolean.TRUE);
    }

    /**
     * Rebuilds the formula from its stored code. Any exception from the constructor yields null
     * instead, so callers must handle a null formula.
     */
    final FormulaDefinition getCustomFormula(final Difficulty difficulty) {
        final int value = ((Integer) getValue(customFormulaKey(difficulty))).intValue();
        FormulaDefinition result = null;
        try {
            result = new FormulaDefinition(value);
        } catch (Exception ex) {
            // nothing to do
        }
        return result;
    }

    /**
     * The cover image and the description of the cloud save both come from CurrentYear helpers
     * that are given the activity.
     */
    @Override
    public final Bitmap getCoverImage() {
        return CurrentYear.getAppIconBitmap((TheNumbersMachine) getActivity());
    }

    @Override
    public final String getDescription() {
        return CurrentYear.buildBackupLabel((TheNumbersMachine) getActivity());
    }

    /**
     * Computed through SpritePool on every call; nothing here caches the result.
     */
    @Override
    public final String getPassphrase() {
        return SpritePool.getPublicKeyPart(getActivity(), 8, 16);
    }

    @Override
    public final int getSlotIndex() {
        // Slot of this snapshot, apart from the other snapshots of the game.
        return 1;
    }

    /**
     * These five getters read the win keys directly, and give the same answer as isWon with the
     * matching difficulty.
     */
    final boolean isWinVeryEasy() {
        return ((Boolean) getValue(GameSetting.WIN_VERY_EASY)).booleanValue();
    }

    final boolean isWinEasy() {
        return ((Boolean) getValue(GameSetting.WIN_EASY)).booleanValue();
    }

    final boolean isWinNormal() {
        return ((Boolean) getValue(GameSetting.WIN_NORMAL)).booleanValue();
    }

    final boolean isWinHard() {
        return ((Boolean) getValue(GameSetting.WIN_HARD)).booleanValue();
    }

    final boolean isWinVeryHard() {
        return ((Boolean) getValue(GameSetting.WIN_VERY_HARD)).booleanValue();
    }

    /**
     * A separate flag that only setWorldChampionAllCategories sets; it is not derived from the
     * five per-difficulty world champion flags.
     */
    final boolean hasWorldChampionAllCategories() {
        return ((Boolean) getValue(GameSetting.OWN_OF_WORLD_CHAMPION_ALL_CATEGORIES_TITLE)).booleanValue();
    }

    /**
     * Zeroes both tallies for each side in GameConstants.PLAYERS, and leaves the stored settings
     * and achievement counts untouched.
     */
    final void resetCounters() {
        for (final PlayerSide player : GameConstants.PLAYERS) {
            wins[player.getIndex()] = 0;
            losses[player.getIndex()] = 0;
        }
    }

    final void setWorldChampionAllCategories() {
        setValue(GameSetting.OWN_OF_WORLD_CHAMPION_ALL_CATEGORIES_TITLE, Boolean.TRUE);
    }
}
