package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Gear whose rotation is driven by the level. It plays the shared gear-turn sound.
 */
final class GearLevelElement extends AnimatedEntity {

	GearLevelElement(final MachineSceneBase scene) throws MissingElementException {
		super(scene, ImageAsset.LEVEL_GEAR);
	}

	@Override
	protected final float getRotationFactor() {
		// Rotation is scaled by 7 and offset by -150 degrees.
		return 7.0f;
	}

	@Override
	protected final float getRotationOffset() {
		return -150.0f;
	}

	@Override
	protected final org.andengine.e.h.a.s getEaseFunction() {
		return org.andengine.e.h.a.q.a();
	}

	@Override
	protected final GameEffect getTurnEffect() {
		return GameEffect.LEVEL_AND_PUSH_BALL_GEAR_TURN;
	}
}
