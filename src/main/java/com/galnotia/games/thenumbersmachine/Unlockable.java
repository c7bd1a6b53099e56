/*
 * Single query for whether an implementer is in its unlocked state.
 */
package com.galnotia.games.thenumbersmachine;

interface Unlockable {

	boolean isUnlockedState();
}
