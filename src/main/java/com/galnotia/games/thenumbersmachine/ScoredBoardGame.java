/*
 * Battle board created as PlayerType.LOCALE_HUMAN that keeps per-round tallies of balls and blocks
 * sent and received, and turns each scored equation row into bonus effects. computeScore checks
 * the row for equal values (full house) or consecutive values (straight). At the LED maximum,
 * full-house progress unlocks a locked cell on this board or else grants a reset token or a
 * shield. At the same maximum, straight progress locks a cell on the opponent through addProgress.
 * Both progress values are shown on the bonus and malus LEDs, and every ball in the row is then
 * sent on.
 */
package com.galnotia.games.thenumbersmachine;

abstract class ScoredBoardGame extends GameBoardBase
{
    /**
     * Index of the last LedValue; progress that reaches it fires the bonus or malus effect and
     * restarts from zero. For example, with five LedValue constants the threshold is 4.
     */
    private static final int MAX_BONUS_LEVEL = LedValue.values().length -1;
    /**
     * Per-round tallies cleared by resetCounters; the bonus and malus progress fields among them
     * are cleared by reset instead.
     */
    private int m_nbOfBallsSent;
    private int m_nbOfBlocksSent;
    private int m_nbOfBonusSent;
    private int m_nbOfMalusSent;
    private int m_nbOfCellsUnlocked;
    private int m_nbOfBallsReceived;
    private int m_nbOfBlocksReceived;

    ScoredBoardGame(GameManager manager, PlayerSide owner, GameBoardScreen screen)
    {
        super(manager, PlayerType.LOCALE_HUMAN, owner, screen);
    }
    /**
     * Counts a ball arriving here, since GameBoardBase.sendBall calls it on the receiving board.
     */
    @Override
    protected final void onBallSent()
    {
        ++m_nbOfBallsReceived;
    }
    @Override
    protected final void addScore(int pScore)
    {
        m_nbOfBlocksSent += pScore;
    }
    @Override
    final void onCellSelected(BallType ballType)
    {
    }
    @Override
    final void resetCounters()
    {
        m_nbOfBallsSent = 0;
        m_nbOfBallsReceived = 0;
        m_nbOfBlocksSent = 0;
        m_nbOfBlocksReceived = 0;
        m_nbOfCellsUnlocked = 0;
    }
    /**
     * One pass over the equation row counts the balls and compares each with the previous filled
     * cell; empty cells are skipped and do not break a pattern.
     */
    @Override
    protected int computeScore(float additionalTime, int currentLowerBound, int currentUpperBound, int totalCellsAvailable, int bonusLowerBound, int bonusUpperBound)
    {
        int totalAdded = 0;
        int previous = 0;
        // fullHouse : toutes les balles ont la même valeur, suite : les valeurs se suivent.
        boolean fullHouse = true;
        boolean suite = true;
        CellWithBonus[] allCells = (CellWithBonus[]) getEquationRow().getCells();
        for(CellWithBonus cell : allCells)
        {
            BallSprite ball = cell.getBall();
            if(ball != null)
            {
                int current = ball.getIndex();
                ++totalAdded;
                // The first ball only seeds previous. For 3,3,3 fullHouse stays true and suite
                // drops at the second ball, and for 4,5,6 it is the reverse. Any later ball with
                // an index of zero or less clears both, and a row with a single ball keeps both
                // true.
                if(previous > 0)
                {
                    if(previous != current || current <= 0)
                        fullHouse = false;
                    if(previous != current - 1 || current <= 0)
                        suite = false;
                }
                previous = current;
            }
        }
        BonusMessageSprite bonusMessageSprite = null;
        GameEffect bonusBall = null;
        // A pattern counts only when more than one cell is available; if both flags hold, the
        // full-house branch is taken.
        if(totalCellsAvailable > 1 && (fullHouse || suite))
        {
            bonusMessageSprite = ((GameBoardScreen) getGameScene()).createPaddle(getMode());
            // Progress grows by one less than the ball count; for example, three equal balls add
            // 2.
            int currentBonus = totalAdded - 1;
            if(fullHouse)
            {
                bonusBall = GameEffect.WIN_WITH_NORMAL_PAIR_BALL;
                m_nbOfBonusSent = currentBonus+ m_nbOfBonusSent;
                // At the threshold progress restarts at zero and the pair effect is dropped, so
                // showPlayerView is skipped and the door outcome stands alone.
                if(m_nbOfBonusSent >= MAX_BONUS_LEVEL)
                {
                    m_nbOfBonusSent = 0;
                    bonusBall = null;
                    GridCell closedDoor = (GridCell) getCellGrid().findCell(SlotState.LOCKED_AND_EMPTY);
                    if(closedDoor != null)
                    {
                        closedDoor.unlock(bonusMessageSprite);
                        if(isRewardEnabled())
                        {
                            getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.UNBLOCKED_DOORS);
                            getGameManager().getMachine().unlockAchievement(MachineAchievement.UNBLOCKED_DOOR);
                            if (this instanceof ScoreSubmitter)
                                getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.ONLINE_UNBLOCKED_DOORS);
                            else
                                getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.LOCAL_UNBLOCKED_DOORS);
                        }
                        // En jeu en ligne, on notifie l'adversaire du déblocage.
                        if(this instanceof ScoreSubmitter)
                            ((ScoreSubmitter) this).submitScore(AdversaryMessage.ADVERSARY_UNLOCK_CELL_ON_BOARD, Integer.toString(closedDoor.getIndex()), "1");
                    }
                    else
                    {
                        // With no locked cell, a reset token is tried first. A shield is added
                        // only when a reset button exists and refuses the token, and nothing is
                        // granted when there is no reset button.
                        ResetResultButton resetButton = getResetButton();
                        if(resetButton != null && !resetButton.addTokens(1))
                        {
                            ProtectionShield energyBar = getBattleBar().getEnergyBar(getMode());
                            if(energyBar != null)
                            {
                                energyBar.addShield();
                                if(isRewardEnabled())
                                {
                                    getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.SHIELDS_WON);
                                    getGameManager().getMachine().unlockAchievement(MachineAchievement.SHIELD);
                                    if (this instanceof ScoreSubmitter)
                                        getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.ONLINE_SHIELDS_WON);
                                    else
                                        getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.LOCAL_SHIELDS_WON);
                                }
                                if(bonusMessageSprite != null)
                                    bonusMessageSprite.showBonus(null, 28);
                            }
                        }
                    }
                }
                else
                {
                    // Below the threshold the pair is displayed and the reward follows the ball
                    // count: 2 is a pair, 3 three of a kind, any other count four of a kind.
                    if(bonusMessageSprite != null)
                        bonusMessageSprite.computeBonus(bonusBall, BallType.NORMAL_BALL, totalAdded, fullHouse, suite);
                    if(isRewardEnabled())
                    {
                        GameEvent event;
                        MachineAchievement achievement;
                        if(totalAdded == 2)
                        {
                            achievement = MachineAchievement.ONE_PAIR;
                            event = GameEvent.RESULTS_FOUND_WITH_A_PAIR;
                        }
                        else
                        {
                            if(totalAdded == 3)
                            {
                                achievement = MachineAchievement.THREE_OF_A_KIND;
                                event = GameEvent.RESULTS_FOUND_WITH_A_THREE_OF_A_KIND;
                            }
                            else
                            {
                                achievement = MachineAchievement.FOUR_OF_A_KIND;
                                event = GameEvent.RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND;
                            }
                        }
                        getGameManager().getMachine().getAchievementManager().incrementEventByOne(event);
                        getGameManager().getMachine().unlockAchievement(achievement);
                    }
                }
                // The LED shows progress after any restart, so a threshold hit shows
                // LedValue.fromCount(0); OnlineRemotePlayer boards also pass it to setLedStatus.
                LedValue ledStatus = LedValue.fromCount(m_nbOfBonusSent);
                getBattleBar().getBonusLed(getMode()).setValue(ledStatus, true);
                if (this instanceof OnlineRemotePlayer)
                    ((OnlineRemotePlayer) this).setLedStatus(BattleLedEffect.BATTLE_LED_BONUS, ledStatus);
            }
            else
            {
                bonusBall = GameEffect.WIN_WITH_NORMAL_SUITE_BALL;
                // Straight progress builds the same way, but at the threshold it locks one
                // opponent cell through addProgress(1, true) rather than helping this board.
                m_nbOfMalusSent = currentBonus+ m_nbOfMalusSent;
                if(m_nbOfMalusSent >= MAX_BONUS_LEVEL)
                {
                    bonusBall = null;
                    m_nbOfMalusSent = 0;
                    addProgress(1,true);
                    if(isRewardEnabled())
                    {
                        getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.BLOCKED_DOORS);
                        getGameManager().getMachine().unlockAchievement(MachineAchievement.BLOCKED_DOOR);
                        if (this instanceof ScoreSubmitter)
                            getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.ONLINE_BLOCKED_DOORS);
                        else
                            getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.LOCAL_BLOCKED_DOORS);
                    }
                }
                else if(isRewardEnabled())
                {
                    // Rewards follow the ball count here too: 2 is a little straight, 3 a
                    // straight, any other count a royal straight.
                    GameEvent event;
                    MachineAchievement achievement;
                    if(totalAdded == 2)
                    {
                        achievement = MachineAchievement.LITTLE_STRAIGHT;
                        event = GameEvent.RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT;
                    }
                    else
                    {
                        if(totalAdded == 3)
                        {
                            achievement = MachineAchievement.STRAIGHT;
                            event = GameEvent.RESULTS_FOUND_WITH_A_STRAIGHT;
                        }
                        else
                        {
                            achievement = MachineAchievement.ROYAL_STRAIGHT;
                            event = GameEvent.RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT;
                        }
                    }
                    getGameManager().getMachine().getAchievementManager().incrementEventByOne(event);
                    getGameManager().getMachine().unlockAchievement(achievement);
                }
                // Unlike the full-house path, the bonus is displayed even at the threshold, then
                // with a null effect.
                if(bonusMessageSprite != null)
                    bonusMessageSprite.computeBonus(bonusBall, BallType.NORMAL_BALL, totalAdded, fullHouse, suite);
                LedValue ledStatus = LedValue.fromCount(m_nbOfMalusSent);
                getBattleBar().getMalusLed(getMode()).setValue(ledStatus, true);
                if (this instanceof OnlineRemotePlayer)
                    ((OnlineRemotePlayer) this).setLedStatus(BattleLedEffect.BATTLE_LED_MALUS, ledStatus);
           }
            // Only a pattern below the threshold shows its own effect; a row without a pattern
            // shows the plain win view.
            if (bonusBall != null)
                getGameManager().showPlayerView(this, bonusBall);
        }
        else
            getGameManager().showPlayerView(this, GameEffect.WIN_WITH_NORMAL_BALL);

        // Every ball still in the row is passed to sendBall and counted, and that count is
        // returned; for example, a row holding three balls returns 3.
        CellWithBonus[] cells = (CellWithBonus[]) getEquationRow().getCells();
        int ballToSend = 0;
        for(CellWithBonus cell : cells)
        {
            BallSprite ball = cell.getBall();
            if (ball != null)
            {
                ++ballToSend;
                sendBall(false, ball, true);
            }
        }
        return ballToSend;
    }
    @Override
    protected final void onLevelSuccess(GameData savedData)
    {
    }
    @Override
    protected final void onElapsed(long microseconds)
    {
    }
    @Override
    protected void onGameStart(GameData maxScore)
    {
    }
    @Override
    protected final void onGameEnd(GameData savedData, GameOutcome result)
    {
    }
    @Override
    protected void onLevelStarted(GameData savedGame)
    {
    }
    /**
     * On incrémente le nombre de balles envoyés.
     */
    @Override
    protected final void onNormalBallScored()
    {
        ++m_nbOfBallsSent;
    }
    /**
     * Clears only the bonus and malus progress before the parent reset; the tallies are left to
     * resetCounters.
     */
    @Override
    public void reset()
    {
        m_nbOfBonusSent = 0;
        m_nbOfMalusSent = 0;
        super.reset();
    }
    /**
     * Counts a lock that lockCells let a shield absorb.
     */
    @Override
    protected final void onCellUnlocked()
    {
        ++m_nbOfCellsUnlocked;
    }
    @Override
    protected final void onLevelFailed(GameData savedData)
    {
    }
    /**
     * Adds every requested lock, including those a shield later absorbs, since lockCells calls it
     * first.
     */
    @Override
    protected final void addLockProgress(int value)
    {
        m_nbOfBlocksReceived += value;
    }
}
