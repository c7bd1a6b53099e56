/*
 * Builds and drives the one or two BaseGame players of a session and links them to an online room.
 * setGameMode builds a single PLAYER_1 game when the PlayMode's getGameModeType() is 1, and
 * otherwise a PLAYER_1 and PLAYER_2 pair of boards that point at each other. startGame,
 * dispatchEvent and endGame then act on every player together, and scene, dialog and music work
 * goes to the machine's sceneManager. Opponent messages from the room enter through
 * onMessageReceived (new) or tryExecute (retry), and both go to handleMessage. Some messages that
 * cannot yet be applied are queued until setBattleLauncher or an online setGameMode calls
 * retryPending. leaveRoom clears that queue, drops the launcher and can restore the single-player
 * challenge.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.timer.Timer;
import com.galnotia.games.library.activity.ActivityState;
import com.galnotia.games.library.callbacks.QuestMapper;
import com.galnotia.games.library.quests.QuestData;
import com.galnotia.games.library.multiplayer.message.GameMessage;
import com.galnotia.games.library.multiplayer.message.RoomManager;
import com.galnotia.games.library.snapshot.Callback;
import com.galnotia.games.library.texture.ElementTextureProvider;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.quest.Quest;

import java.util.ArrayList;

/**
 * As a RoomManager it builds, receives and retries room messages and shows invitations. As a
 * QuestMapper it turns a Quest into QuestMissionListener data. As a GameDescriptor it supplies the
 * message types and the encryption key.
 */
final class GameManager extends RoomManager implements Callback, QuestMapper, GameDescriptor {

    private final String encryptionKey;
    private final TheNumbersMachine machine;
    private final SpritePool spritePool;
    /**
     * Indexed by PlayerSide.getIndex(), with one entry in a one-player mode and two otherwise. It
     * stays null if the constructor's saved challenge is null, because setGameMode then sees no
     * change.
     */
    private BaseGame[] players;

    /**
     * setGameMode compares this by reference, so only a different mode or opponent type rebuilds
     * the players.
     */
    private PlayMode mode3;
    private OpponentType opponentType;
    /**
     * Null until setBattleLauncher and again after leaveRoom; while it is null, the launcher-bound
     * message types fail and, when new, are queued.
     */
    private BattleStarter battleLauncher;
    /**
     * Makes endGame act once per game; startGame sets it back to false.
     */
    private boolean finished;

    /**
     * spritePool is created before setGameMode because setGameMode calls spritePool.getCache().
     */
    GameManager(TheNumbersMachine machine) {
        super(machine);
        this.players = null;
        // Keeps characters 5 to 24, which is 20 characters; a picked text shorter than 25
        // characters makes substring throw StringIndexOutOfBoundsException here.
        this.encryptionKey = GameResources.pickEncryptedText(false).substring(5, 25);
        this.machine = machine;
        this.spritePool = new SpritePool(this);
        // mode3 and opponentType both start null, so a non-null saved challenge counts as a change
        // and builds the players, with no opponent type.
        this.setGameMode(this.machine.getGameData().getChallenge(), null);
    }

    /**
     * These static getters hand out fixed badge and pack layers from ObjectiveBadge and
     * SpriteAsset.
     */
    static ButtonSpec getOperatorBarLayer() {
        return ObjectiveBadge.GAME_OPERATOR_BAR;
    }

    static PackLayer getDoorBoardBackground() {
        return SpriteAsset.DOOR_BOARD;
    }

    static PackLayer getDoorBarBackground() {
        return SpriteAsset.DOOR_BAR;
    }

    static ButtonSpec getDefaultLayer() {
        return ObjectiveBadge.DEFAULT_BADGE;
    }

    /**
     * Does nothing; called where a message of the given type finds no opponent game to take it.
     */
    private static final void logUnhandledMessage(AdversaryMessage type) {
    }

    /**
     * Handles one opponent message. revision is true for a message that has just arrived and false
     * for a retry from the pending queue, so only a newly arrived message that fails is queued for
     * a retry, not again on every retry.
     */
    @SuppressWarnings ("all")

    private boolean handleMessage(boolean revision, BattleNotice message) {

        final boolean success;

        final ScoreSubmitter player1;
        final AchievementTracker player2;
        final AdversaryMessage type;

        // getPlayer returns null for a missing side, such as PLAYER_2 in a one-player mode, and
        // instanceof is false for null. So a game lacking the needed interface leaves the
        // reference null, and the null checks below make that message fail.
        type = (AdversaryMessage) message.getType();
        player1 = (getPlayer(PlayerSide.PLAYER_1) instanceof ScoreSubmitter) ? (ScoreSubmitter) getPlayer(PlayerSide.PLAYER_1) : null;
        player2 = (getPlayer(PlayerSide.PLAYER_2) instanceof AchievementTracker) ? (AchievementTracker) getPlayer(PlayerSide.PLAYER_2) : null;

        // Only this type, SEND_PEDIGREE, CANCELLED_PARTICIPATION, IS_READY_TO_PLAY,
        // INITIALIZED_HIS_BOARDGAME and the two result-counter types are queued on failure. Every
        // other branch just returns false, and an unlisted type also returns false.
        if (AdversaryMessage.ADVERSARY_GAMEMANAGER_IS_READY.equals(type)) {
            if (this.battleLauncher != null) {
                // Field 1 of the message carries the opponent's name for the launcher.
                this.battleLauncher.setPlayerName(PlayerSide.PLAYER_2,
                                                message.getField(1));
                success = true;
            } else {
                if (revision) {
                    enqueue(message);
                }
                success = false;
            }
        } else
            if (AdversaryMessage.ADVERSARY_SEND_PEDIGREE.equals(type)) {
                // The snapshot is built and set as the opponent game's callback before the card is
                // checked. A queued retry therefore builds and sets a fresh snapshot each time
                // until the PLAYER_2 card exists.
                if ((this.battleLauncher != null) &&
                    (player2 != null)) {
                    final PlayerCard photo;
                    final GameSnapshot snaphot;

                    photo    = this.battleLauncher.cards[PlayerSide.PLAYER_2.getIndex()];
                    snaphot  = new GameSnapshot(message);
                    player2.setCallback(snaphot);

                    if (photo != null) {
                        photo.setSnapshot(snaphot);
                        success = true;
                    } else {
                        if (revision) {
                            enqueue(message);
                        }
                        success = false;
                    }
                } else {
                    if (revision) {
                        enqueue(message);
                    }
                    success = false;
                }
            } else
                if (AdversaryMessage.ADVERSARY_CANCELLED_PARTICIPATION.equals(type)) {
                    // Marks the opponent as abandoned, then clears the name and calls b(false) on
                    // the ready button held at the PLAYER_1 index of the launcher's arrays.
                    if (this.battleLauncher != null) {
                        this.battleLauncher.setPlayer2Status(OnlineStatus.ABANDONMENT);
                        this.battleLauncher.playerNames[PlayerSide.PLAYER_1.getIndex()] = "";
                        this.battleLauncher.readyButtons[PlayerSide.PLAYER_1.getIndex()].b(false);
                        success = true;
                    } else {
                        if (revision) {
                            enqueue(message);
                        }
                        success = false;
                    }
                } else
                    if (AdversaryMessage.ADVERSARY_IS_READY_TO_PLAY.equals(type)) {
                        if (this.battleLauncher != null) {
                            this.battleLauncher.markPlayerPending();
                            success = true;
                        } else {
                            if (revision) {
                                enqueue(message);
                            }
                            success = false;
                        }
                    } else
                        if (AdversaryMessage.ADVERSARY_INITIALIZED_HIS_BOARDGAME.equals(type)) {
                            if ((this.battleLauncher != null) &&
                                (player2 != null)) {
                                // The opponent's canUnlock result decides success, and READY is
                                // set only when it is true. A false result from a new message
                                // queues it even though both objects exist.
                                success = player2.canUnlock(message);
                                if (success) {
                                    this.battleLauncher.setPlayer2Status(OnlineStatus.READY);
                                } else {
                                    if (revision) {
                                        enqueue(message);
                                    }
                                }
                            } else {
                                if (revision) {
                                    enqueue(message);
                                }
                                success = false;
                            }
                        } else
                            if (AdversaryMessage.ADVERSARY_UPDATE_STATUS.equals(type)) {
                                // Field 1 is a status code that OnlineStatus.fromCode converts for
                                // the entry animation on the opponent board's scene. That scene
                                // must be a GameBoardScreen or the cast throws.
                                if ((player2 != null) &&
                                    (player2 instanceof GameBoardBase)) {
                                    ((GameBoardScreen) ((GameBoardBase) player2).
                                                       getGameScene()).
                                        showEntryAnimation(OnlineStatus.fromCode(message.getIntField(1)));
                                    success = true;
                                } else {
                                    success = false;
                                }
                            } else
                                if (AdversaryMessage.ADVERSARY_BATTLE_END.equals(type)) {
                                    if ((player1 != null) &&
                                        (player2 != null)) {
                                        // A field 1 of 1 makes the opponent (player2) the winner;
                                        // any other value, e.g. 0, makes player1 the winner, with
                                        // stopServices true. This returns true even when endGame
                                        // ignores the call because the game has already finished.
                                        this.endGame((message.getIntField(1) == 1) ? (GameBoardBase) player2 : (GameBoardBase) player1, true);
                                        success = true;
                                    } else {
                                        success = false;
                                    }
                                } else
                                    if (AdversaryMessage.ADVERSARY_REFRESH_RESULT_COUNTER.equals(type) ||
                                        AdversaryMessage.ADVERSARY_SIMPLIFIED_RESULT_COUNTER.equals(type)) {
                                        if (player2 != null) {
                                            player2.unlock(message);
                                            success = true;
                                        } else {
                                            if (revision) {
                                                enqueue(message);
                                            }
                                            logUnhandledMessage(type);
                                            success = false;
                                        }
                                    } else
                                        if (AdversaryMessage.ADVERSARY_ORDER_TO_LOCK_CELL_ON_BOARD.equals(type)) {
                                            // Fails without queueing when the local game is not a
                                            // ScoreSubmitter.
                                            if (player1 != null) {
                                                // Field 1 is the cell count passed to lockCells on the local
                                                // player's game.
                                                player1.lockCells(message.getIntField(1), true);
                                                success = true;
                                            } else {
                                                success = false;
                                            }
                                        } else
                                            if (AdversaryMessage.ADVERSARY_SEND_BALL.equals(type)) {
                                                if ((player1 != null) &&
                                                    (player2 != null)) {
                                                    // Both games must accept the ball; && skips
                                                    // player2.isUnlocked when player1 returns false.
                                                    success = player1.isUnlocked(message) &&
                                                              player2.isUnlocked(message);
                                                } else {
                                                    success = false;
                                                }
                                            } else
                                                if (AdversaryMessage.ADVERSARY_RECEIVE_BALL.equals(type)) {
                                                    // The remaining branches pass the message to one
                                                    // AchievementTracker method on the opponent game.
                                                    // They return that method's result, or true after a
                                                    // void call, and fail without queueing when there is
                                                    // no such game.
                                                    if (player2 != null) {
                                                        success = player2.isUnlocked(message);
                                                    } else {
                                                        logUnhandledMessage(type);
                                                        success = false;
                                                    }
                                                } else
                                                    if (AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BAR.equals(type) ||
                                                        AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BOARD.equals(type)) {
                                                        if (player2 != null) {
                                                            success = player2.isCompleted(message);
                                                        } else {
                                                            logUnhandledMessage(type);
                                                            success = false;
                                                        }
                                                    } else
                                                        if (AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BOARD.equals(type) ||
                                                            AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BAR.equals(type)) {
                                                            if (player2 != null) {
                                                                player2.markCompleted(message);
                                                                success = true;
                                                            } else {
                                                                logUnhandledMessage(type);
                                                                success = false;
                                                            }
                                                        } else
                                                            if (AdversaryMessage.ADVERSARY_LOCK_CELL_ON_BOARD.equals(type) ||
                                                                AdversaryMessage.ADVERSARY_UNLOCK_CELL_ON_BOARD.equals(type)) {
                                                                if (player2 != null) {
                                                                    success = player2.isAwarded(message);
                                                                } else {
                                                                    logUnhandledMessage(type);
                                                                    success = false;
                                                                }
                                                            } else
                                                                if (AdversaryMessage.ADVERSARY_SCORING_BALL_BONUS_INFO_APPEARS.equals(type)) {
                                                                    if (player2 != null) {
                                                                        player2.award(message);
                                                                        success = true;
                                                                    } else {
                                                                        logUnhandledMessage(type);
                                                                        success = false;
                                                                    }
                                                                } else
                                                                    if (AdversaryMessage.ADVERSARY_USE_TOKEN_RESET.equals(type) ||
                                                                        AdversaryMessage.ADVERSARY_BLOCKED_TOKEN_RESET.equals(type) ||
                                                                        AdversaryMessage.ADVERSARY_ADD_TOKEN_RESET.equals(type)) {
                                                                        if (player2 != null) {
                                                                            player2.reveal(message);
                                                                            success = true;
                                                                        } else {
                                                                            logUnhandledMessage(type);
                                                                            success = false;
                                                                        }
                                                                    } else
                                                                        if (AdversaryMessage.ADVERSARY_ADD_PROTECTION_SHIELD.equals(type) ||
                                                                            AdversaryMessage.ADVERSARY_USE_PROTECTION_SHIELD.equals(type)) {
                                                                            if (player2 != null) {
                                                                                player2.hide(message);
                                                                                success = true;
                                                                            } else {
                                                                                logUnhandledMessage(type);
                                                                                success = false;
                                                                            }
                                                                        } else {
                                                                            success = false;
                                                                        }
        return success;
    }

    final SpritePool getSessionHandler() {
        return this.spritePool;
    }

    public final TheNumbersMachine getMachine() {
        return this.machine;
    }

    /**
     * The same sceneManager that other methods reach directly through machine.
     */
    final GameResources getLayerManager() {
        return this.machine.sceneManager;
    }

    final Difficulty getSettings() {
        return this.machine.getGameData().getDifficulty();
    }

    /**
     * Selects the DATA01 pack from the machine's current scene on each call.
     */
    final ElementTextureProvider getDataStore() {
        return this.machine.getScene().selectPack(DataPack.DATA01);
    }

    /**
     * The room layer builds messages through this method, and the BattleNotice casts in
     * handleMessage, tryExecute and onMessageReceived expect this type.
     */
    @Override
    protected final GameMessage createMessage(String type, String values) {
        return new BattleNotice(this,
                                type,
                                values);
    }

    /**
     * Makes a new listener tied to the activity for each quest, fills it from the quest and
     * returns it as the QuestData.
     */
    @Override
    public final QuestData toQuestData(Quest quest) {
        final QuestMissionListener listener;

        listener = new QuestMissionListener((TheNumbersMachine) getActivity());
        listener.populate(quest);
        return listener;
    }

    /**
     * Any exception is logged and turned into null, e.g. a null players array or PLAYER_2 in a
     * one-player mode, so callers must handle a null result.
     */
    final BaseGame getPlayer(PlayerSide player) {
        final BaseGame result;
        try {
            result = this.players[player.getIndex()];
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return null;
        }
        return result;
    }

    @SuppressWarnings ("all")

    @Override
    public final void onReady() {
        // Acts only in THE_CHALLENGE. It first pushes the current difficulty to the players. Then,
        // only while the activity runs and a sceneManager exists, it applies the music setting and
        // refreshes the main layer's items. Any exception there is logged and swallowed.
        if (PlayMode.THE_CHALLENGE.equals(this.mode3)) {
            this.refreshPlayers();
            if (this.machine.getLifecycleState().equals(ActivityState.RUN) &&
                (this.machine.sceneManager != null)) {
                try {
                    if (machine.getGameData().isMusicEnabled()) {
                        this.machine.sceneManager.resumeMusic();
                    } else {
                        this.machine.sceneManager.pauseMusic();
                    }
                    ((MainMenuScene) this.machine.
                                     sceneManager.
                                     addChild(LayerType.MAIN_LAYER)).
                        refreshItems(false,
                                     false);
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            }
        }
    }

    final void showPlayerView(BaseGame player, GameEffect... effects) {
        this.machine.sceneManager.moveAdversary(player, effects);
    }

    final void showDialog(LabelledItem info) {
        this.machine.setAction(info);
    }

    final void startGame(RestartOption option, LevelProvider level) {
        // Clearing the flag lets endGame act again for this new game; every player starts with the
        // same option and level.
        this.finished = false;
        for (BaseGame player : players) {
            player.startGame(option,
                             level);
        }
    }

    /**
     * Sends the same outcome to every player's stopGame; pauseGame uses this with PAUSE_GAME.
     */
    final void dispatchEvent(GameOutcome action) {
        for (BaseGame player : players) {
            player.stopGame(action);
        }
    }

    final void setBattleLauncher(BattleStarter layer) {
        this.battleLauncher = layer;
        // Passing null only detaches the launcher. A non-null launcher triggers a retry of the
        // messages that were queued while none existed.
        if (this.battleLauncher != null) {
            this.retryPending();
        }
    }

    final void setGameMode(PlayMode mode,
                           OpponentType type) {
        // Nothing happens when both values are unchanged. For example, a second
        // setGameMode(THE_CHALLENGE, null) keeps the existing players.
        if ((this.mode3 != mode) ||
            (type != this.opponentType)) {
            this.mode3 = mode;
            this.opponentType = type;
            this.spritePool.getCache();
            // A one-player mode has no opponent, so queued opponent messages are dropped along
            // with the second game.
            if (this.mode3.getGameModeType() == 1) {
                this.getPendingQueue().clear();
                this.players = new BaseGame[] {this.mode3.
                                                         createPlayer(this,
                                                                      PlayerSide.PLAYER_1,
                                                                      this.opponentType)};
            } else {
                // In two-player modes createPlayer must return GameBoardBase instances, because
                // each board is cast and linked to the other through setOwner.
                this.players = new BaseGame[] {this.mode3.
                                                         createPlayer(this,
                                                                      PlayerSide.PLAYER_1,
                                                                      this.opponentType),
                                               this.mode3.
                                                         createPlayer(this,
                                                                      PlayerSide.PLAYER_2,
                                                                      this.opponentType)};
                ((GameBoardBase) this.players[0]).setOwner((GameBoardBase) this.players[1]);
                ((GameBoardBase) this.players[1]).setOwner((GameBoardBase) this.players[0]);
                // Only an online opponent retries pending messages, since the new PLAYER_2 may now
                // accept what was queued before it existed.
                if (OpponentType.LOCALE_VS_ONLINE.equals(this.opponentType)) {
                    this.retryPending();
                }
            }
        }
    }

    public final void returnToMainLayer(Config step) {
        // Leaving the room first also clears the queue and the launcher; a tutorial is shown only
        // for a non-null step.
        this.leaveRoom();
        this.machine.sceneManager.switchToChild(LayerType.MAIN_LAYER);
        if (step != null) {
            this.machine.sceneManager.showTutorialIfNeeded(step);
        }
    }

    final void endGame(GameBoardBase winner,
                       boolean stopServices) {
        // Only the first call after startGame runs endRound. Each player learns whether it equals
        // the winner, and later calls, such as a late BATTLE_END, change nothing.
        if (!this.finished) {
            this.finished = true;
            final String log = "Le jeu à été gagné par " + winner.getPlayerName(30);
            for (BaseGame player : players) {
                player.endRound(player.equals(winner),
                                stopServices);
            }
        }
    }

    @Override
    protected final void showInvitation(Invitation invitation) {
        // Plays the steam hiss, then forces an InvitationPage built from the game service helper
        // and the invitation.
        this.machine.sceneManager.playSounds(new GameEffect[] {GameEffect.STEAM_HISS});
        this.machine.sceneManager.forceTutorial(new InvitationPage(this.machine.getGameServiceHelper(),
                                                              invitation));
    }

    final void updatePlayers(ArrayList items) {
        // Does nothing while no players exist; otherwise every player receives the same list.
        if (this.players != null) {
            for (BaseGame player : this.players) {
                player.addSprites(items);
            }
        }
    }

    @Override
    protected final boolean tryExecute(GameMessage message) {
        // A pending retry, so a failure does not queue the message again.
        return this.handleMessage(false,
                                  (BattleNotice) message);
    }

    @Override
    public final void onMessageReceived(GameMessage message) {
        // A newly received message, so a failure may queue it for a retry; the result is ignored.
        this.handleMessage(true,
                           (BattleNotice) message);
    }

    @Override
    protected final void onGameUnavailable() {
        // Forces the no-connection error page when the online game cannot be used.
        this.machine.sceneManager.forceTutorial(ErrorMessage.NO_CONNECTION_NO_FUNCTION);
    }

    @Override
    protected final void onGameReady() {
        // Switches to the main layer, resets saved counters and sets online battle mode through
        // the sceneManager's game state before showing the online start dialog.
        this.machine.sceneManager.switchToChild(LayerType.MAIN_LAYER);
        this.machine.getGameData().resetCounters();
        this.machine.
            sceneManager.
            getGameState().
            setGameMode(PlayMode.THE_BATTLE_OF_FIGURES,
                        OpponentType.LOCALE_VS_ONLINE);
        this.machine.sceneManager.showDialog(DialogType.ONLINE_BATTLE_START);
    }

    @Override
    public final void leaveRoom() {
        // After the room is left, the queue is cleared so old opponent messages are not replayed.
        // The launcher is then reset and dropped, and custom formulas are reloaded.
        super.leaveRoom();
        this.getPendingQueue().clear();
        if (this.battleLauncher != null) {
            this.battleLauncher.reset();
        }
        this.battleLauncher = null;
        OnlineBattleService.getInstance().loadCustomFormulas(this.machine);
        // Restoring THE_CHALLENGE with a null opponent type rebuilds a single player when the
        // previous mode or type differed.
        if (PlayMode.THE_CHALLENGE.equals(this.machine.getGameData().getChallenge())) {
            this.setGameMode(PlayMode.THE_CHALLENGE,
                             null);
        }
    }

    @Override
    protected final void onWaitingRoomConfirmed() {

    }

    @Override
    public final void onConnectedToRoom(Room room) {
        super.onConnectedToRoom(room);
        this.getVariant();
        // Joining a room reuses the ready path: main layer, reset game data, an online battle
        // mode and the start dialog.
        this.onGameReady();
    }

    @Override
    public final Timer[] getMessageTypes() {
        // Returns the shared Constants.adversaryMessages array itself.
        return Constants.adversaryMessages;
    }

    @Override
    public final String getEncryptionKey() {
        return this.encryptionKey;
    }

    final PlayMode getPlayMode() {
        return this.mode3;
    }

    final BattleType getBattleType() {
        BattleType type = null;
        switch (this.opponentType) {
            case LOCALE_VS_ONLINE:
                // An online opponent with a non-null mode other than BY_PLAYER or BY_MATCH_MAKING
                // returns null here. Any opponent type besides the two cases also gives null.
                if (this.getMode() != null) {
                    switch (this.getMode()) {
                        case BY_PLAYER:
                            type = BattleType.ONLINE_BATTLE;
                            break;
                        case BY_MATCH_MAKING:
                            type = BattleType.QUICK_BATTLE;
                            break;
                    }
                    return type;
                }
                // without an invitation mode, an online battle counts as a local one
            case LOCALE_VS_LOCALE:
                type = BattleType.LOCAL_BATTLE;
                break;
        }
        return type;
    }

    final BaseGame[] getPlayers() {
        return this.players;
    }

    final void pauseGame() {
        this.dispatchEvent(GameOutcome.PAUSE_GAME);
    }

    final boolean allPlayersReady() {
        // The players' isEnded values are ORed together, so the result is true as soon as any one
        // player has ended. For example, [ended, running] gives true, and [running, running] gives
        // false.
        boolean ready = false;
        for (BaseGame player : this.players) {
            ready = (ready ||
                     player.isEnded());
        }
        return ready;
    }

    final void refreshPlayers() {
        // Every player receives the difficulty currently saved in the game data, and Switchable
        // players are also enabled.
        for (BaseGame player : this.players) {
            player.setDifficulty(this.getSettings());
            if (player instanceof Switchable) {
                ((Switchable) player).setEnabled(true);
            }
        }
    }
}
