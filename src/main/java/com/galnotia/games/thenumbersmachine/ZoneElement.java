package com.galnotia.games.thenumbersmachine;

/**
 * Common type of the zones of a board.
 */
interface ZoneElement {
}
