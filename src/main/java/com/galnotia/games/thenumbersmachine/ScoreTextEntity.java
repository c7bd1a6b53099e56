/*
 * Adds nothing to MachineItem; forwards the menu scene, data holder and entity unchanged.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

final class ScoreTextEntity extends MachineItem {

	ScoreTextEntity(MenuSceneBase menuSceneBase,DataHolder dataHolder,c_2 entity) {
		super(menuSceneBase,dataHolder,entity);
	}
}
