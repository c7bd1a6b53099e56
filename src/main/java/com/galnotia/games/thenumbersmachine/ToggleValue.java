/*
 * Holds the screen-size and unlock checks that other game classes call with the running
 * TheNumbersMachine instance.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.res.Configuration;

/**
 * Static helpers shared by the layers of the game.
 */
final class ToggleValue {

    /** Smallest screen width, in dp, from which the device is laid out as a tablet. */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private ToggleValue() {
    }

    /**
     * True on a large screen: the game then shows both the top bar and the bottom board.
     */
    static boolean isTablet(TheNumbersMachine machine) {
        // smallestScreenWidthDp does not change with rotation, so a 600 dp device counts as a
        // tablet in both orientations, and a 599 dp device in neither.
        final Configuration configuration = machine.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * True when the battle formula may be customised: with the Premium version, or once the
     * challenge of the current grade is won (PremiumFeaturePage tells the player so otherwise).
     */
    static boolean isUnlocked(TheNumbersMachine machine) {
        // The settings check runs first, and the game data is read only when it returns false.
        return machine.getSettingsManager().isUnlocked()
                || machine.getGameData().isWon(machine.getGameData().getDifficulty());
    }
}
