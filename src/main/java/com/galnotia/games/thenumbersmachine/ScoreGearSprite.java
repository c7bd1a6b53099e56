/*
 * A gear sprite that animate spins through a fixed fifteen-step frame sequence, first playing the
 * bonus or malus turn sound.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.a_2;
import com.galnotia.games.library.texture.MissingElementException;

final class ScoreGearSprite extends a_2 {
	/**
	 * Durations ramp from 20 up to 64 and back down, 548 in total, and are paired by position with
	 * FRAME_INDICES.
	 */
	private static final long[] FRAME_DURATIONS = new long[] { 20L, 22L, 24L, 30L, 38L, 48L, 60L, 64L, 60L, 48L, 38L, 30L, 24L, 22L, 20L };
	/**
	 * Cycles frames 0, 1 and 2 five times over the 15 steps.
	 */
	private static final int[] FRAME_INDICES = new int[] { 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2 };
	private final MachineSceneBase owner;

	ScoreGearSprite(MachineSceneBase gameScene) throws MissingElementException {
		super((org.andengine.opengl.c.c.c) gameScene.getResources().getDataTwo().getTexture(ImageAsset.SCORE_GEAR), gameScene.getMachine().getVertexBufferObjectManager());
		owner = gameScene;
	}

	final void animate(final boolean malus) {
		if (malus) {
			owner.getResources().playSounds(GameEffect.SCORE_GEAR_MALUS_TURN);
		} else {
			owner.getResources().playSounds(GameEffect.SCORE_GEAR_BONUS_TURN);
		}
		// malus only picks the sound; the frame sequence is the same either way.
		a(FRAME_DURATIONS, FRAME_INDICES, 0, null);
	}
}
