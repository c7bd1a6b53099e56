package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

final class LevelTextEntity extends MachineItem {
	
	LevelTextEntity(MenuSceneBase menuSceneBase,DataHolder dataHolder,c_2 entity) {
		super(menuSceneBase,dataHolder,entity);
	}

	/** How far one press moves the value. */
	private int step = 1;

	final void setStep(final int step) {
		this.step = step;
	}
}
