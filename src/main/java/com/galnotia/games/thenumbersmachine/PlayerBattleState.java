package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;

final class PlayerBattleState extends ScoredBoardGame {

	PlayerBattleState(GameManager game, Player2 player, GameBoardScreen scene) {
		super(game, player, scene);
	}

	@Override
	final boolean isPlayerOneTurn() {
		return  Player2.PLAYER_1.equals(getCurrentPlayer());
	}

	@Override
	protected final boolean isTimed() { return false; }

	@Override
	protected final void onFailure(final GameData data) {

		if (isPlayerOneTurn()) {

			getGame().getDialogs().closeAll();

			getGame().getDialogs().show(DialogType.LOCALE_BATTLE_END, Player2.PLAYER_2);
		}
	}

	@Override
	protected final void onMove(final GameData data) {

		// After a move that leaves it to the opponent, the opponent plays its turn at once.
		if (!isPlayerOneTurn()) {

			((GameBoardScreen) getScreen()).playOpponentTurn();
		}
	}

	@Override
	protected final void onSuccess(final SoundEffect soundEffect) {

		if (Player2.PLAYER_1.equals(getCurrentPlayer())) {

			try {
				getGame().getDialogs().reset();

				getGame().complete(this, new GameEffect[]{GameEffect.GAME_SUCCESS});

			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}
	}

	@Override
	protected final void onTimeUp() {

		if (isPlayerOneTurn()) {

			getGame().getDialogs().closeAll();

			getGame().getDialogs().show(DialogType.LOCALE_BATTLE_END, Player2.PLAYER_1);
		}
	}
}
