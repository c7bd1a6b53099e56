package com.galnotia.games.thenumbersmachine;

/**
 * Super-interface of Constants for the sprite settings; the game reads none of its own yet.
 */
interface SpriteCatalog {
}
