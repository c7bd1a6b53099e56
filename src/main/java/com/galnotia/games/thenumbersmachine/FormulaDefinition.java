/*
 * Holds a puzzle formula of one to four numbers joined by CellBarType operators, where a number of
 * 0 marks an empty slot. Every constructor fills the two arrays and then derives the key, the
 * filled and zero counts and the gap value once, so these stay fixed afterwards. getCode puts a
 * difficulty digit in front of the key, and the int constructor parses such a code back. buildText
 * renders the formula through a LevelProvider, either for display or as an expression.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;

import lombok.SneakyThrows;

/**
 * Definition for a formula.
 *
 */
final class FormulaDefinition {

    // ************ instance variables ************
    private final int[] digits;
    /**
     * Always one entry shorter than digits; operators[i] sits between digits[i] and digits[i + 1].
     */
    private final CellBarType operators[];
    /**
     * Holds four number slots alternating with three operator slots, padded as buildKey does;
     * matchesKey compares formulas by this string alone.
     */
    private final String key;
    private final int filledCount;
    /**
     * Set once from findGapIndex; see there for how the value is derived.
     */
    private final int gapPosition;
    private final int zeroCount;

    // ************ constructors ************

    FormulaDefinition (final int a, final CellBarType c1, final int b, final CellBarType c2, final int c) {
        super();
        this.digits = new int[]{a, b, c};
        this.operators = new CellBarType[]{c1, c2};
        // The key and counts are derived only after both arrays are set, because buildKey reads
        // digits and operators together.
        this.key = buildKey();
        this.filledCount = countNonZero(this.digits);
        this.gapPosition = findGapIndex(this.digits);
        this.zeroCount = countZeros(this.digits);
    }

    FormulaDefinition (final int a, final CellBarType operator, final int b) {
        super();
        this.digits = new int[]{a, b};
        this.operators = new CellBarType[]{operator};
        this.key = buildKey();
        this.filledCount = countNonZero(this.digits);
        this.gapPosition = findGapIndex(this.digits);
        this.zeroCount = countZeros(this.digits);
    }

    FormulaDefinition (final int a, final CellBarType c1, final int b, final CellBarType c2, final int c, final CellBarType c3, final int d) {
        super();
        this.digits = new int[]{a, b, c, d};
        this.operators = new CellBarType[]{c1, c2, c3};
        this.key = buildKey();
        this.filledCount = countNonZero(this.digits);
        this.gapPosition = findGapIndex(this.digits);
        this.zeroCount = countZeros(this.digits);
    }

    /**
     * Rebuilds a formula from a value made by getCode. Values below 10100000, which includes every
     * value with fewer than eight digits, throw an Exception that SneakyThrows lets pass
     * unchecked.
     */
    @SneakyThrows
    FormulaDefinition(final int code) {
        int c = 0;

        if (code < 10100000) {
            throw new Exception();
        }

        final CellBarType operator[] = new CellBarType[3];
        final int numbers[] = new int[4];

        // Index 0 holds the difficulty prefix and is never read; numbers sit at indexes 1, 3, 5
        // and 7, and operator codes at 2, 4 and 6.
        final String s = Integer.toString(code);

        // after the leading digit, digits and operator codes alternate one character each
        for (int i = 1; i <=4; i++) {
            // For example, i = 2 reads the number at index 3 and the operator at index 4.
            final int ofs1 = (i - 1) * 2 + 1;
            final int ofs2 = (i - 1) * 2 + 2;
            try {
                numbers[i-1] = Integer.parseInt(s.substring(ofs1, ofs2));
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                // A slot that cannot be read, for instance because the string is too short,
                // becomes 0, the empty-slot value.
                numbers[i-1] = 0;
            }
            if (i < 4) {
                final int operatorStartIndex = i * 2;
                final int operatorEndIndex = i * 2 + 1;
                try {
                    operator[i-1] = CellBarType.fromCode(Integer.parseInt(s.substring((operatorStartIndex), operatorEndIndex)));
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                    operator[i-1] = CellBarType.DISABLE_CELL_BAR;
                }
                // The first disabled operator ends the formula, so c counts only the operators
                // before it; if the first operator is disabled, a single number remains.
                if (CellBarType.DISABLE_CELL_BAR.equals(operator[i-1])) {
                    break;
                }
                c++;
            }
        }
        // Copies the first c operators and c + 1 numbers; for example, a break at i = 3 leaves c =
        // 2, so digits takes numbers[0] to numbers[2].
        this.digits = new int[c + 1];
        this.operators = new CellBarType[c];
        for (int i = 0; i < c; i++) {
            this.digits[i] = numbers[i];
            this.operators[i] = operator[i];
        }
        this.digits[c] = numbers[c];
        this.key = buildKey();
        this.filledCount = countNonZero(this.digits);
        this.gapPosition = findGapIndex(this.digits);
        this.zeroCount = countZeros(this.digits);
    }

    private static int countZeros (final int[] values) {
        int counter = 0;
        for (int value : values) {
            if (value == 0) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Draws circuit from 1 to 99 and walks the cumulative bands of percentD to percentG, taking a
     * band only if the type supports that operator, so the range of an unsupported band falls to
     * the next supported one. Example: with percentD 40, percentE 30 and a type without addition,
     * circuit 25 fails the addition test and passes 25 <= 70, giving subtraction. A circuit past
     * every supported band returns the type's first operator.
     */
    static Operator randomOperator (final CellBarType type, final Difficulty difficulty) {
        final int circuit = RandomProvider.getRandom().nextInt(99) + 1;
        if (type.supportsOperator(Operator.ADDITION) && circuit <= difficulty.percentD) {
            return Operator.ADDITION;
        } else if (type.supportsOperator(Operator.SUBSTRACTION) && circuit <= difficulty.percentD + difficulty.percentE) {
            return Operator.SUBSTRACTION;
        } else if (type.supportsOperator(Operator.MULTIPLICATION) && circuit <= difficulty.percentD + difficulty.percentE + difficulty.percentF) {
            return Operator.MULTIPLICATION;
        } else if (type.supportsOperator(Operator.DIVISION) && circuit <= difficulty.percentD + difficulty.percentE + difficulty.percentF + difficulty.percentG) {
            return Operator.DIVISION;
        } else {
            return type.getOperators()[0];
        }
    }

    final int[] getDigits() {
        return this.digits;
    }

    /**
     * Without a difficulty the prefix is 9, otherwise difficulty.code + 1; the int constructor
     * skips this first character.
     */
    final int getCode(final Difficulty difficulty) {
        final StringBuilder s = new StringBuilder();
        if (difficulty == null) {
            s.append(8 + 1);
        } else {
            s.append(difficulty.code + 1);
        }
        s.append(this.key);
        return Integer.parseInt(s.toString());
    }

    /**
     * Empty slots print as '?' and the others go through level.getIndexAt; the operator after each
     * number except the last uses getLabel for display and getSymbol for the expression form.
     */
    private String buildText(final LevelProvider level, final Difficulty difficulty, final boolean display) {
        final StringBuilder f = new StringBuilder();
        int i = 0;
        for (int digit : this.digits) {
            if (digit == 0) {
                f.append('?');
            } else {
                f.append(level.getIndexAt(digit, difficulty));
            }
            if (i < this.digits.length - 1) {
                if (display) {
                    f.append(this.operators[i].getLabel());
                } else {
                    f.append(this.operators[i].getSymbol());
                }
            }
            i++;
        }
        return f.toString();
    }

    public final String toDisplayString(final LevelProvider level, final Difficulty difficulty) {
        return buildText(level, difficulty, true);
    }

    /**
     * Counts only values above zero, so a negative value counts as neither filled nor zero.
     */
    private static final int countNonZero(final int... formula) {
        int c = 0;
        for (final int i: formula) {
            if (i > 0) {
                c++;
            }
        }
        return c;
    }

    public final String toExpression(final LevelProvider level, final Difficulty difficulty) {
        return buildText(level, difficulty, false);
    }

    /**
     * Returns 2 when no value is positive and 1 when only the first value is positive. Otherwise
     * it returns the number of zeros before the last positive value that is not first. Traces:
     * [0,5,7] gives 1, [5,7,0] gives 0, [0,0,7] gives 2.
     */
    private static int findGapIndex(int[] values) {
        int c = 2;
        boolean first = true;
        int index = 0;
        for (int value : values) {
            if (value > 0) {
                if (first) {
                    c--;
                } else {
                    c = index;
                }
            } else {
                index++;
            }
            first = false;
        }
        return c;
    }

    final boolean matchesKey(FormulaDefinition formula) {
        return formula != null && this.key.equals(formula.key);
    }

    /**
     * Always writes four number slots and three operator slots. Numbers outside 0 to 9 and slots
     * past the end become 0, and operators past the end use the code of DISABLE_CELL_BAR. Example:
     * 3 op 5 gives 3, the op code, 5, the disabled code, 0, the disabled code, 0.
     */
    private String buildKey () {
        final StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i < this.digits.length && this.digits[i] >= 0 && this.digits[i] < 10) {
                buffer.append(this.digits[i]);
            } else {
                buffer.append("0");
            }
            if (i < this.digits.length - 1) {
                buffer.append(this.operators[i].getCode());
            } else if (i < 3) {
                buffer.append(CellBarType.DISABLE_CELL_BAR.getCode());
            }
        }
        return buffer.toString();
    }

    /**
     * Positions are 1-based; any position past the last operator yields DISABLE_CELL_BAR.
     */
    public final CellBarType getOperator(final int position) {
        if (position <= this.operators.length) {
            return this.operators[position - 1];
        } else {
            return CellBarType.DISABLE_CELL_BAR;
        }
    }

    final CellBarType[] getOperators() {
        return this.operators;
    }

    /**
     * The index is 1-based: past the last number it gives LOCKED_AND_EMPTY, an empty slot gives
     * ENABLED, and a filled slot gives LOCKED_WITH_BALL.
     */
    public final SlotState getCellState(final int index) {
        if (index > this.digits.length) {
            return SlotState.LOCKED_AND_EMPTY;
        } else if (this.digits[index - 1] == 0) {
            return SlotState.ENABLED;
        } else {
            return SlotState.LOCKED_WITH_BALL;
        }
    }

    public final int getZeroCount () {
        return this.zeroCount;
    }

    /**
     * The position is 1-based; any position past the last number returns -1.
     */
    public final int getDigit(final int position) {
        if (position <= this.digits.length) {
            return this.digits[position - 1];
        } else {
            return -1;
        }
    }

    public final int getFilledCount() {
        return this.filledCount;
    }

    public final int getGapPosition() {
        return this.gapPosition;
    }
}
