/*
 * Single action applied to the game engine with play and force flags.
 */
package com.galnotia.games.thenumbersmachine;

interface Starter {

	void apply(final TheNumbersMachine engine, final boolean play, final boolean force);
}
