/*
 * Adds no behaviour; only forwards both constructor arguments to MachineOverlay.
 */
package com.galnotia.games.thenumbersmachine;

final class EmptyMenuLayer extends MachineOverlay {

	EmptyMenuLayer(MenuSceneBase menuSceneBase, DataHolder dataHolder) {
		super(menuSceneBase, dataHolder);
	}
}
