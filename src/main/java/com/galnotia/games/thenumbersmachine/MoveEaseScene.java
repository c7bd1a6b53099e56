/*
 * Effect item whose createEffect returns a new org.andengine.c.b.a.f built from 0.0F and the value
 * of p_().
 */
package com.galnotia.games.thenumbersmachine;

final class MoveEaseScene extends MachineEffectItem {
	public MoveEaseScene(MainMenuScene menuScene, DataHolder holder) {
		super(menuScene, holder);
	}

	@Override
	protected final org.andengine.c.b.a.e createEffect() {
		return new org.andengine.c.b.a.f(0.0F, this.p_());
	}
}
