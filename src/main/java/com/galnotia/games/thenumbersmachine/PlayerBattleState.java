/*
 * Battle variant of a scored board game for two sides on one device, driven by hooks that the base
 * class calls. Only the PLAYER_1 side reacts to success, failure and game events, by closing the
 * open dialog and then showing the battle-end dialog or the player view. Any other side restarts
 * with CONTINUE_LEVEL when its game starts.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;

final class PlayerBattleState extends ScoredBoardGame {

	PlayerBattleState(GameManager game, PlayerSide player, GameBoardScreen scene) {
		super(game, player, scene);
	}

	@Override
	protected final boolean isAvailable() {
		return  PlayerSide.PLAYER_1.equals(getMode());
	}

	@Override
	protected final boolean isTimed() { return false; }

	@Override
	final boolean isRewardEnabled() {
		// Only the signed-in player of the device earns rewards; PLAYER_2 is the guest.
		return PlayerSide.PLAYER_1.equals(getMode());
	}

	@Override
	protected final void onGameFailed(final GameData data) {

		if (isAvailable()) {

			getGameManager().getLayerManager().closeDialog();

			// The battle-end dialog receives PLAYER_2 as its data on failure and PLAYER_1 on
			// success.
			getGameManager().getLayerManager().showDialogWithData(DialogType.LOCALE_BATTLE_END, PlayerSide.PLAYER_2);
		}
	}

	@Override
	protected final void onGameStart(final GameData data) {

		if (!isAvailable()) {

			getGameManager().startGame(RestartOption.CONTINUE_LEVEL, null);
		}
	}

	@Override
	protected final void notifyGameEvent(final GameEffect soundEffect) {

		// The soundEffect argument is not used: PLAYER_1 always gets GAME_SUCCESS.
		if (PlayerSide.PLAYER_1.equals(getMode())) {

			// Failures while closing the dialog or showing the player view are logged and do not
			// escape this hook.
			try {
				getGameManager().getLayerManager().closeDialog();

				getGameManager().showPlayerView(this, new GameEffect[]{GameEffect.GAME_SUCCESS});

			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}
	}

	@Override
	protected final void onGameSuccess() {

		if (isAvailable()) {

			getGameManager().getLayerManager().closeDialog();

			getGameManager().getLayerManager().showDialogWithData(DialogType.LOCALE_BATTLE_END, PlayerSide.PLAYER_1);
		}
	}
}
