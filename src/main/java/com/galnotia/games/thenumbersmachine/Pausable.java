package com.galnotia.games.thenumbersmachine;

/**
 * Implemented by objects that can be paused.
 */
interface Pausable {

	void pause();
}
