package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.sprite.GameSprite;

/**
 * Common definitions for door animations in the game.
 * 
 *
 */
abstract class DoorAnimationBase extends BaseScoreScene {
	/** {@inheritDoc} */
	@Override
	public final VibrationPattern createFrame(GameSprite sprite) {
		// The sprite is cast to BoardCell before the test, so a sprite that is not a
		// BoardCell throws ClassCastException rather than getting the bar effect.
		return ((BoardCell) sprite) instanceof GridCell
											?	GameEffect.CLOSE_BOARD_DOOR
											:	GameEffect.CLOSE_BAR_DOOR;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int[] getFrameIndices() {
		// The shared ScoreTables arrays are returned directly, not copied, so a caller that writes
		// into them changes them for every scene.
		return ScoreTables.STEP_ORDER;
	}

	/** {@inheritDoc} */
	@Override
	public final long[] getFrameDurations() {
		return ScoreTables.BONUS_TIMES;
	}
}
