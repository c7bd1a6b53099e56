/*
 * Anything whose enabled state can be set by a caller.
 */
package com.galnotia.games.thenumbersmachine;

interface Switchable {

	void setEnabled(final boolean enabled);
}
