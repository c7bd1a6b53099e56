/*
 * Pairs each comparison with the digit used as its sign and with the label resource that explains
 * it; GREATER_THAN and LESS_THAN share one label. fromSymbol reads a saved symbol back by matching
 * it against each sign's symbol.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * How an answer must compare with the target. EQUALITY is the default; a reset token loosens it
 * to GREATER_THAN, then to LESS_THAN (ResultCounter.simplify). The sign is the digit shown in
 * front of the target, and its symbol is the one saved and sent to the opponent.
 */
enum ComparisonOperator {
    EQUALITY(Digit.DIGIT_EQUAL, R.string.label_you_must_find_a_formula_that_gives_the_calculation_result_variable1),
    GREATER_THAN(Digit.DIGIT_GREATER, R.string.label_you_must_satisfy_the_condition_of_the_machine_in_this_case_variable1),
    LESS_THAN(Digit.DIGIT_LOWER, R.string.label_you_must_satisfy_the_condition_of_the_machine_in_this_case_variable1);

    /**
     * Package-visible, so callers read the digit and its symbol directly.
     */
    final Digit sign;
    private final int labelResource;

    ComparisonOperator(final Digit sign, final int labelResource) {
        this.sign = sign;
        this.labelResource = labelResource;
    }

    final int getLabelResource() {
        return this.labelResource;
    }

    /**
     * Inverse of the saved symbol; an unknown symbol gives EQUALITY.
     */
    static ComparisonOperator fromSymbol(final String symbol) {
        for (final ComparisonOperator o : values()) {
            // Null, or any string that is not exactly one character long, never matches, so it
            // yields EQUALITY.
            if (symbol != null && symbol.length() == 1 && o.sign.symbol == symbol.charAt(0)) {
                return o;
            }
        }
        return EQUALITY;
    }
}
