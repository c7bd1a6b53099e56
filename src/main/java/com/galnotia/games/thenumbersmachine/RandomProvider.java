/*
 * Holds one java.util.Random made when the class loads; getRandom returns that same instance to
 * every caller.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.Random;

/**
 * The random source shared by the draws of the game (numbers, operators, balls).
 */
final class RandomProvider {
    private static final Random RANDOM = new Random();

    private RandomProvider() {
    }

    static Random getRandom() {
        return RANDOM;
    }
}
