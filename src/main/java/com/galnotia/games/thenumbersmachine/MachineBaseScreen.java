/*
 * A menu scene base for this game that recovers the owning activity as TheNumbersMachine and
 * reaches its three texture packs. Each pack getter repeats the same cast as getMachine, then asks
 * the machine's scene for DataPack.DATA01, DATA02 or DATA03, so the same ClassCastException rule
 * applies to all four.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.MenuScene;
import com.galnotia.games.library.texture.ElementTextureProvider;

abstract class MachineBaseScreen extends MenuScene {

	public MachineBaseScreen(TheNumbersMachine machine, LayerType[] layers, SoundEffect[] effects) {
		super(machine, layers, effects);
	}

	final TheNumbersMachine getMachine() {
		// Assumes getActivity() is a TheNumbersMachine; any other type throws ClassCastException.
		return ((TheNumbersMachine) this.getActivity());
	}

	protected final ElementTextureProvider getDataOne() {
		return ((TheNumbersMachine) this.getActivity()).getScene().selectPack(DataPack.DATA01);
	}

	protected final ElementTextureProvider getDataTwo() {
		return ((TheNumbersMachine) this.getActivity()).getScene().selectPack(DataPack.DATA02);
	}

	protected final ElementTextureProvider getDataThree() {
		return ((TheNumbersMachine) this.getActivity()).getScene().selectPack(DataPack.DATA03);
	}

}
