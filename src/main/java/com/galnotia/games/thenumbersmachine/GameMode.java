/*
 * Two kinds of game mode, one player or several, whose saved byte values are 1 and 2.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Kind of a game mode: one player, or several. The value is the one saved with the mode.
 */
enum GameMode {
    SOLO_GAME_MODE((byte) 1),
    MULTI_GAME_MODE((byte) 2);

    private final byte value;

    GameMode(byte value) {
        this.value = value;
    }

    final byte getValue() {
        return value;
    }
}
