/*
 * Maps token counts 0 to 5 onto constants and back, clamping counts outside that range.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * The reset-result tokens a player holds: each one lets the target be loosened once
 * (ResultCounter.simplify). The value is the token count, saved as "rrt".
 */
enum ResetToken {
    NO_RESET_TOKEN(0),
    RESET_TOKEN_1(1),
    RESET_TOKEN_2(2),
    RESET_TOKEN_3(3),
    RESET_TOKEN_4(4),
    MAX_TOKEN(5);

    final int value;

    ResetToken(final int value) {
        this.value = value;
    }

    /** The token for a count; a count past the last one gives MAX_TOKEN, a negative one none. */
    static ResetToken fromValue(final int value) {
        for (final ResetToken token : Constants.resetTokens) {
            if (token.value == value) {
                return token;
            }
        }
        // Traced: fromValue(3) finds RESET_TOKEN_3 in Constants.resetTokens; fromValue(7) matches
        // nothing, and 7 > 5 gives MAX_TOKEN; fromValue(-2) gives NO_RESET_TOKEN.
        return value > MAX_TOKEN.value ? MAX_TOKEN : NO_RESET_TOKEN;
    }

    /** Inverse of the saved value; a text that is no number throws. */
    static ResetToken parseValue(final String value) {
        // Trims first, so " 2 " parses to RESET_TOKEN_2.
        return fromValue(Integer.parseInt(value.trim()));
    }
}
