/*
 * Interface of fixed constant arrays; TokenStateStyle implements it, which lets that class use
 * them without qualification.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Shared constant tables.
 */
interface ScoreTables {
    ResetToken DEFAULT_RESET_TOKEN = ResetToken.RESET_TOKEN_4;

    int[] CELL_BAR_STEPS = new int[]{0, 1, 2, 3, 4, 6};

    long[] TIME_LIMITS = new long[]{30, 40, 50, 60, 60, 35};

    /**
     * STEP_ORDER holds CELL_BAR_STEPS in reverse order.
     */
    int[] STEP_ORDER = new int[]{6, 4, 3, 2, 1, 0};

    /**
     * BONUS_TIMES holds TIME_LIMITS in reverse order.
     */
    long[] BONUS_TIMES = new long[]{35, 60, 60, 50, 40, 30};

    /**
     * Key bytes (placeholder value).
     */
    byte[] ENCRYPTED_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    int[] CELL_COUNTS = new int[]{0, 1, 2, 3, 4};

    long[] SCORE_LEVELS = new long[]{200, 240, 300, 380, 500};

    /**
     * SCORE_VALUES holds SCORE_LEVELS in reverse order.
     */
    int[] SCORE_VALUES = new int[]{500, 380, 300, 240, 200};

    int[] MULTIPLIER_STEPS = new int[]{4, 3, 2, 1, 0};

    /**
     * Mirrored around the middle entry: 500 down to 200 and back up, and BONUS_STEPS has the same
     * shape from 4 down to 0 and back to 4.
     */
    long[] BONUS_SCORES = new long[]{500, 380, 300, 240, 200, 240, 300, 380,
            500};

    int[] BONUS_STEPS = new int[]{4, 3, 2, 1, 0, 1, 2, 3, 4};
}
