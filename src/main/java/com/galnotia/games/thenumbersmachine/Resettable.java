/*
 * Single-method contract for a no-argument, no-result reset call.
 */
package com.galnotia.games.thenumbersmachine;

interface Resettable {

	void reset();
}
