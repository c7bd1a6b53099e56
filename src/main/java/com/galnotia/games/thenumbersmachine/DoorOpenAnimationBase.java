/*
 * Fixes, for every score scene built on it, which door effect each sprite gets and which shared
 * frame tables from ScoreTables are used. The methods are final, so subclasses cannot change them.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.sprite.GameSprite;

abstract class DoorOpenAnimationBase extends BaseScoreScene {

    public DoorOpenAnimationBase() {}

    @Override
    public final VibrationPattern createFrame(GameSprite sprite) {
        // Sprites that are BallHolders get the board door effect. Every other sprite gets the bar
        // door effect.
        return sprite instanceof GridCell? GameEffect.OPEN_BOARD_DOOR: GameEffect.OPEN_BAR_DOOR;
    }

    /**
     * Both tables are static and shared by every subclass.
     */
    @Override
    public final int[] getFrameIndices() {
        return ScoreTables.CELL_BAR_STEPS;
    }

    @Override
    public final long[] getFrameDurations() {
        return ScoreTables.TIME_LIMITS;
    }
}
