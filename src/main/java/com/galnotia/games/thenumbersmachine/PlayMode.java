/*
 * Defines the two play modes as enum constants, each carrying its whole fixed setup: numeric id,
 * leaderboard, reset-token allowance, label and name resources, level providers, token count,
 * game-mode type, game and result layers, background and bar images. Static helpers scan
 * Constants.gameModes to find a mode by id and to gather label ids and widths for display.
 * createPlayer turns a mode, a side and an opponent type into the matching BaseGame, adding the
 * mode's layer to the manager's layer manager as it does so. The only state that changes after
 * construction is the plugins array, which setPlugins installs and setVisible and start then
 * drive.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;

@SuppressWarnings ("all")

enum PlayMode implements GameDescriptor {

    // THE_CHALLENGE has a token count of 6 and THE_BATTLE_OF_FIGURES has 3; with playerCount fixed
    // at 6, getMaxPlayers gives 36 and 18.
    THE_CHALLENGE(1,
                  ChallengeLeaderboard.THE_CHALLENGE,
                  ResetToken.RESET_TOKEN_3,
                  R.string.label_the_challenge,
                  LabelType.NUMBER_OF_BALL_USED,
                  R.string.variable_name_the_challenge,
                  Level.values(),
                  (byte) 6,
                  GameMode.SOLO_GAME_MODE,
                  LayerType.SOLO_GAME_LAYER,
                  SpriteAsset.BACKGROUND_GAME,
                  ImageAsset.BAR_TOP_GAME,
                  ImageAsset.BAR_BOTTOM_GAME,
                  R.string.label_ranking,
                  R.string.label_score,
                  LayerType.LEVEL_SELECTION_LAYER,
                  R.string.deep_link_game_mode_challenge),

    THE_BATTLE_OF_FIGURES(2,
                          null,
                          ResetToken.RESET_TOKEN_1,
                          R.string.label_The_battle_of_figures,
                          LabelType.OPPONENT_LOSE,
                          R.string.variable_name_the_battle_of_figure,
                          (new LevelProvider[] {OnlineBattleService.getInstance()}),
                          (byte) 3,
                          GameMode.MULTI_GAME_MODE,
                          LayerType.BATTLE_GAME_LAYER,
                          SpriteAsset.BACKGROUND_GAME,
                          ImageAsset.BAR_BOTTOM_GAME,
                          ImageAsset.BAR_BOTTOM_GAME,
                          R.string.label_victory,
                          R.string.label_defeat,
                          LayerType.MAIN_LAYER,
                          R.string.deep_link_game_mode_battle_of_figures);

    final static int labelResIdOf(PlayMode mode) {
        // A null mode stands for all modes and gets its own label.
        return (mode == null) ? R.string.label_all_game_modes : mode.labelResId;
    }

    // Resolves labelResIdOf through the machine's string resources, so a null mode yields the
    // all-modes text rather than failing.
    final static String labelOf(TheNumbersMachine machine, PlayMode mode) {
        return machine.getString(labelResIdOf(mode));
    }

    // Scans Constants.gameModes in order and keeps the first whose value matches. The values are
    // the first constructor argument, so findByValue(1) gives THE_CHALLENGE, findByValue(2) gives
    // THE_BATTLE_OF_FIGURES and findByValue(0) gives null.
    static PlayMode findByValue(int value) {
        PlayMode mode;
        mode = null;
        // Returns null when no mode has the given value.
        for (PlayMode gameMode : Constants.gameModes) {
            if (gameMode.value == value) {
                mode = gameMode;
                break;
            }
        }
        return mode;
    }

    // getLabelIds holds only the per-mode labels, so the all-modes label, which labelResIdOf also
    // hands out, is measured separately here. For example, a widest mode width of 18 against a
    // 20-character all-modes label returns 20.
    final static int getDisplayWidth(Context context) {
        final int result;
        final int default_;

        result   = AdsUtils.maxTextWidth(context, PlayMode.getLabelIds());
        default_ = context.getString(R.string.label_all_game_modes).length();
        // Returns the larger of the widest label width from AdsUtils and the length of the
        // all-modes label, so neither can be cut off.
        return (result <= default_) ? default_ : result;
    }

    // Builds a fresh array on every call, one id per entry of Constants.gameModes, so a caller may
    // change it without touching the modes.
    final static int[] getLabelIds() {
        final int[] ids;
        ids = new int[Constants.gameModes.length];
        // Fills from the end down to index 0, in the same order as Constants.gameModes.
        for (int i = ids.length; --i >= 0;) {
            ids[i] = Constants.gameModes[i].labelResId;
        }
        return ids;
    }

    // Set per mode, 6 for the challenge and 3 for the battle. The byte operands are widened to int
    // before getMaxPlayers multiplies them.
    private final byte tokenCount;
    private final byte playerCount;
    private final byte resultCount;

    private final GameMode gameModeType;
    private final LabelType ballType;

    private final LayerType layer;
    private final SpriteAsset background;
    private final ImageAsset barTop;
    private final ImageAsset barBottom;

    // The challenge gets every Level constant from Level.values(), taken once when the enum is
    // built. The battle gets a single-element array holding the OnlineBattleService instance, so
    // findLevel there can only return that one provider.
    private final LevelProvider[] levels;
    private final LayerType resultLayer;

    private final int labelResId;
    // scoreResId receives the fourteenth constructor argument, label_ranking for the challenge and
    // label_victory for the battle, and getTitle resolves it. victoryResId receives the fifteenth,
    // label_score or label_defeat, and getDescription resolves it.
    private final int scoreResId;
    private final int victoryResId;
    // The mode's numeric id, 1 or 2, matched by findByValue and returned by getValue.
    private final int value;
    private final int deepLinkResId;
    private final int nameResId;

    private final ResetToken resetToken;

    // Null for the battle mode, which makes hasBattle false there; it is not final, but only the
    // constructor writes it.
    private ChallengeLeaderboard battle;

    // Null until setPlugins runs. Each mode is a single enum constant, so the array installed here
    // is seen by every caller of that mode until it is replaced.
    private GameLifecycle[] plugins;

    // Arguments are stored as given, except that ballProvider lands in ballType, which getDoorType
    // reads. The battle passes BAR_BOTTOM_GAME as both barTop and barBottom, so getBar returns the
    // same image for either side.
    private PlayMode(int value,
                      ChallengeLeaderboard battle,
                      ResetToken resetToken,
                      int labelResId,
                      LabelType ballProvider,
                      int nameResId,
                      LevelProvider[] levels,
                      byte tokenCount,
                      GameMode gameModeType,
                      LayerType layer,
                      SpriteAsset background,
                      ImageAsset barTop,
                      ImageAsset barBottom,
                      int scoreResId,
                      int victoryResId,
                      LayerType resultLayer,
                      int deepLinkResId) {
        this.value        = value;
        this.tokenCount   = tokenCount;
        // playerCount and resultCount are fixed for every mode and are not taken from the
        // constructor.
        this.playerCount  = (byte) 6;
        this.resultCount  = (byte) 4;
        this.gameModeType = gameModeType;
        this.ballType     = ballProvider;
        this.layer        = layer;
        this.background   = background;
        this.barTop       = barTop;
        this.barBottom    = barBottom;
        this.levels       = levels;
        this.resultLayer  = resultLayer;
        this.labelResId   = labelResId;
        this.scoreResId   = scoreResId;
        this.victoryResId = victoryResId;
        this.battle       = battle;
        this.resetToken   = resetToken;
        this.nameResId    = nameResId;
        this.deepLinkResId = deepLinkResId;
    }

    // Every branch that builds a player first adds this.layer to the manager's layer manager and
    // casts the new child: SoloGameLayer for the challenge and GameBoardScreen for the battle.
    // Traced for the battle: PLAYER_1 with LOCALE_VS_ONLINE gives an OnlineRemotePlayer, PLAYER_2
    // with LOCALE_VS_ONLINE gives an OnlineHumanPlayer, and PLAYER_2 with any other non-AI type
    // gives a PlayerBattleState. When the result is null, no layer is added.
    final BaseGame createPlayer(GameManager manager,
                                PlayerSide type,
                                OpponentType opponentType) {
        final BaseGame player;

        // The challenge always builds a ChallengeGameScene, whatever type and opponentType are.
        if (this.equals(PlayMode.THE_CHALLENGE)) {
            player = new ChallengeGameScene(manager,
                                            (SoloGameLayer) manager.getLayerManager().addChild(this.layer));
        } else
            if (this.equals(PlayMode.THE_BATTLE_OF_FIGURES)) {
                PlayerType playerProvider;
                // PLAYER_1 is always a local human; only PLAYER_2 changes with the opponent type.
                playerProvider = PlayerType.LOCALE_HUMAN;
                // The equals calls are made on the constants, so a null type or opponentType keeps
                // LOCALE_HUMAN instead of throwing.
                if (PlayerSide.PLAYER_2.equals(type)) {
                    if (OpponentType.LOCALE_VS_ONLINE.equals(opponentType)) {
                        playerProvider = PlayerType.ONLINE_HUMAN;
                    } else if (OpponentType.LOCALE_VS_AI.equals(opponentType)) {
                        playerProvider = PlayerType.LOCALE_AI;
                    }
                }
                if (PlayerType.LOCALE_HUMAN.equals(playerProvider)) {
                    // Against an online opponent the local player is an OnlineRemotePlayer, so its
                    // moves can be sent to the other device.
                    player = OpponentType.LOCALE_VS_ONLINE.equals(opponentType) ? new OnlineRemotePlayer(manager,
                                                                                                         type,
                                                                                                         (GameBoardScreen) manager.getLayerManager().addChild(this.layer))
                                                                                    : new PlayerBattleState(manager,
                                                                                                            type,
                                                                                                            (GameBoardScreen) manager.getLayerManager().addChild(this.layer));
                } else if (PlayerType.ONLINE_HUMAN.equals(playerProvider)) {
                    player = new OnlineHumanPlayer(manager,
                                                   type,
                                                   (GameBoardScreen) manager.getLayerManager().addChild(this.layer));
                } else {
                    // An AI opponent falls here and gets a null player.
                    player = null;
                }
            } else {
                player = null;
            }
        return player;
    }

    // Scans this mode's levels in array order and keeps the first provider whose number matches.
    final LevelProvider findLevel(int level) {
        LevelProvider result;
        result = null;
        for (LevelProvider provider : this.levels) {
            // Levels are matched by getNumber, and the result is null when no level matches.
            if (provider.getNumber() == level) {
                result = provider;
                break;
            }
        }
        return result;
    }

    // Chooses by the difficulty passed in, unlike getBattle, which returns the field fixed at
    // construction. For example, HARD on THE_CHALLENGE gives THE_CHALLENGE_FOR_PROFESSORS.
    final ChallengeLeaderboard getBattleForDifficulty(Difficulty difficulty) {
        // Each difficulty has its own challenge leaderboard; an unknown or null difficulty gets
        // the general one, and battle modes get null.
        return this.equals(PlayMode.THE_CHALLENGE) ? Difficulty.VERY_EASY.equals(difficulty) ? ChallengeLeaderboard.THE_CHALLENGE_FOR_SCHOOLKIDS : Difficulty.EASY.equals(difficulty) ? ChallengeLeaderboard.THE_CHALLENGE_FOR_STUDENTS : Difficulty.NORMAL.equals(difficulty) ? ChallengeLeaderboard.THE_CHALLENGE_FOR_GRADUATES
                                                                                                                                                                                                                                                          : Difficulty.HARD.equals(difficulty) ? ChallengeLeaderboard.THE_CHALLENGE_FOR_PROFESSORS : Difficulty.VERY_HARD.equals(difficulty) ? ChallengeLeaderboard.THE_CHALLENGE_FOR_GENIUSES : ChallengeLeaderboard.THE_CHALLENGE
                                                       : null;
    }

    final String getName(Context context) {
        return context.getString(this.nameResId);
    }

    // Plugins are called in array order.
    final void setVisible(boolean visible) {
        // Null plugin arrays and null entries are skipped.
        if (this.plugins != null) {
            for (GameLifecycle plugin : this.plugins) {
                if (plugin != null) {
                    if (visible) {
                        plugin.onStart();
                    } else {
                        // Hiding calls setActive(true) on each plugin, and showing calls onStart.
                        plugin.setActive(true);
                    }
                }
            }
        }
    }

    final void setPlugins(GameLifecycle[] plugins) {
        this.plugins = plugins;
    }

    final GameLifecycle[] getPlugins() {
        return this.plugins;
    }

    final ImageAsset getBar(boolean top) {
        return top ? barTop : barBottom;
    }

    final String getDescription(Context context) {
        return context.getString(this.victoryResId);
    }

    final void start() {
        // This calls onStop on every plugin, with the same null checks as setVisible.
        if (this.plugins != null) {
            for (GameLifecycle plugin : this.plugins) {
                if (plugin != null) {
                    plugin.onStop();
                }
            }
        }
    }

    final ResetToken getResetToken() {
        return this.resetToken;
    }

    final String getTitle(Context context) {
        return context.getString(this.scoreResId);
    }

    final ChallengeLeaderboard getBattle() {
        return this.battle;
    }

    final boolean hasBattle() {
        return this.battle != null;
    }

    final LabelType getDoorType() {
        return this.ballType;
    }

    // Computes the same product as getMaxPlayersCount; with playerCount fixed at 6, the result is
    // six times the token count.
    final int getMaxPlayers() {
        return (this.tokenCount * this.playerCount);
    }

    final int getLabelResId() {
        return this.labelResId;
    }

    final int getValue() {
        return this.value;
    }

    final byte getTokenCount() {
        return this.tokenCount;
    }

    final byte getPlayerCount() {
        return this.playerCount;
    }

    final int getMaxPlayersCount() {
        return (this.tokenCount * this.playerCount);
    }

    final byte getResultCount() {
        return this.resultCount;
    }

    // Returns the byte value of the GameMode, not the GameMode constant itself.
    final byte getGameModeType() {
        return this.gameModeType.getValue();
    }

    final LayerType getLayer() {
        return this.layer;
    }

    final LayerType getResultLayer() {
        return this.resultLayer;
    }

    final SpriteAsset getBackground() {
        return this.background;
    }

    // Returns the internal array itself, so a change to its entries changes what findLevel sees
    // for this mode.
    final LevelProvider[] getLevels() {
        return this.levels;
    }

}
