/*
 * Maps each display symbol to an integer code. Codes 0 to 9 are the numeric digits, and 10 to 19
 * are the blank, comparison, operator and '#' symbols, each code equal to its ordinal.
 * getCompatibleDigits builds the sequence of codes a display steps through when it changes from
 * this symbol to another. Numbers count up or down one at a time, and changes between unrelated
 * symbols pass through operator symbols on the way.
 */
package com.galnotia.games.thenumbersmachine;

enum Digit {
    DIGIT_0(0, '0'),
    DIGIT_1(1, '1'),
    DIGIT_2(2, '2'),
    DIGIT_3(3, '3'),
    DIGIT_4(4, '4'),
    DIGIT_5(5, '5'),
    DIGIT_6(6, '6'),
    DIGIT_7(7, '7'),
    DIGIT_8(8, '8'),
    DIGIT_9(9, '9'),
    DIGIT_BLANK(10, ' '),
    DIGIT_EQUAL(11, '='),
    DIGIT_UNDERSCORE(12, '_'),
    DIGIT_GREATER(13, '>'),
    DIGIT_LOWER(14, '<'),
    DIGIT_PLUS(15, '+'),
    DIGIT_MINUS(16, '-'),
    DIGIT_MULTIPLY(17, '*'),
    DIGIT_DIVIDE(18, '/'),
    DIGIT_ASTERIX(19, '#');

    /**
     * values() returns a new array on every call, so one cached copy is kept; since each code
     * equals its ordinal, ALL[code] gives the matching digit.
     */
    static final Digit[] ALL = Digit.values();

    final int code;
    final char symbol;

    Digit(int code, char symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    /**
     * Relies on codes 0 to 9 being exactly the numeric digits.
     */
    private boolean isNumeric() {
        return code <= 9;
    }

    /**
     * True when this symbol is the display's blank-mode symbol, compared by code.
     */
    private boolean matchesOwner(DigitDisplay owner) {
        return code == owner.getBlankMode().code;
    }

    /**
     * Gets the codes of the digits shown while changing from this digit to another one.
     *
     * @param to    The target digit or null.
     * @param owner The {@link DigitDisplay}.
     * @return The digit codes.
     */
    final int[] getCompatibleDigits(Digit to, DigitDisplay owner) {
        final int[] digits;
        // Same symbol means a single frame with no movement.
        if (equals(to)) {
            digits = new int[]{code};
        } else if (to == null || to.matchesOwner(owner)) {
            if (isNumeric()) {
                digits = new int[code + 2];
                for (int i = 0, r = code; i < digits.length - 1; i++) {
                    digits[i] = r--;
                }
                digits[code + 1] = owner.getBlankMode().code;
            } else {
                digits = new int[]{code,
                        DIGIT_ASTERIX.code, DIGIT_MULTIPLY.code,
                        DIGIT_PLUS.code, DIGIT_MINUS.code};
            }
        } else if (DIGIT_ASTERIX.equals(to)) {
            // Changing toward '#': a number counts up to 9 and then shows '#', e.g. 7 gives 7, 8,
            // 9, '#', which is 9 - code + 2 entries.
            if (isNumeric()) {
                digits = new int[9 - code + 2];
                for (int i = 0, r = code; i < digits.length - 1; i++) {
                    digits[i] = r++;
                }
                digits[digits.length - 1] = DIGIT_ASTERIX.code;
            } else {
                digits = new int[]{code,
                        DIGIT_MINUS.code, DIGIT_PLUS.code,
                        DIGIT_MULTIPLY.code, DIGIT_ASTERIX.code};
            }
        } else if (to.isNumeric()) {
            if (isNumeric()) {
                // Number to number walks one step at a time and includes both ends, e.g. 2 to 5
                // gives 2, 3, 4, 5, and 5 to 2 gives 5, 4, 3, 2.
                if (to.code > code) {
                    digits = new int[to.code - code + 1];
                    for (int i = 0, r = code; i < digits.length; i++) {
                        digits[i] = r++;
                    }
                } else {
                    digits = new int[code - to.code + 1];
                    for (int i = 0, r = code; i < digits.length; i++) {
                        digits[i] = r--;
                    }
                }
            } else {
                // From the blank symbol into a number: blank first, then counting up from 0, e.g.
                // blank to 2 gives blank, 0, 1, 2.
                if (matchesOwner(owner)) {
                    digits = new int[to.code + 2];
                    digits[0] = code;
                    for (int i = 1; i < digits.length; i++) {
                        digits[i] = i - 1;
                    }
                } else {
                    // Any other non-numeric source passes through the minus, plus, multiply and
                    // '#' symbols before reaching the target.
                    digits = new int[]{code,
                            DIGIT_MINUS.code, DIGIT_PLUS.code,
                            DIGIT_MULTIPLY.code, DIGIT_ASTERIX.code,
                            to.code};
                }
            }
        } else {
            digits = new int[]{code,
                    DIGIT_MINUS.code, DIGIT_PLUS.code,
                    DIGIT_MULTIPLY.code, DIGIT_ASTERIX.code,
                    to.code};
        }
        return digits;
    }
}
