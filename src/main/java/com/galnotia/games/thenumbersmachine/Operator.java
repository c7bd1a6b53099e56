/*
 * Maps each formula operator to a saved code, an expression character, a tile offset and a score
 * weight, and parse turns a saved code back into a constant. Codes run from 1 to 4 in enum order,
 * so each code is its ordinal plus one.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * The four operators of a formula. The symbol is the character written in the expressions that
 * ExpressionEvaluator reads (+ ~ * and /): subtraction is written '~' so that a minus sign stays part
 * of a number. The code is the one saved with the formula ("0" stands for no operator), digits is
 * the offset of the operator's tile in the operator images (enum order), and maxOperand weighs the
 * operator in a formula's score, the harder operators weighing more.
 */
enum Operator {
    ADDITION(1, '+', 1),
    SUBSTRACTION(2, '~', 2),
    MULTIPLICATION(3, '*', 3),
    DIVISION(4, '/', 4);

    final int code;
    final char symbol;
    final int digits;
    final int maxOperand;

    Operator(final int code, final char symbol, final int maxOperand) {
        this.code = code;
        this.symbol = symbol;
        // Derived rather than passed, so reordering the constants moves each operator's tile
        // offset.
        this.digits = ordinal();
        this.maxOperand = maxOperand;
    }

    final String getSymbol() {
        return String.valueOf(this.symbol);
    }

    /**
     * Inverse of the saved code: "0" gives null (no operator), an unknown code throws.
     */
    static Operator parse(final String code) {
        // Because of trim, a padded code parses too: " 3 " gives 3, and the loop returns
        // MULTIPLICATION. Non-numeric text throws NumberFormatException, and a null code fails
        // before the loop.
        final int value = Integer.parseInt(code.trim());
        if (value == 0) {
            return null;
        }
        for (final Operator o : values()) {
            if (o.code == value) {
                return o;
            }
        }
        throw new IllegalArgumentException(code);
    }
}
