package com.galnotia.games.thenumbersmachine;

/**
 * Common type of the listeners of game events.
 */
interface BaseEventListener {
}
