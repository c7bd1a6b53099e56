package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.timer.Timer;

/**
 * Possible messages received from the adversary
 */
public enum AdversaryMessage implements Timer {
    /** The adversary is ready to play */
    ADVERSARY_IS_READY_TO_PLAY(1, "a", 0, true, 0),

    /** The adversary initialized his boardgame */
    ADVERSARY_INITIALIZED_HIS_BOARDGAME(2, "b", 0, true, 1),

    /** The adversary refreshed his result counter value */
    ADVERSARY_REFRESH_RESULT_COUNTER(3, "c", 1000, true, 4),

    /** The adversary's game manager is ready */
    ADVERSARY_GAMEMANAGER_IS_READY(4, "d", 0, true, 1),

    /** The adversary transfered his next ball to the bar */
    ADVERSARY_TRANSFERT_BALL_TO_BAR(5, "e", 0, true, 2),

    /** The adversary transfered a ball to the board */
    ADVERSARY_TRANSFERT_BALL_TO_BOARD(6, "f", 0, true, 2),

    /** The adversary pushed a blocked number ball onto the board */
    ADVERSARY_PUSH_BLOCKED_BALL_ON_BOARD(7, "g", 0, true, 1),

    /** The adversary pushed a blocked number ball onto the bar */
    ADVERSARY_PUSH_BLOCKED_BALL_ON_BAR(8, "h", 0, false, 1),

    /** The adversary cancelled his participation */
    ADVERSARY_CANCELLED_PARTICIPATION(9, "i", 0, true, 0),

    /** The adversary used a token to reset the result counter */
    ADVERSARY_USE_TOKEN_RESET(10, "k", 0, true, 1),

    /** The adversary sent a simplified value of his result counter */
    ADVERSARY_SIMPLIFIED_RESULT_COUNTER(11, "l", 0, true, 2),

    /** The adversary blocked a token reset */
    ADVERSARY_BLOCKED_TOKEN_RESET(12, "m", 0, true, 0),

    /** The adversary earned a token reset */
    ADVERSARY_ADD_TOKEN_RESET(13, "n", 0, true, 1),

    /** The adversary earned a protection shield */
    ADVERSARY_ADD_PROTECTION_SHIELD(14, "o", 0, true, 0),

    /** The adversary used his protection shield */
    ADVERSARY_USE_PROTECTION_SHIELD(15, "p", 0, true, 0),

    /** The adversary sent his pedigree */
    ADVERSARY_SEND_PEDIGREE(16, "r", 0, true, 9),

    /** The scoring ball bonus info appears */
    ADVERSARY_SCORING_BALL_BONUS_INFO_APPEARS(17, "s", 0, false, 2),

    /** The adversary locked a cell on his board */
    ADVERSARY_LOCK_CELL_ON_BOARD(18, "t", 0, true, 1),

    /** The adversary unlocked a cell on his board */
    ADVERSARY_UNLOCK_CELL_ON_BOARD(19, "u", 0, true, 1),

    /** The adversary sent a ball */
    ADVERSARY_SEND_BALL(20, "v", 0, true, 6),

    /** The adversary received a ball */
    ADVERSARY_RECEIVE_BALL(21, "w", 0, true, 4),

    /** Request to lock a cell on the board */
    ADVERSARY_ORDER_TO_LOCK_CELL_ON_BOARD(22, "x", 0, true, 1),

    /** End of the battle */
    ADVERSARY_BATTLE_END(23, "y", 0, true, 1),

    /** The adversary updated his status */
    ADVERSARY_UPDATE_STATUS(24, "z", 0, true, 1);

    /**
     * Identifier passed as the first constructor argument; no getter exposes it.
     */
    private final int number;

    /**
     * Single-letter key, unique per constant, returned by getLabel().
     */
    private final String key;

    private final boolean enabled;

    private final int cost;

    /**
     * Taken from the constructor's third argument; only ADVERSARY_REFRESH_RESULT_COUNTER sets it
     * above zero (1000).
     */
    private final int delay;

    /**
     * Set by reset() to the current wall-clock time in milliseconds; stays 0 until reset() is
     * first called.
     */
    private long timestamp = 0;

    /**
     * Written by setTimeout() but read by no method of this enum.
     */
    private long value = 0;

    /**
     * The arguments map out of order: the third argument becomes delay (getIndex) and the fifth
     * becomes cost (getCount).
     */
    private AdversaryMessage(final int tag, final String prefix, final int index, final boolean msgEnabled, final int itemCount) {
        number = tag;
        key = prefix;
        enabled = msgEnabled;
        cost = itemCount;
        delay = index;
    }

    @Override
    public final int getCount() {
        // Returns the fifth constructor argument, for example 9 for ADVERSARY_SEND_PEDIGREE.
        return cost;
    }

    @Override
    public final long getElapsed() {
        // Returns the last reset() time in milliseconds, not a duration; 0 before any reset().
        return timestamp;
    }

    @Override
    public final int getIndex() {
        return delay;
    }

    @Override
    public final String getLabel() {
        return key;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void reset() {
        // Enum constants are shared across the process, so this timestamp is shared by every user
        // of the constant.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public final void setTimeout(final long millis) {
        value = millis;
    }
}
