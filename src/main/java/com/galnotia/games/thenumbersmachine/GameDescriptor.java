package com.galnotia.games.thenumbersmachine;

/**
 * Common type of what describes a game being set up (the game mode, the game manager).
 */
interface GameDescriptor {
}
