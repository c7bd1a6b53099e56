/*
 * Battle board for one player, linked through setOwner to an opponent board, with balls and cell
 * locks moving between the two. addProgress records a score here and locks that many cells on the
 * opponent, while scored rows pass their balls to the opponent through sendBallFromCell and
 * sendBall. Whenever a board has no free cell to take a ball or a lock, endGame is called with the
 * opponent board. The opponent must be set before any transfer, since those paths dereference it
 * without a check.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ClickListener;
import com.google.android.gms.games.Player;

abstract class GameBoardBase extends PreloadedGame implements PlayerState
{
    /**
     * The other board in the battle; null until setOwner is called.
     */
    private GameBoardBase m_Opponent;

    public GameBoardBase(GameManager manager, PlayerType player, PlayerSide owner, GameBoardScreen screen)
    {
        super(manager, player, owner, screen);
    }
    @Override
    protected final boolean hasExtraTurn()
    {
        return false;
    }
    @Override
    final ScoreTextLabel getScoreCounter()
    {
        return null;
    }
    @Override
    final int onGameEnded(SavedGame savedGame, VerificationCode verificationCode, boolean finalResult)
    {
        return 0;
    }
    /**
     * Statistics are recorded only when rewards are enabled and the manager has a battle type; in
     * every case the parent's result is returned.
     */
    @Override
    final int endRound(boolean winner, boolean safe)
    {
        if(isRewardEnabled())
        {
            BattleType battleType = getGameManager().getBattleType();
            if(battleType != null)
            {
                if (winner)
                {
                    getGameManager().getMachine().getGameData().recordBattleWon(battleType, getDifficulty());
                    // On each multiplayer win, every medal whose first argument is at most the
                    // total of battles won is unlocked. For example, with 10 wins, medals asking
                    // 1, 5 and 10 all qualify. That argument must be an Integer or the cast fails.
                    if(battleType.isMultiplayer())
                    {
                        long statisticValue = getGameManager().getMachine().getGameData().getBattlesWon(battleType, null);
                        MachineAchievement[] achievements = battleType.getMedals();
                        if(achievements != null)
                        {
                            for(MachineAchievement achievement : achievements)
                            {
                                if (statisticValue >= (Integer) achievement.getArgs()[0])
                                    getGameManager().getMachine().unlockAchievement(achievement);
                            }
                        }
                    }
                }
                else
                    getGameManager().getMachine().getGameData().recordBattleLost(battleType, getDifficulty());
            }
        }
        return super.endRound(winner, safe);
    }
    /**
     * Left empty: the level always comes from OnlineBattleService through getLevel.
     */
    @Override
    final void setLevel(LevelProvider level)
    {

    }
    /**
     * Pausing ends the game, passing this board and the flag to endGame.
     */
    @Override
    final void pause(boolean paused)
    {
        getGameManager().endGame(this, paused);
    }
    @Override
    protected final boolean isMessageAllowed()
    {
        return false;
    }
    /**
     * On exit the cell is released; otherwise any ball in it is taken out and sent to the
     * opponent, which needs the cell to be a CellWithBonus.
     */
    @Override
    void onCellTransfer(boolean exit, BoardCell cell, boolean append)
    {
        if(exit)
            releaseCell(cell);
        else
        {
            BallSprite ball = cell.getBall();
            if(ball != null)
            {
                cell.removeBall();
                sendBallFromCell((CellWithBonus) cell, ball, append);
            }
        }
    }
    /**
     * The requested count is added to the lock progress before any slot is tried, so it includes
     * locks a shield absorbs. For ScoreSubmitter boards the locked indices are gathered into a
     * comma list such as 3,7 and reported once at the end.
     */
    @Override
    public void lockCells(int nbOfSlots, boolean safe)
    {
        addLockProgress(nbOfSlots);
        StringBuilder blockRequest = null;
        if(this instanceof ScoreSubmitter)
            blockRequest = new StringBuilder();
        BonusMessageSprite bonusMessageSprite = ((GameBoardScreen) getGameScene()).createPaddle(getMode());
        ProtectionShield energyBar = getBattleBar().getEnergyBar(getMode());
        for(int i = 0; i < nbOfSlots; i++)
        {
            GridCell cellHolder = acquireCell((BallSprite) null);
            // Un bouclier disponible absorbe tout le blocage.
            if(energyBar != null && energyBar.hasShields())
            {
                // One shield cancels the whole request however many slots remain, and the return
                // skips the online report.
                onCellUnlocked();
                energyBar.useShield();
                if(bonusMessageSprite != null)
                    bonusMessageSprite.showBonus(null, 29);
                return;
            }
            else
            {
                if(cellHolder != null)
                {
                    if(blockRequest != null)
                    {
                        if(blockRequest.length() > 0)
                            blockRequest.append(",");
                        blockRequest.append(cellHolder.getIndex());
                    }
                    cellHolder.lock(bonusMessageSprite, safe);
                }
                else
                {
                    // A full board cannot take the lock, so the opponent is passed to endGame and
                    // the remaining slots are dropped; indices already locked are still reported.
                    getGameManager().endGame(m_Opponent, safe);
                    break;
                }
            }
        }
        if(blockRequest != null && blockRequest.length() > 0)
            ((ScoreSubmitter) this).submitScore(AdversaryMessage.ADVERSARY_LOCK_CELL_ON_BOARD, blockRequest.toString());
    }
    @Override
    protected boolean isTimed()
    {
        return false;
    }
    @Override
    protected final boolean isLimited()
    {
        return false;
    }
    @Override
    protected final boolean hasCounterView()
    {
        return false;
    }
    @Override
    protected final boolean hasProgressBar()
    {
        return false;
    }
    /**
     * Le test de validité du nombre de balles envoyées, dans ce contexte, le nombre doit être supérieur strict à 1.
     */
    @Override
    protected final boolean isValidNumber(int ballNumber)
    {
        return ballNumber > 1;
    }
    @Override
    public String getDisplayName()
    {
        return getPlayerName(20);
    }
    /**
     * Called on the receiving board: counts the ball, then places it in a free cell. With safe
     * set, the attach is deferred to the update thread through SceneAttachTask; otherwise it
     * happens at once.
     */
    public void sendBall(BallSprite ball, boolean safe)
    {
        onBallSent();
        GridCell cell = acquireCell(ball);
        if(cell != null)
        {
            if(safe)
                getGameManager().getMachine().runOnUpdateThread(new SceneAttachTask(this, ball, cell));
            else
            {
                cell.attachBall(ball);
                // The ball becomes clickable only if the cell holding it is enabled (not locked).
                if (SlotState.ENABLED.equals(cell.getState()))
                {
                    ball.setListener((ClickListener) getGameScene());
                    getGameManager().getLayerManager().registerTouchArea((org.andengine.c.d.d) ball);
                }
                ball.setSelected2(false);
            }
        }
        else
            getGameManager().endGame(m_Opponent, safe);
    }
    /**
     * The bonus LED, malus LED and shield bar for this board's mode all come from the screen's top
     * bar.
     */
    @Override
    public final LedIndicator getTop()
    {
        return getBattleBar().getBonusLed(getMode());
    }
    @Override
    public final LedIndicator getBottom()
    {
        return getBattleBar().getMalusLed(getMode());
    }
    @Override
    public final ProtectionShield getMode2()
    {
        return getBattleBar().getEnergyBar(getMode());
    }
    /**
     * Retourne la barre de cellules.
     */
    final PlayerBattleBar getBattleBar()
    {
        return ((GameBoardScreen) getGameScene()).getTopBar();
    }
    /**
     * Counts the ball as scored on this board, detaches it from its grid cell and hands it to the
     * opponent's sendBall with the same safe flag.
     */
    public void sendBallFromCell(CellWithBonus cell, BallSprite ball, boolean safe)
    {
        String message = "Envoi de la balle " + ball.getIndex() + " de la cellule " + cell.getIndex() + " de la barre par " + getPlayerName(30) + " à " + m_Opponent.getPlayerName(30);
        onNormalBallScored();
        ball.clearGridCell();
        m_Opponent.sendBall(ball, safe);
    }
    protected abstract void onBallSent();
    protected abstract void addScore(int score);
    protected abstract void onCellUnlocked();
    protected abstract void onNormalBallScored();
    abstract void addLockProgress(int value);
    /** Clears the counters of sent and received balls, blocks and unlocked cells. */
    abstract void resetCounters();

    /**
     * Returns the opponent board, the same one every transfer targets.
     */
    public final GameBoardBase getOwner()
    {
        return m_Opponent;
    }
    public final void setOwner(GameBoardBase player)
    {
        m_Opponent = player;
    }
    @Override
    protected final void onClose()
    {
    }
    @Override
    protected final boolean isShowingMessages()
    {
        return super.isHumanMode();
    }
    @Override
    Player getGooglePlayer()
    {
        return (isRewardEnabled() ? super.getGooglePlayer() : null);
    }
    @Override
    final LevelProvider getLevel()
    {
        return OnlineBattleService.getInstance();
    }
    @Override
    final PlayMode getGameMode()
    {
        return PlayMode.THE_BATTLE_OF_FIGURES;
    }
    abstract boolean isRewardEnabled();
    /**
     * A score of n goes to addScore here and locks n cells on the opponent. For example,
     * addProgress(1, true) locks one opponent cell and ends the game if that board has no free
     * cell.
     */
    public void addProgress(int score, boolean safe)
    {
        addScore(score);
        m_Opponent.lockCells(score, safe);
    }
}
