/*
 * Feeds AnimatedEntity the level gear image, a negative rotation distance with its duration, an
 * easing function and the gear-turn sound effect.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class GearLevelElement extends AnimatedEntity {

	GearLevelElement(final MachineSceneBase scene) throws MissingElementException {
		super(scene, ImageAsset.LEVEL_GEAR);
	}

	@Override
	protected final float getDuration() {
		// One turn of -150 degrees lasts 7 seconds.
		return 7.0f;
	}

	@Override
	protected final float getDistance() {
		// Negative, so the gear turns the opposite way to a positive distance.
		return -150.0f;
	}

	@Override
	protected final org.andengine.e.h.a.s getEasing() {
		return org.andengine.e.h.a.q.a();
	}

	@Override
	protected final GameEffect getSound() {
		return GameEffect.LEVEL_AND_PUSH_BALL_GEAR_TURN;
	}
}
