/*
 * Gives MachineEffectItem an effect of type f, built from half of o_() and 0f.
 */
package com.galnotia.games.thenumbersmachine;

final class GaugeSprite extends MachineEffectItem {

	GaugeSprite(MainMenuScene scene, LevelBadge text) {
		super(scene, text);
	}

	@Override
	protected final org.andengine.c.b.a.e createEffect() {
		return new org.andengine.c.b.a.f(o_() / 2, 0f);
	}
}
