/*
 * A machine overlay button that also acts as a GameScene: show and hide go through CurrentYear,
 * getChild returns the item itself, and getTimer reads the game state from the owner's parent
 * scene, which must be a GameResources.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

abstract class MachineEffectItem extends MachineOverlay implements GameScene {

	private org.andengine.c.b.a.e effect;

	MachineEffectItem(MenuSceneBase owner, DataHolder spec) {
		super(owner, spec);
	}

	@Override
	public final c_2 getChild() {
		return this;
	}
	@Override
	public final org.andengine.c.b.a.e getTexture() {
		// createEffect runs on the first call and its result is cached; if it returns null it runs
		// again on the next call.
		return this.effect == null ? (this.effect = this.createEffect()) : this.effect;
	}
	@Override
	public final GameManager getTimer() {
		return ((GameResources) this.getOwner().getParentScene()).getGameState();
	}
	@Override
	public final void show() {
		CurrentYear.attachOverlay((GameScene) this);
	}
	@Override
	public final void hide() {
		CurrentYear.updateOverlay((GameScene) this);
	}

	protected abstract org.andengine.c.b.a.e createEffect();

}
