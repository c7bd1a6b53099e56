package com.galnotia.games.library.multiplayer.message;

/**
 * Defines the Modes of starting a multiplayer game
 *
 */
public enum StartMode {
    /**
     * This Mode indicates that players will select the Opponents from the list
     */
    BY_PLAYER,
    /**
     * This Mode indicates that players are paired with Google Play Game
     */
    BY_MATCH_MAKING
}
