package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Player;

import java.util.ArrayList;

/**
 * <p>The abstract class representing the game of one player.</p>
 */
abstract class BaseGame extends ExtendedGameState implements org.andengine.b.b.c.a {

    protected int stepCount;

    /** L'instant de départ d'un jeu au format long (System.currentTimeMillis) */
    private transient long startTime;
    int currentPlayer;
    /** Le dernier score enregistré */
    private transient long lastScore;

    /** Détermine si le jeu est prêt */
    boolean ready = true;
    /** Le type de joueur pour ce jeu */
    private final PlayerType gameMode;

    /** L'état de la partie */
    private PlayState state;

    /** Le gestionnaire de la scène */
    final GameSceneBase manager;

    /** Le temps au dernier tick du timer */
    private long lastTick;

    /** Le nombre de scores validés depuis le lancement de la partie */
    private int runCount;
    /** L'écouteur enregistré auprès de la scène pendant la partie */
    private final GameSceneListener listener;

    /**
     * <p>Creates a new {@code BaseGame}.</p>
     *
     * @param iState
     *            the game manager.
     * @param iMode
     *            the player type.
     * @param iOwner
     *            the owning player.
     * @param iManager
     *            the scene manager.
     */
    BaseGame(final GameManager iState, final PlayerType iMode, final PlayerSide iOwner, final GameSceneBase iManager) {
        super(iOwner, iState);
        gameMode = iMode;
        state = PlayState.NONE;
        manager = iManager;
        listener = new GameSceneListener(this, this);
    }

    static void emptyHook() {
    }

    static MultiplayerPlayer asMultiplayerPlayer(final BaseGame iState) {
        return (iState instanceof MultiplayerPlayer) ? (MultiplayerPlayer) iState : null;
    }

    private BoardCell findCell(final int iType, final int iIndex) {
        // Type 2 looks up the equation row and type 1 the cell grid; indices are 1-based, so index
        // 0, a negative index or one past the size gives null.
        if ((iType == 2) && (iIndex > 0) && (iIndex <= getGameMode().getResultCount())) {
            return getEquationRow().getCell(iIndex);
        }
        if ((iType == 1) && (iIndex > 0) && (iIndex <= getGameMode().getMaxPlayers())) {
            return getCellGrid().getCell(iIndex);
        }

        return null;
    }

    /**
     * Decodes a resource string with AdsUtils.encodeWithKey and returns the slice between iStart
     * and iEnd; when that range is out of bounds the whole decoded string is returned instead of
     * throwing.
     */
    static String getPublicKeyPart(final Context iContext, final int iStart, final int iEnd) {
        final String decoded =
            AdsUtils.encodeWithKey(iContext.getString(R.string.obfuscated_google_play_public_key_part_2_for_tnm));
        String result = decoded;
        try {
            result = decoded.substring(iStart, iEnd);
        } catch (final IndexOutOfBoundsException eException) {
        }
        return result;
    }

    static void placeAndRefresh(final BallSprite iCell, final BallType iValue) {
        iCell.setCurrentState(iValue);
        if (iCell.getCurrentCell() instanceof GridCell) {
            iCell.getCurrentCell().onStateChanged(iCell.getCurrentCell().getState());
            iCell.getCurrentCell().refresh();
            iCell.setCurrentState(iCell.getCurrentCell().getBall().getCurrentState());
        }
    }

    /**
     * <p>Applies the penalty computed from the error count to the score displays and the game data.</p>
     *
     * @param game
     *            the game to update.
     */
    static void applyPenalty(final BaseGame game) {
        final GipSaveState saveState = game.getBall();
        if (saveState != null) {
            final ScoreTextLabel label = game.getScoreCounter();
            // The penalty grows with the square of the error count and is never positive: with a
            // penalty factor of 3 and 4 errors it is -3 * 4 * 4 = -48.
            final int penalty =
                -game.getDifficulty().getPenalty() * saveState.getMistakeCount() * saveState.getMistakeCount();
            if (label != null) {
                // The label shows the negated value, so a penalty of -48 shows 48, while
                // the HUD counter and the game data below receive the negative value.
                label.showText(-penalty);
            }
            final ScoreCounter counter = game.manager.getHudLayer();
            final ScoreGearSprite indicator = game.manager.getBallLayer();
            if (indicator != null) {
                indicator.animate(penalty < 0);
            }
            if (counter != null) {
                // The HUD counter change is scaled by the difficulty's score factor: a factor of
                // 10 turns a -48 penalty into -480.
                counter.setValue(counter.getValue() + game.getDifficulty().getScoreBonus() * penalty, true);
            }
            // Called only when a save state exists; with zero errors the penalty is 0 and the
            // score data is left unchanged in value.
            game.getInventory().addToStat41(penalty);
        }
    }

    private LevelPointer getListener() {
        return manager.getPhysicsWorld();
    }

    static void markNotReady(final BaseGame game) {
        game.ready = false;
    }

    /**
     * <p> Returns the score label.</p>
     *
     * @return the score label.
     */
    abstract ScoreTextLabel getScoreCounter();

    /**
     * <p> Returns the cell grid of the owning player.</p>
     *
     * @return the cell grid.
     */
    @Override
    final CellGrid getCellGrid() {
        return manager.getScoreBoard(getMode());
    }

    /**
     * <p> Returns the equation row of the owning player.</p>
     *
     * @return the equation row.
     */
    @Override
    final EquationRow getEquationRow() {
        return manager.getBallCounter(getMode());
    }

    /**
     * <p>Returns all the sprites of the current player as an array.</p>
     *
     * @return all sprites.
     */
    final WidgetButton[] getSprites() {
        final ArrayList<WidgetButton> result = new ArrayList<WidgetButton>();
        addSprites(result);
        return result.toArray(new WidgetButton[result.size()]);
    }

    /**
     * <p>Test if is HUMAN mode.</p>
     *
     * @return {@code true} if the owning player is a {@link com.galnotia.games.thenumbersmachine.PlayerType
     *         local human player} {@code false} otherwise.
     */
    final boolean isHumanMode() {
        return PlayerType.LOCALE_HUMAN.equals(gameMode);
    }

    final Integer[] getCellIndices() {
        return getCellGrid().getBallValues();
    }

    final int getCellCount() {
        return getCellGrid().countPositiveBalls();
    }

    /**
     * <p> Returns the scene manager.</p>
     *
     * @return the manager associated with the scene.
     */
    @Override
    final GameSceneBase getGameScene() {
        return this.manager;
    }

    /**
     * <p> Returns the game manager.</p>
     *
     * @return the game manager given to the constructor.
     */
    final GameManager getGameManager() {
        return getScene();
    }

    /**
     * Allow the subclass to run its own code when the game is stopped.
     */
    protected abstract void onPrepare();

    /**
     * <p> Returns the main activity.</p>
     *
     * @return the main activity.
     */
    final TheNumbersMachine getActivity() {
        return getGameManager().getMachine();
    }

    // On réinitialise toutes les cellules
    protected final void resetCells() {
        currentPlayer = 0;
        getCellGrid().clearCells();
        getEquationRow().clearCells();
    }

    /**
     * <p> Resets the step count.</p>
     */
    protected final void resetStep() {
        stepCount = 0;
        listener.r();
    }

    /**
     * <p> Clears the step.</p>
     */
    protected final void clearStep() {
        resetStep();
    }

    final byte getGridSize() {
        return getGameMode().getResultCount();
    }

    protected abstract void onGameSuccess();

    /**
     * <p> Stops the background animation.</p>
     */
    final void stopAnimations() {
        final GearLevelElement animator = manager.getAnimator();
        if (animator != null) {
            animator.resetAnimation();
        }
    }

    final void refreshRow() {
        getEquationRow().resetSlots();
    }

    /**
     * <p> Updates the game status.</p>
     */
    final synchronized void updateGame() {
        // Stays 0 unless the game is timed and the increment reaches the score limit, so
        // computeScore gets 0 for untimed games.
        float elapsedTimerPercent = 0f;
        final GipSaveState gip = getBall();
        if ((gip != null) && (getInventory() != null)) {
            final GameData data = getInventory();
            // On calcule le gain du joueur
            final int total = manager.getBallCounter(getMode()).submit(this, data);
            final int old = getLevel().getMaxFor(getDifficulty());
            final int min = getLevel().getCountFor(getDifficulty());
            final int limite = getLevel().getMinFor(getDifficulty());
            final int increment = total - old;
            // Only an increment at or above the level's score limit counts as a valid result;
            // anything below only shows the failure display.
            if (increment >= limite) {
                final long originalNumberCount =
                    getGameManager().getMachine().getGameData().recordResultsFound(getMode(), getDifficulty(), increment);
                final int maxScore = getEquationRow().computeScore();
                if (isTimed()) {
                    if (gip.getMistakeCount() == 0) {
                        // With no errors the cycle count is raised to at least 2 before the ratio
                        // is taken: with 5 difficulty cycles that gives at least 2 / 5 = 0.4.
                        if (gip.getScore() <= 1) {
                            gip.setScore(2);
                        }
                        elapsedTimerPercent = ((float) gip.getScore()) / ((float) getDifficulty().timeLimit);
                    } else {
                        // Any error drops the ratio to one cycle: with 5 difficulty cycles that is
                        // 1 / 5 = 0.2.
                        elapsedTimerPercent = 1f / ((float) getDifficulty().timeLimit);
                    }
                    // Errors and cycles are reset only after the ratio above is computed, because
                    // the ratio reads the error count and cycle count before reset.
                    gip.resetMistakes();
                    gip.setScore(getDifficulty().timeLimit);
                    // The increment is taken off the remaining time, so a large result can bring
                    // it to zero or below and end the round further down.
                    gip.setBestScore(gip.getBestScore() - increment);
                }
                float progress = 100f;
                if (hasProgressBar()) {
                    if (gip.getBestScore() > 0) {
                        final long limitTime = getInventory().getTimeKey();
                        // Progress is the share of the time limit already used: a limit of 60000
                        // with 15000 remaining gives (60000 - 15000) * 100 / 60000 = 75; with no
                        // time left it stays at 100.
                        progress = ((limitTime - gip.getBestScore()) * 100) / limitTime;
                    }
                    final LevelPointer timer = getListener();
                    if (timer != null) {
                        timer.setValue(progress, false, 0, true);
                    }
                }
                computeScore(elapsedTimerPercent, total, old, min, increment, maxScore);
                runCount++;
                getResultCounter().setDefaultValue(true);
                manager.playWobbleEffect(this);
                notifyGameEvent(getResultCounter().getEffect());
                for (final MachineAchievement achievement : MachineAchievement.calculatorGroup) {
                    // An achievement of the calculator group unlocks only when the recorded count
                    // equals its first argument exactly, so passing it without hitting that value
                    // unlocks nothing.
                    if (originalNumberCount == ((Integer) achievement.getArgs()[0]).intValue()) {
                        getGameManager().getMachine().unlockAchievement(achievement);
                    }
                }
                // Si le timer est à zéro le jeu est terminé
                if (gip.getBestScore() <= 0) {
                    endRound(true, true);
                }
            } else {
                getResultCounter().showFailure();
            }
        }
    }

    /**
     * <p> Returns the result counter of the owning player.</p>
     *
     * @return the counter.
     */
    @Override
    final ResultCounter getResultCounter() {
        return manager.getBallStash(getMode());
    }

    /**
     * <p>Test game availability for the current player.</p>
     *
     * @return {@code true} if is available {@code false} otherwise.
     */
    protected abstract boolean isAvailable();

    /**
     * <p> Returns the result panel of the owning player.</p>
     *
     * @return the result panel.
     */
    @Override
    final ResetResultButton getResetButton() {
        return manager.getResultPanel(getMode());
    }

    /**
     * <p>Test if the game is ended for current player.</p>
     *
     * @return {@code true} if the game is over, {@code false} otherwise.
     */
    abstract boolean isEnded();

    /**
     * <p>Compute the game score given all parameters.</p>
     *
     * @param iTotalTimePortionSpent
     *            the elapsed time.
     * @param iScore
     *            the current score.
     * @param iBaseScore
     *            the former score.
     * @param iMinimalScore
     *            the level limit.
     * @param iDeltaSore
     *            the score difference between new and former.
     * @param iMaximalScore
     *            the maximal score of the equation row.
     * @return the game score.
     */
    protected abstract int computeScore(final float iTotalTimePortionSpent, final int iScore, final int iBaseScore, final int iMinimalScore, final int iDeltaSore, final int iMaximalScore);

    final int stopGame(final GameOutcome iPrevious) {
        int result = 0;

        // Does nothing and returns 0 unless the game is running, so a second call after the state
        // has changed has no effect.
        if (PlayState.RUN.equals(state)) {
            final GameData iWithData = getInventory();

            if (isShowingMessages()) {
                getGameManager().getMachine().getHudLayer().clearMessages();
            }
            iWithData.markChanged();
            iWithData.getSave().restoreState();
            getDetails().touch();
            manager.refreshScore();
            final GameSceneBase manager = this.manager;
            final Paddle mLeftPaddle = manager.getLeftPaddle();
            final Paddle mRightPaddle = manager.getRightPaddle();
            final GearGame mSpeedControl = manager.getSpeedControl();
            this.manager.getResources().playSounds(GameEffect.MALUS_FIRST_ALARM);
            if (mLeftPaddle != null) {
                mLeftPaddle.stopPulse();
            }
            if (mRightPaddle != null) {
                mRightPaddle.stopPulse();
            }
            if (mSpeedControl != null) {
                mSpeedControl.resetAnimation();
            }
            // The scene listener added in startGame is removed here, so a stopped game gets no
            // more scene callbacks until it is started again.
            this.manager.removeListener(listener);

            if (GameOutcome.LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL.equals(iPrevious)) {
                final LevelProvider mNextWorld = getLevel().getNext();
                // The next level is initialised before it becomes the current level, so progress
                // already holds data for it when setLevel runs; the save then keeps it as current.
                getDetails().unlockLevel(mNextWorld, true);
                setLevel(mNextWorld, true);
                getDetails().startSaveThread();
            } else if (GameOutcome.LEVEL_SUCCESS.equals(iPrevious) || GameOutcome.LEVEL_FAILED.equals(iPrevious)
                || GameOutcome.GAME_SUCCESS.equals(iPrevious) || GameOutcome.GAME_FAILED.equals(iPrevious)) {
                // The success count is raised only for LEVEL_SUCCESS and GAME_SUCCESS, while
                // commit and the play count apply to all four outcomes of this branch.
                if (GameOutcome.LEVEL_SUCCESS.equals(iPrevious) || GameOutcome.GAME_SUCCESS.equals(iPrevious)) {
                    iWithData.incrementSuccessCount();
                }

                iWithData.markChanged();
                iWithData.incrementPlayCount();
                if (GameOutcome.LEVEL_SUCCESS.equals(iPrevious)) {
                    // After a plain level success the next level data, when present, becomes the
                    // current level; when it is null the level stays as it was.
                    final GameData mNextLevelDataWithState = getDetails().getNextLevel();
                    if (mNextLevelDataWithState != null) {
                        setLevel(mNextLevelDataWithState.getKey(), true);
                    }
                    getDetails().startSaveThread();
                }
            }
            // Create the verification code if needed
            VerificationCode code;
            if (isTimed()) {
                try {
                    // Only a game success builds the code with the difficulty; any exception while
                    // building it is logged and leaves no code, so nothing is submitted.
                    if (iPrevious.equals(GameOutcome.GAME_SUCCESS)) {
                        code = new VerificationCode(getDetails().getGameId(), iWithData, getDifficulty());
                    } else {
                        code = new VerificationCode(getDetails().getGameId(), iWithData);
                    }
                } catch (final Exception e) {
                    ExceptionLogger.logException(e);
                    code = null;
                }
            } else {
                code = null;
            }

            onPrepare();

            // The state is set from the outcome only after onPrepare, so the subclass still sees
            // the game as running in that call.
            state = iPrevious.getState();
            if (isTimed()) {
                final boolean mGameOver = PlayState.OVER.equals(iPrevious.getState());

                // Si la partie n'est pas terminée, le score doit être supérieur au précédent pour être enregistré
                if (mGameOver || ((code != null) && (code.getTimestamp() > lastScore))) {
                    // When the game is over with no code, the last score is kept as it was.
                    if (code != null) {
                        lastScore = code.getTimestamp();
                    }
                    result =
                        onGameEnded(getGameManager().getMachine().createGameLayer(getGameMode(), getDifficulty()), code,
                            mGameOver);
                }
            }

        }
        return result;
    }

    final int findCellIndex(final BallType iBonus, final int iValue) {
        return getCellGrid().moveBalls(iBonus, iValue);
    }

    /**
     * <p> Called when the game has been stopped.</p>
     *
     * @param iVM
     *            the saved game.
     * @param iCode
     *            the verification code if any.
     * @param iGameOver
     *            the game is fully over.
     * @return the value returned by {@link #stopGame(GameOutcome)}.
     */
    abstract int onGameEnded(final SavedGame iVM, final VerificationCode iCode, final boolean iGameOver);

    /**
     * <p>Ends the current round and calls the subclass method matching the outcome.</p>
     */
    int endRound(final boolean iIsSuccess, final boolean iCounterRunning) {
        int result = 0;
        // Ignored unless the game is running; stopGame also changes the state, so a second
        // endRound call in the same round does nothing.
        if (PlayState.RUN.equals(state)) {
            final GameData data = getDetails().getCurrent();

            GameOutcome outcome;
            GameEffect effect;
            if (iIsSuccess) {
                // Si le niveau est le dernier du monde
                if (getLevel().isLast()) {
                    outcome = GameOutcome.GAME_SUCCESS;
                    effect = GameEffect.GAME_SUCCESS;
                } else {
                    // A next level with no data yet means it is still locked, so this success
                    // unlocks it.
                    final GameData nextData = (GameData) getDetails().findSlot(getLevel().getNext());
                    // Si le prochain niveau n'est pas encore accessible
                    if (nextData == null) {
                        outcome = GameOutcome.LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL;
                        effect = GameEffect.LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL;
                    } else {
                        outcome = GameOutcome.LEVEL_SUCCESS;
                        effect = GameEffect.LEVEL_SUCCESS;
                    }
                }
            } else {
                if (getLevel().isLastChance()) {
                    outcome = GameOutcome.GAME_FAILED;
                    effect = GameEffect.GAME_FAILED;
                } else {
                    outcome = GameOutcome.LEVEL_FAILED;
                    effect = GameEffect.LEVEL_FAILED;
                }
            }
            // The game is stopped before the effects and callbacks below, so they run with the
            // state taken from the outcome rather than RUN.
            result = stopGame(outcome);

            notifyGameEvent(effect);

            getGameManager().showDialog(new LabelledCounter(this, outcome));

            stopAnimations();

            if (hasProgressBar()) {
                final LevelPointer timer = manager.getPhysicsWorld();
                if (timer != null) {
                    timer.setValue(0, false, 0, iCounterRunning);
                }
            }
            if (outcome.equals(GameOutcome.LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL)) {
                onLevelSuccess(data);
            } else if (outcome.equals(GameOutcome.LEVEL_SUCCESS)) {
                // A plain level success calls onGameStart, matching the abstract method's
                // documented meaning of success without unlocking.
                onGameStart(data);
            } else if (outcome.equals(GameOutcome.LEVEL_FAILED)) {
                onLevelFailed(data);
            } else if (outcome.equals(GameOutcome.GAME_SUCCESS)) {
                onGameSuccess();
            } else if (outcome.equals(GameOutcome.GAME_FAILED)) {
                onGameFailed(data);
            }

            // The level data read before stopGame is committed after the subclass callback, so
            // changes made by the callback are kept.
            data.markChanged();

            onGameEnd(data, outcome);
        }

        return result;
    }

    /**
     * <p> Places a ball on a free cell of the grid.</p>
     *
     * @param iValue
     *            the ball to place.
     * @param iExceptedIndex
     *            the expected index if any, {@code null} otherwise.
     * @return the cell or {@code null} if full.
     */
    final GridCell placeOnCell(final BallType iValue, final Integer iExceptedIndex) {
        final GameSceneBase manager = this.manager;
        final GearCell mCurrentPlayerGameManager = manager.getPlayerLayer();
        // Passing null makes acquireCell look for any free cell in the grid.
        GridCell aTo = acquireCell(null);

        // When the grid is full the method returns null without changing anything; handleCellTap
        // treats this as a failed round.
        if (aTo != null) {
            if (mCurrentPlayerGameManager != null) {
                mCurrentPlayerGameManager.runEffect();
            }
            aTo.placeBall(iValue, iExceptedIndex);
        }
        return aTo;
    }

    /**
     * <p> Called when time elapsed.</p>
     *
     * @param iRemaining
     *            the time value.
     */
    protected abstract void onElapsed(final long iRemaining);

    @Override
    public final void copyFrom(final ExtendedGameState iData) {
        // The cast throws if the data is another kind of ExtendedGameState; null is ignored and
        // the state is left unchanged.
        final BaseGame mModel = (BaseGame) iData;
        if (mModel != null) {
            super.copyFrom(mModel);
            // Sets LOADED, which is one of the states from which startGame accepts a start.
            state = PlayState.LOADED;
        }
    }

    /**
     * <p> Moves a ball to a cell.</p>
     *
     * @param iValue
     *            the ball to move.
     */
    final void moveBall(final BallSprite iValue) {
        moveBallTo(iValue, null);
    }

    final void moveBallTo(final BallSprite iValue, final BoardCell iTo) {
        // A ball with no cell or already selected is not moved.
        if (iValue.hasCell() && !iValue.isSelected2()) {
            try {
                // The ball stays locked while the move is handled and is unlocked in the finally
                // block even when an exception is thrown.
                iValue.setSelected2(true);
                BoardCell aFrom = iValue.getCurrentCell();
                BoardCell aTo = iTo;
                // Without an explicit target, a flagged ball goes to its spot in the equation row
                // and a ball in a bonus cell goes back to a free grid cell; otherwise there is no
                // target and the move is refused.
                if (aTo == null) {
                    if (iValue.isSelectedFlag()) {
                        aTo = getEquationRow().findSlotFor(iValue);
                    } else if (iValue.isInBonusCell()) {
                        aTo = acquireCell(iValue);
                    }
                }
                if (aTo != null) {
                    manager.playBounceEffect(this);
                    getGameManager().getMachine().runOnUpdateThread(new SceneSwapTask(this, iValue, aTo, aFrom));

                    if (this instanceof ScoreSubmitter) {
                        final AdversaryMessage message =
                            iValue.isSelectedFlag() ? AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BAR
                                : AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BOARD;
                        ((ScoreSubmitter) this).submitScore(message, Integer.toString(aFrom.getIndex()),
                            Integer.toString(aTo.getIndex()));
                    }
                } else {
                    final AdversaryMessage message;
                    // Affiche le refus de sortir
                    iValue.animateToBlocked();
                    if (this instanceof ScoreSubmitter) {
                        message =
                            iValue.isSelectedFlag() ? AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BOARD
                                : AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BAR;
                        ((ScoreSubmitter) this).submitScore(message, Integer.toString(aFrom.getIndex()));
                    }
                }
            } finally {
                iValue.setSelected2(false);
            }
        }
    }

    /**
     * <p> Sends an effect to the game manager.</p>
     *
     * @param iEffect
     *            the effect to send.
     */
    protected void notifyGameEvent(final GameEffect iEffect) {
        try {
            getGameManager().getLayerManager().closeDialog();
            getGameManager().showPlayerView(this, iEffect);
        } catch (final Exception eError) {
            ExceptionLogger.logException(eError);
        }
    }

    /**
     * <p>Starts (or restarts) the game session.</p>
     *
     * @param optionId
     *            the chosen restart option.
     * @param iLevel
     *            the level to use, {@code null} for the current one.
     */
    final void startGame(final RestartOption optionId, final LevelProvider iLevel) {
        // A start is accepted only from PAUSE, OVER, LOADED or ONLINE_INITIALIZED, so a call while
        // loading or running is ignored.
        if (PlayState.PAUSE.equals(state) || PlayState.OVER.equals(state) || PlayState.LOADED.equals(state) || PlayState.ONLINE_INITIALIZED.equals(state)) {
            // Empèche tout accès à d'autres fonctions avant que la partie soit démarrée
            state = PlayState.LOADING;
            runCount = 0;
            LevelProvider world;
            GameData datalevel;
            if (RestartOption.RESTART_GAME.equals(optionId)) {
                resetCells();
                if (isTimed()) {
                    final SavedGame model = new SavedGame(getGameManager().getMachine(), getGameMode(), getDifficulty());
                    model.reset();
                    try {
                        model.save(getGameManager().getMachine());
                    } catch (final Exception eError) {
                        ExceptionLogger.logException(eError);
                    }
                }
                reset();
                // reset sets the state back to NONE, so LOADING is set again here.
                state = PlayState.LOADING;
                getDetails().unlockLevel(getLevel(), false);
                world = getLevel();
                setLevel(world, false);
                datalevel = getDetails().findPendingOrFirst();
            } else {
                // Si le niveau à lancer n'est pas spécifié, on lance le niveau courant
                if (iLevel != null) {
                    world = iLevel;
                } else {
                    world = getLevel();
                }
                // With no level given and none current, the level comes from the saved progress
                // and otherwise from the world's first level.
                if (world == null) {
                    datalevel = getDetails().findPendingOrFirst();

                    if (datalevel != null) {
                        world = datalevel.getKey();
                    } else {

                        world = getGameMode().getLevels()[0];
                        getDetails().unlockLevel(world, false);

                        datalevel = getDetails().findPendingOrFirst();
                    }
                    setLevel(world, false);
                } else {
                    setLevel(world, false);

                    datalevel = getDetails().findPendingOrFirst();

                    // A level with no data yet is initialised so that datalevel is not null when
                    // loadLevel uses it.
                    if (datalevel == null) {
                        getDetails().unlockLevel(world, false);

                        datalevel = getDetails().findPendingOrFirst();
                    }
                }
            }
            loadLevel(optionId.discardsProgress(), datalevel);

            final GearGame mSpeedControl = manager.getSpeedControl();
            if (mSpeedControl != null) {
                mSpeedControl.runAnimation();
            }
            this.manager.addListener(listener);

            getGameManager().showDialog(new TextBlock(this, optionId));
            // The start time is taken after the level is loaded and the listener is added, so
            // loading time is not counted.
            startTime = System.currentTimeMillis();
            this.manager.refreshLayout();
            getEquationRow().resetSlots();
            getDetails().setCurrent(datalevel);

            // On passe le jeu en cours
            state = PlayState.RUN;

            hasExtraTurn();

            // The state must already be RUN here, since stopGame and endRound, which updateGame
            // can reach, do nothing in any other state.
            updateGame();
            // Only a level that has not been started yet is marked STARTED and announced to the
            // subclass; a resumed level skips this.
            if (LevelState.READY_TO_START.equals(datalevel.getState())) {
                setLevel(world, false);

                resetStep();

                // On indique que le niveau a été lancé
                datalevel.setState(LevelState.STARTED);

                onLevelStarted(datalevel);
            }
        }
    }

    /**
     * Called when the level succeeded without unlocking a new level.
     *
     * @param iDataLevel
     *            the current game data.
     */
    protected abstract void onGameStart(final GameData iDataLevel);

    /**
     * <p> Notify the game end.</p>
     *
     * @param dataLevel
     *            the data level used during game.
     * @param iPrevious
     *            the outcome of the game.
     */
    protected abstract void onGameEnd(final GameData dataLevel, final GameOutcome iPrevious);

    /**
     * <p>Set the current state.</p>
     *
     * @param iState
     *            the state to use for the current game.
     */
    final void setState(final PlayState iState) {
        state = iState;
    }

    /**
     * <p>Allow the subclass to react to the cell selection.</p>
     *
     * @param iSelected
     *            the selected ball type.
     */
    abstract void onCellSelected(final BallType iSelected);

    /**
     * <p> Sets the current level.</p>
     *
     * @param iLevel
     *            the level to set.
     * @param iSetSpace
     *            {@code true} to reset the step.
     */
    @Override
    final void setLevel(final LevelProvider iLevel, final boolean iSetSpace) {
        super.setLevel(iLevel, iSetSpace);
        // The manager is checked for null because setLevel can run from the superclass before the
        // final field is set.
        if (this.manager != null) {
            final GameSceneBase manager = this.manager;
            if (hasCounterView()) {
                final DigitZeroElement layer = manager.getTableLayer();
                if (layer != null) {
                    layer.setValue(getLevel().getNumber(), false);
                }
            }
            // Level 5 sends message 2 to the activity handler, and only when iSetSpace is true.
            if (iSetSpace && (iLevel.getNumber() == 5)) {
                getGameManager().getMachine().getHandler().sendEmptyMessage(2);
            }
            if (iSetSpace) {
                resetStep();
            }
        }
    }

    /**
     * <p> Reset a cell for reuse.</p>
     *
     * @param iCell
     *            the cell to reset.
     */
    protected final void releaseCell(final BoardCell iCell) {
        // A cell with no ball is left untouched; otherwise the cell is cleared before its ball is
        // reset and returned to the pool.
        final SpritePool refSession = getGameManager().getSessionHandler();
        final BallSprite iCellSprite = iCell.getBall();
        if (iCellSprite != null) {
            iCell.removeBall();
            iCellSprite.reset();
            refSession.recycle(iCellSprite);
        }
    }

    /**
     * <p>Checks the special answers and displays the matching message.</p>
     *
     * @param iStepA
     *            the calculation.
     * @param iOperator
     *            the operator used.
     * @param iResultA
     *            the left result.
     * @param iResultB
     *            the right result.
     * @param iLimit
     *            the limit used.
     */
    protected final void checkSpecialAnswer(final String iStepA, final ComparisonOperator iOperator,
                                            final int iResultA, final int iResultB, final int iLimit) {
        boolean hasCellMessage = false;

        final Difficulty difficulty = manager.getMachine().getGameData().getDifficulty();
        final int limit = getLevel().getCountFor(difficulty);

        // The special answers are checked in order and only the first match is handled, so a
        // result of 42 never reaches the checks below.
        if (iResultB == 42) {
            manager.getMachine().getAchievementManager().incrementEventByOne(GameEvent.THE_ANSWER_TO_ALL_THINGS);
            hasCellMessage = manager.getMachine().unlockAchievement(MachineAchievement.THE_ANSWER_TO_ALL_THINGS);
            if (isShowingMessages()) {
                if (hasCellMessage) {
                    getGameManager().getMachine().getHudLayer().addChoice(R.string.label_forty_two_of_course,
                        Mood.HAPPY_MOOD, Priority.HIGH);
                    getGameManager().getMachine()
                        .getHudLayer()
                        .addChoice(R.string.label_the_ultimate_question_of_life_the_universe_and_everything,
                            Mood.VERY_HAPPY_MOOD, Priority.NORMAL);
                } else {
                    getGameManager().getMachine().getHudLayer().addChoice(R.string.label_the_answer_to_all_things,
                        Mood.MOCK_MOOD, Priority.VERY_LOW);
                }
            }
        } else if (iResultB == CurrentYear.getCurrentYear()) {
            manager.getMachine().getAchievementManager().incrementEventByOne(GameEvent.THE_ANSWER_OF_THE_YEAR);
            hasCellMessage = manager.getMachine().unlockAchievement(MachineAchievement.CALENDAR);
            if (isShowingMessages()) {
                final String holder =
                    getGameManager().getMachine().getString(R.string.label_variable1_the_answer_of_the_year,
                        String.valueOf(CurrentYear.getCurrentYear()));
                getGameManager().getMachine().getHudLayer().addChoice(holder, Mood.MOCK_MOOD, Priority.HIGH);
            }
        } else if ((iResultA == 5) && "2+2".equals(iStepA)) {
            manager.getMachine().getAchievementManager().incrementEventByOne(GameEvent.BIG_BROTHER_IS_WATCHING_YOU);
            hasCellMessage = manager.getMachine().unlockAchievement(MachineAchievement.BIG_BROTHER_IS_WATCHING_YOU);
            if (isShowingMessages()) {
                if (!hasCellMessage) {
                    getGameManager().getMachine().getHudLayer()
                        .addChoice(R.string.label_big_brother_is_watching_you, Mood.NEUTRAL_MOOD,
                            Priority.VERY_LOW);
                } else {
                    getGameManager().getMachine().getHudLayer()
                        .addChoice(R.string.label_two_plus_two_equals_five, Mood.NEUTRAL_MOOD, Priority.HIGH);
                    getGameManager().getMachine()
                        .getHudLayer()
                        .addChoice(R.string.label_big_brother_is_watching_you, Mood.NO_PARTICULAR_MOOD,
                            Priority.NORMAL);
                }
            }
        } else if ((limit == iLimit) && ComparisonOperator.EQUALITY.equals(iOperator) && (iResultA != iResultB)) {
            // The tutorial view is preferred; the plain text message is used only when the
            // tutorial cannot be shown.
            if (isMessageAllowed() && getGameManager().getLayerManager().canShow(10, WrongResultTutorial.showMode)) {
                final WrongResultTutorial view = new WrongResultTutorial(this, iResultB);
                getGameManager().getLayerManager().forceTutorial(view);
            } else if (isShowingMessages()) {
                final String messageContent =
                    getGameManager()
                        .getMachine()
                        .getString(R.string.label_for_me_the_result_of_this_calculation_is_variable1_not_variable2,
                            Integer.valueOf(iResultB), Integer.valueOf(iResultA));
                getGameManager().getMachine().getHudLayer()
                    .addChoice(messageContent, Mood.NO_PARTICULAR_MOOD, Priority.VERY_LOW);
            }
        } else if ((iLimit == 4) && (iStepA.charAt(0) == '1') && (iStepA.charAt(2) == '3')
            && (iStepA.charAt(4) == '3') && (iStepA.charAt(6) == '7')) {
            manager.getMachine().getAchievementManager().incrementEventByOne(GameEvent.LEET_SPEAK);
            hasCellMessage = manager.getMachine().unlockAchievement(MachineAchievement.LEET_SPEAK);
            if (isShowingMessages() && hasCellMessage) {
                getGameManager().getMachine().getHudLayer()
                    .addChoice(R.string.label_you_speak_the_language_of_the_elite, Mood.SURPRISINGLY_MOOD,
                        Priority.HIGH);
            }
        } else if ((iLimit == 4) && (iStepA.charAt(0) == '1') && (iStepA.charAt(2) == '2')
            && (iStepA.charAt(4) == '3') && (iStepA.charAt(6) == '4')) {
            manager.getMachine().getAchievementManager().incrementEventByOne(GameEvent.PASSWORD_OF_PROFESSOR);
            hasCellMessage = manager.getMachine().unlockAchievement(MachineAchievement.PASSWORD_OF_PROFESSOR);
            if (isShowingMessages()) {
                if (hasCellMessage) {
                    getGameManager().getMachine().getHudLayer()
                        .addChoice(R.string.label_you_found_my_password_yet_it_is_hard_to_find, Mood.SAD_MOOD,
                            Priority.HIGH);
                }
            }
        }
        // The step is reset only when an achievement has just been unlocked; a repeated answer
        // keeps the current step.
        if (hasCellMessage) {
            resetStep();
        }
    }

    /**
     * <p>Adds the result panel and all cell sprites to the given list.</p>
     *
     * @param iToAdd
     *            the container for sprites.
     */
    final void addSprites(final ArrayList iToAdd) {
        // Le panneau de résultat peut être absent
        final ResetResultButton panel = manager.getResultPanel(getMode());
        if (panel != null) {
            iToAdd.add(panel);
        }
        getEquationRow().collectTiles(iToAdd);
        getCellGrid().collectBalls(iToAdd);
    }

    @Override
    public final void a(final org.andengine.b.b.c.b handler) {
        // Each engine tick is passed to the UI thread as a task instead of being handled on the
        // calling thread.
        this.getGameManager().getMachine().runOnUiThread(new GameTickTask(this));
    }

    abstract void pause(final boolean iTimeExpired);

    final void sendBall(final boolean isGameOver, final BallSprite iSender, final boolean iDisplay) {
        // Only a ball that is on a cell is sent; the cell is read after the ball is reset to no
        // ball.
        if (iSender.hasCell()) {
            iSender.resetToNoBall();
            final BoardCell aFrom = iSender.getCurrentCell();
            // With display the transfer runs through a resource load task; without it the cell is
            // released and its texture restored at once.
            if (iDisplay) {
                getGameManager().getMachine().runOnUpdateThread(new ResourceLoadTask(this, aFrom));
            } else {
                onCellTransfer(isGameOver, aFrom, iDisplay);
                aFrom.refresh();
            }
        }
    }

    /**
     * <p>Loads the given level data into the scene.</p>
     *
     * @param iReset
     *            {@code true} to reset the level data.
     * @param dataLevel
     *            the level data.
     */
    final void loadLevel(final boolean iReset, final GameData dataLevel) {
        // Both containers are cleared before the saved balls are restored below.
        getCellGrid().removeBalls();
        getEquationRow().removeBalls();

        if (this instanceof PlayerState) {
            final PlayerState playerState = (PlayerState) this;
            if (playerState.getTop() != null) {
                playerState.getTop().setValue(LedValue.LED_VALUE_0, false);
            }
            if (playerState.getBottom() != null) {
                playerState.getBottom().setValue(LedValue.LED_VALUE_0, false);
            }
            if (playerState.getMode2() != null) {
                playerState.getMode2().reset();
            }
        }
        getCellGrid().setCellsState(SlotState.ENABLED);
        getResultCounter().resetCounter();
        dataLevel.setState(LevelState.NOT_INITIALIZED);
        // A reset starts the level again and clears its saved game in progress before the
        // progress check, so the level is treated as new.
        if (iReset) {
            resetStep();
            if (dataLevel.getSave() != null) {
                dataLevel.end();
            }
            dataLevel.markChanged();
        }

        float progress;
        if (dataLevel.isInProgress()) {
            final long total = dataLevel.getTimeKey();
            // Same used-time share as in updateGame: a limit of 60000 with 30000 remaining gives
            // 50.
            progress = ((total - dataLevel.getSave().getBestScore()) * 100) / total;
        } else {
            dataLevel.startInProgress();
            progress = 0;
        }

        if (isTimed()) {
            final Paddle iSender = manager.getLeftPaddle();
            // The left paddle shows the used percent and the right paddle the remaining percent.
            final Paddle iReceiver = manager.getRightPaddle();
            final ScoreCounter label = manager.getHudLayer();

            if (iSender != null) {
                iSender.setValue(dataLevel.getSave().getPercent(getDifficulty()), false);
            }
            if (iReceiver != null) {
                iReceiver.setValue(dataLevel.getSave().getRemainingPercent(getDifficulty()), false);
            }
            if (label != null) {
                label.setValue(dataLevel.getStat41(), false);
            }
        }
        final GameSceneBase manager = this.manager;
        if (hasCounterView()) {
            final DigitZeroElement iGameObject = manager.getTableLayer();
            if (iGameObject != null) {
                iGameObject.setValue(dataLevel.getIndex(), false);
            }
        }
        if (hasProgressBar()) {
            final LevelPointer iSprite = getListener();
            if (iSprite != null) {
                iSprite.setValue(progress, false, 0, false);
            }
        }

        // Saved balls whose index is outside the board or bar are skipped without error.
        for (final BallRecord iMedium : dataLevel.getSave().getCounters().getEntries()) {
            final BoardCell iBoardCell = findCell(1, iMedium.getIndex());
            if (iBoardCell != null) {
                getGameManager().getSessionHandler().obtainSprite(iBoardCell, false, iMedium);
            }
        }
        for (final BallRecord iMedium : dataLevel.getSave().getTallies().getEntries()) {
            final BoardCell iBoardCell = findCell(2, iMedium.getIndex());
            if (iBoardCell != null) {
                getGameManager().getSessionHandler().obtainSprite(iBoardCell, false, iMedium);
            }
        }

        dataLevel.getSave().afterReadValues();
        dataLevel.getSave().afterReadAttributes();
        // A save that holds a drawn target is resumed; otherwise a new target is drawn and the save is
        // initialised.
        if (dataLevel.getSave().hasValueList()) {
            dataLevel.getSave().onReadSuccess();
        } else {
            getResultCounter().setDefaultValue(false);
            dataLevel.getSave().restoreState();
        }
    }

    void onCellTransfer(final boolean isGameOver, final BoardCell iSource, final boolean iRefresh) {
        releaseCell(iSource);
    }

    final int getCellIndexOf(final BallType iValue) {
        return getCellGrid().countBalls(iValue);
    }

    /**
     * <p>Finds a cell that is free to place the sender.</p>
     *
     * @param iSender
     *            the sprite to use for search.
     * @return the cell found or {@code null} if none is available.
     */
    protected final synchronized GridCell acquireCell(final BallSprite iSender) {
        GridCell result;
        // A ball whose own grid cell still accepts it goes back there; otherwise the first free
        // cell is used, or null when the grid is full.
        if ((iSender != null) && (iSender.getGridCell() != null) && iSender.getGridCell().canAcceptBall(iSender)) {
            result = iSender.getGridCell();
        } else {
            result = getCellGrid().findCellFor(iSender);
            if (result == null) {
                return null;
            }
        }
        // The cell is assigned only after a cell is found; with a null sender a free cell is
        // assigned null.
        result.reserve(iSender);
        return result;
    }

    /**
     * <p> Called when the level had failed.</p>
     *
     * @param iLevelData
     *            the data level used.
     */
    protected abstract void onLevelFailed(final GameData iLevelData);

    protected final boolean isTimeExpired(final long iValue) {
        // Time can run out only in a timed game after at least one valid score, and only for a
        // value later than the last tick.
        return isTimed() && ((runCount > 0) && (iValue > lastTick));
    }

    protected final void setLastTick(final long iValue) {
        this.lastTick = iValue;
    }

    /**
     * <p> Allow the subclass to run its code when a level starts.</p>
     *
     * @param iDataLevel
     *            the current game data.
     */
    protected abstract void onLevelStarted(final GameData iDataLevel);

    /**
     * <p> Places the selected ball, or ends the round when no cell is free.</p>
     *
     * @param iSelected
     *            the selected value to handle.
     */
    final void handleCellTap(final BallType iSelected) {
        if (placeOnCell(iSelected, null) == null) {
            endRound(false, true);
        } else {
            onCellSelected(iSelected);
        }
    }

    /**
     * <p> Allow the subclass to run its code when the level succeeded and the next level is unlocked.</p>
     *
     * @param iDataLevel
     *            the current game data.
     */
    protected abstract void onLevelSuccess(GameData iDataLevel);

    /**
     * <p> Return the status of number validity consider of the game rules.</p>
     *
     * @param iValue
     *            the number to check.
     * @return {@code true} if valid, {@code false} otherwise.
     */
    protected abstract boolean isValidNumber(final int iValue);

    String getPlayerName(final int iRole) {
        final Player player = getGooglePlayer();
        String result;
        if (player != null) {
            result = GameUtils.getTruncatedPlayerName(player, iRole);
        } else if (getGameManager().getMachine().isSignedIn() && (player == null)) {
            result =
                PlayerSide.PLAYER_2.equals(getMode()) ? getGameManager().getMachine().getString(R.string.label_guest)
                    : getGameManager().getMachine().getString(R.string.label_player);
        } else {
            result = getMode().getLabel(getGameManager().getMachine());
        }
        return result;
    }

    /**
     * <p>Allow the subclass to run its game over code.</p>
     *
     * @param iDataLevel
     *            the current game data.
     */
    protected abstract void onGameFailed(GameData iDataLevel);


    @Override
    final void setProgressValue(final int iB) {
        if (manager != null) {
            final ScoreCounter panelLabel = manager.getHudLayer();
            if (panelLabel != null) {
                panelLabel.setValue(iB, false);
            }
        }
    }

    /**
     * <p>Reduces time count by the given percent.</p>
     *
     * @param iCost
     *            the percent cost.
     */
    final void reduceTimeByPercent(final int iCost) {
        final GipSaveState iFrom = getBall();
        if ((iFrom != null) && (iFrom.getBestScore() > 0)) {
            // The cost is a percentage of the time limit: 10 percent of 60000 takes 6000 off. The
            // product is divided as an integer before the rounding.
            iFrom.setBestScore(iFrom.getBestScore() - Math.round((getInventory().getTimeKey() * iCost) / 100));
            if (getListener() != null) {
                getListener().addValue(iCost, iCost);
            }
        }
    }

    /**
     * <p>Resets the game values.</p>
     */
    @Override
    public void reset() {
        lastScore = 0;
        stepCount = 0;
        // Player 1 starts with currentPlayer 1 and every other owner with 0.
        if (PlayerSide.PLAYER_1.equals(getMode())) {
            currentPlayer = 1;
        } else {
            currentPlayer = 0;
        }
        startTime = 0;
        state = PlayState.NONE;
        lastTick = 0;
        runCount = 0;
        // Fields of this class are reset before the superclass reset runs.
        super.reset();
    }

    protected abstract boolean isShowingMessages();

    protected abstract boolean isMessageAllowed();

    protected boolean hasExtraTurn() {
        return false;
    }

    Player getGooglePlayer() {
        if (getGameManager().getMachine().isSignedIn()) {
            return getGameManager().getMachine().getCurrentPlayer();
        }
        return null;
    }

    protected abstract boolean isTimed();

    protected abstract boolean isLimited();

    protected abstract boolean hasProgressBar();

    protected abstract boolean hasCounterView();
}
