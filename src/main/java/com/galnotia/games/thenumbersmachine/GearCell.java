/*
 * Gear entity for a level screen. It gives AnimatedEntity a distance of 25, a duration of 1.2, the
 * easing returned by org.andengine.e.h.a.f.a() and the BALL_GEAR_TURN sound.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Animated gear of a level.
 */
final class GearCell extends AnimatedEntity {

	GearCell(final MachineSceneBase scene) throws MissingElementException {
		super(scene, ImageAsset.LEVEL_GEAR);
		a(0.5f, 0.85f, 0.5f);
	}

	@Override
	protected final float getDistance() {
		return 25f;
	}

	@Override
	protected final float getDuration() {
		return 1.2f;
	}

	@Override
	protected final org.andengine.e.h.a.s getEasing() {
		return org.andengine.e.h.a.f.a();
	}

	@Override
	protected final GameEffect getSound() {
		return GameEffect.BALL_GEAR_TURN;
	}

}
