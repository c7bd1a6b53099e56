/*
 * Ties a TheNumbersMachine to MachineListenerBase and adds no behaviour of its own.
 */
package com.galnotia.games.thenumbersmachine;

final class MachineBinding extends com.galnotia.games.library.animation.MachineListenerBase {

	MachineBinding(final TheNumbersMachine machine) {
		super(machine);
	}

}
