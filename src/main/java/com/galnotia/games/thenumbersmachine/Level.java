/*
 * Supplies the challenge levels through LevelProvider: each query reads a constant's first value
 * and bar list, shifts positive values by difficulty in getIndexAt, and reports which slots are
 * fixed, open or past the end. Slot numbers are 1-based, with slot 1 the first value and slot n
 * the bar at index n - 2, except in getEntry, which reads bar slot - 1. Count and depth are cached
 * per constant on first call and ignore the difficulty, while neighbours and the last-level test
 * go through GameConstants.LEVELS, so that array's order decides them.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Each constant is one challenge level: its number, a group, the value of the first slot (0 means
 * the player must fill it), then the operator bars that follow. The number must equal the position
 * in the level order, since getParent and getNext index the level array by it.
 */
enum Level implements LevelProvider {
    LEVEL_1(1, 0, 1, CellBarStyle.BAR_ADD),
    LEVEL_2(2, 0, 2, CellBarStyle.BAR_ADD),
    LEVEL_3(3, 0, 3, CellBarStyle.BAR_ADD),
    LEVEL_4(4, 0, 4, CellBarStyle.BAR_ADD),
    LEVEL_5(5, 0, 5, CellBarStyle.BAR_ADD),
    LEVEL_6(6, 0, 6, CellBarStyle.BAR_ADD),
    LEVEL_7(7, 0, 7, CellBarStyle.BAR_ADD),
    LEVEL_8(8, 0, 7, CellBarStyle.BAR_ADD_1, CellBarStyle.BAR_ADD),
    LEVEL_9(9, 0, 7, CellBarStyle.BAR_ADD_2, CellBarStyle.BAR_ADD),
    /**
     * A first value of 0, as here, leaves slot 1 to the player: getPlayerAt reports it ENABLED and
     * the formula text starts with '?'.
     */
    LEVEL_10(10, 0, 0, CellBarStyle.BAR_ADD),
    LEVEL_11(11, 0, 2, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_12(12, 0, 0, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD_1),
    LEVEL_13(13, 0, 1, CellBarStyle.BAR_SUB),
    LEVEL_14(14, 0, 1, CellBarStyle.BAR_ADD_1, CellBarStyle.BAR_SUB),
    LEVEL_15(15, 0, 1, CellBarStyle.BAR_ADD_2, CellBarStyle.BAR_SUB),
    LEVEL_16(16, 0, 2, CellBarStyle.BAR_SUB, CellBarStyle.BAR_ADD_2),
    LEVEL_17(17, 0, 3, CellBarStyle.BAR_ADD, CellBarStyle.BAR_SUB),
    LEVEL_18(18, 0, 0, CellBarStyle.BAR_SUB_2, CellBarStyle.BAR_SUB),
    LEVEL_19(19, 0, 2, CellBarStyle.BAR_SUB_1, CellBarStyle.BAR_SUB, CellBarStyle.BAR_ADD_2),
    LEVEL_20(20, 0, 0, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB),
    LEVEL_21(21, 0, 2, CellBarStyle.BAR_MUL),
    LEVEL_22(22, 0, 2, CellBarStyle.BAR_MUL, CellBarStyle.BAR_ADD_1),
    LEVEL_23(23, 0, 0, CellBarStyle.BAR_MUL_3, CellBarStyle.BAR_SUB_1),
    LEVEL_24(24, 0, 5, CellBarStyle.BAR_MUL, CellBarStyle.BAR_MUL_2),
    LEVEL_25(25, 0, 4, CellBarStyle.BAR_ADD_1, CellBarStyle.BAR_MUL, CellBarStyle.BAR_MUL_3),
    LEVEL_26(26, 0, 3, CellBarStyle.BAR_MUL, CellBarStyle.BAR_MUL_3, CellBarStyle.BAR_ADD_1),
    LEVEL_27(27, 0, 8, CellBarStyle.BAR_MUL, CellBarStyle.BAR_SUB_1),
    LEVEL_28(28, 0, 9, CellBarStyle.BAR_SUB_2, CellBarStyle.BAR_MUL),
    LEVEL_29(29, 1, 0, CellBarStyle.BAR_MUL),
    LEVEL_30(30, 1, 2, CellBarStyle.BAR_ADD_SUB),
    LEVEL_31(31, 1, 2, CellBarStyle.BAR_ADD_1, CellBarStyle.BAR_ADD_SUB),
    LEVEL_32(32, 1, 2, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD_2),
    LEVEL_33(33, 1, 5, CellBarStyle.BAR_SUB_2, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD_2),
    LEVEL_34(34, 1, 3, CellBarStyle.BAR_MUL_2, CellBarStyle.BAR_ADD_SUB),
    LEVEL_35(35, 1, 4, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_MUL_2),
    LEVEL_36(36, 1, 5, CellBarStyle.BAR_MUL_2, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD_1),
    LEVEL_37(37, 1, 3, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_MUL_2, CellBarStyle.BAR_SUB_1),
    LEVEL_38(38, 1, 3, CellBarStyle.BAR_MUL_3, CellBarStyle.BAR_SUB_2, CellBarStyle.BAR_ADD_SUB),
    LEVEL_39(39, 2, 0, CellBarStyle.BAR_ADD_SUB),
    LEVEL_40(40, 2, 2, CellBarStyle.BAR_ADD_SUB_MUL),
    LEVEL_41(41, 2, 3, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_1),
    LEVEL_42(42, 2, 2, CellBarStyle.BAR_ADD_2, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_MUL_2),
    LEVEL_43(43, 2, 4, CellBarStyle.BAR_MUL_3, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_SUB_2),
    LEVEL_44(44, 2, 5, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_MUL_3, CellBarStyle.BAR_SUB_1),
    LEVEL_45(45, 2, 3, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_46(46, 2, 2, CellBarStyle.BAR_SUB, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD_2),
    LEVEL_47(47, 2, 4, CellBarStyle.BAR_MUL, CellBarStyle.BAR_ADD, CellBarStyle.BAR_SUB_2),
    LEVEL_48(48, 2, 2, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD),
    LEVEL_49(49, 2, 5, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD_2),
    LEVEL_50(50, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD),
    LEVEL_51(51, 2, 2, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_52(52, 2, 0, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_53(53, 2, 3, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB),
    LEVEL_54(54, 2, 0, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB),
    LEVEL_55(55, 2, 2, CellBarStyle.BAR_MUL, CellBarStyle.BAR_ADD, CellBarStyle.BAR_SUB),
    LEVEL_56(56, 2, 0, CellBarStyle.BAR_SUB, CellBarStyle.BAR_MUL_2, CellBarStyle.BAR_ADD),
    LEVEL_57(57, 2, 0, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_58(58, 2, 0, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD, CellBarStyle.BAR_SUB),
    LEVEL_59(59, 2, 0, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_SUB, CellBarStyle.BAR_ADD),
    LEVEL_60(60, 2, 0, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB),
    LEVEL_61(61, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD, CellBarStyle.BAR_ADD),
    LEVEL_62(62, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD, CellBarStyle.BAR_SUB),
    LEVEL_63(63, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_SUB, CellBarStyle.BAR_ADD),
    LEVEL_64(64, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_SUB, CellBarStyle.BAR_SUB),
    LEVEL_65(65, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_MUL, CellBarStyle.BAR_ADD),
    LEVEL_66(66, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_MUL, CellBarStyle.BAR_SUB),
    LEVEL_67(67, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD),
    LEVEL_68(68, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_ADD_2),
    LEVEL_69(69, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_SUB_2),
    LEVEL_70(70, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB, CellBarStyle.BAR_MUL_2),
    LEVEL_71(71, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_2),
    LEVEL_72(72, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_SUB_1),
    LEVEL_73(73, 2, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_MUL_3),

    LEVEL_74(74, 3, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_2),
    LEVEL_75(75, 3, 0, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL, CellBarStyle.BAR_ADD_SUB_MUL_2)
    ;
    /**
     * Level numbers cached as statics so other classes can compare against them without naming the
     * constants.
     */
    final static int FIRST_LEVEL_NUMBER = LEVEL_1.getNumber();
    final static int SECOND_LEVEL_NUMBER = LEVEL_2.getNumber();
    final static int LEVEL_10_NUMBER = LEVEL_10.getNumber();
    final static int LEVEL_11_NUMBER = LEVEL_11.getNumber();
    final static int LEVEL_12_NUMBER = LEVEL_12.getNumber();
    final static int LEVEL_30_NUMBER = LEVEL_30.getNumber();
    final static int LEVEL_22_NUMBER = LEVEL_22.getNumber();

    /**
     * Value of slot 1 before the difficulty shift; 0 marks a slot the player fills, and
     * getCountFor, getMinFor, getMaxFor and getPlayerAt all test it against 0.
     */
    private final int firstValue;
    /**
     * Bars after the first value, in formula order; bar i is slot i + 2 for getCountAt and
     * getPlayerAt but slot i + 1 for getEntry.
     */
    private final CellBarStyle slots[];
    /**
     * Also printed by toTag and fed to the logarithms in getLevelCount and getTotalFor, so
     * changing it shifts those results as well.
     */
    private final int number;
    private final int group;
    /**
     * Lazily filled caches; 0 means not yet computed, so a genuine result of 0 would be recomputed
     * on every call.
     */
    private int cachedCount;
    /**
     * Holds the getMinFor result under the same rule that 0 means unset.
     */
    private int cachedDepth;

    private Level(final int id, final int group, final int firstValue, final CellBarStyle... slots) {
        this.number = id;
        this.firstValue = firstValue;
        this.group = group;
        this.slots = slots;
    }

    static String toTag (final LevelProvider level) {
        // Zero-padded to three digits, e.g. level 7 gives "#007".
        return "#" + String.format("%03d", level.getNumber());
    }

    /**
     * Builds the formula text: the first value, then for each bar its operator symbol and its
     * value, with '?' for any value of 0. The display flag picks the symbol meant for the screen
     * over the plain one.
     */
    private static String buildFormula (final LevelProvider level, final Difficulty difficulty, final int firstValue, final boolean display, final CellBarStyle... slots) {
        // For example, a first value of 1 under a difficulty whose level field is 2 is printed as
        // 3, since getIndexAt adds 2 * (2 - 1).
        final StringBuilder f = new StringBuilder();
        if (firstValue == 0) {
            // a value the player has to find is shown as a question mark
            f.append('?');
        } else {
            f.append(level.getIndexAt(firstValue, difficulty));
        }
        for (CellBarStyle slot : slots) {
            if (display) {
                // getLabel passes true here for the on-screen text and getName passes false for
                // the plain text, so both share one layout.
                f.append(slot.getType().getLabel());
            } else {
                f.append(slot.getType().getSymbol());
            }
            // A bar value of 0 marks an operand the player supplies.
            if (slot.getValue() == 0) {
                f.append('?');
            } else {
                f.append(level.getIndexAt(slot.getValue(), difficulty));
            }
        }
        return f.toString();
    }

    /**
     * Returns the closing lines for the current difficulty, each with a mood. Returns null for any
     * difficulty not listed here, so callers have to handle null.
     */
    static NamedMood[] buildChallenges(final TheNumbersMachine game) {
        // The difficulty is read from the game's data at call time; each branch builds a fresh
        // array of three or four lines in a fixed order.
        final Difficulty difficulty = game.getGameData().getDifficulty();
        if (Difficulty.VERY_EASY.equals(difficulty)) {
            return new NamedMood[] {
                    new NamedMood(game.getString(R.string.label_you_passed_my_challenge), Mood.SURPRISINGLY_MOOD),
                    new NamedMood(game.getString(R.string.label_it_was_too_easy_nothing_to_be_proud_of), Mood.NEUTRAL_MOOD),
                    new NamedMood(game.getString(R.string.label_i_owe_you_my_hat_Take_it), Mood.SAD_MOOD)
            };
        } else if (Difficulty.EASY.equals(difficulty)) {
            return new NamedMood[] {
                    new NamedMood(game.getString(R.string.label_how_did_you_do_that), Mood.SURPRISINGLY_MOOD),
                    new NamedMood(game.getString(R.string.label_you_passed_my_challenge), Mood.SAD_MOOD),
                    new NamedMood(game.getString(R.string.label_i_am_not_impressed), Mood.NEUTRAL_MOOD),
                    new NamedMood(game.getString(R.string.label_i_respect_my_bet), Mood.NO_PARTICULAR_MOOD)
            };
        } else if (Difficulty.NORMAL.equals(difficulty)) {
            return new NamedMood[] {
                    new NamedMood(game.getString(R.string.label_how_did_you_succeed_i_do_not_understand), Mood.SURPRISINGLY_MOOD),
                    new NamedMood(game.getString(R.string.label_you_defeated_my_machine), Mood.SAD_MOOD),
                    new NamedMood(game.getString(R.string.label_i_respect_my_bet), Mood.NEUTRAL_MOOD),
            };
        } else if (Difficulty.HARD.equals(difficulty)) {
            return new NamedMood[] {
                    new NamedMood(game.getString(R.string.label_it_is_not_possible), Mood.SURPRISINGLY_MOOD),
                    new NamedMood(game.getString(R.string.label_how_did_you_do_that), Mood.NO_PARTICULAR_MOOD),
                    new NamedMood(game.getString(R.string.label_i_accept_my_defeat), Mood.SAD_MOOD),
            };
        } else if (Difficulty.VERY_HARD.equals(difficulty)) {
            return new NamedMood[] {
                    new NamedMood(game.getString(R.string.label_its_a_nightmare_i_do_not_understand_how_it_happened), Mood.SURPRISINGLY_MOOD),
                    new NamedMood(game.getString(R.string.label_it_is_not_possible), Mood.NEUTRAL_MOOD),
                    new NamedMood(game.getString(R.string.label_i_know_now_that_i_made_a_mistake_somewhere), Mood.SAD_MOOD),
                    new NamedMood(game.getString(R.string.label_i_respect_my_bet), Mood.SAD_MOOD),
            };
        } else {
            return null;
        }
    }

    static final int countLevels () {
        // Counts GameConstants.LEVELS rather than values(), so the total follows whatever that
        // array holds.
        return GameConstants.LEVELS.length;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    @Override
    public final int getCountFor (final Difficulty difficulty) {
        // Counts open slots: 1 if the first value is 0, plus one for each bar whose value is 0.
        // For LEVEL_12 that is 1 for slot 1 plus whatever BAR_ADD and BAR_ADD_1 add, and the
        // difficulty argument never changes it.
        if (this.cachedCount == 0) {
            int counter = this.firstValue == 0 ? 1 : 0;
            for (CellBarStyle entry: slots) {
                if (entry.getValue() == 0) {
                    counter++;
                }
            }
            this.cachedCount = counter;
        }
        return this.cachedCount;
    }

    @Override
    public final int getCountAt (final int slot, final Difficulty difficulty) {
        // Slot 1 is the first value, slots 2 to slots.length + 1 read bar slot - 2, and later
        // slots give -1; callers pass 1 or more, since a lower slot reaches the array with a
        // negative index and throws.
        if (slot == 1) {
            return getIndexAt(this.firstValue, difficulty);
        } else if (slot - 1 <= slots.length) {
            return getIndexAt(this.slots[slot - 2].getValue(), difficulty);
        } else {
            return -1;
        }
    }

    @Override
    public final int getIndexAt (final int value, final Difficulty difficulty) {
        if (value > 0) {
            // Positive values rise by 2 for each difficulty level above 1: level 1 leaves 5 as 5,
            // level 3 turns it into 9. Zero and negatives pass through unchanged, so the open-slot
            // marker survives.
            return value + 2 * (difficulty.level - 1);
        } else {
            return value;
        }
    }

    @Override
    public final Operator getResult(CellBarType equation, Difficulty difficulty) {
        // The operator is drawn at random by FormulaDefinition.randomOperator for the bar type and
        // difficulty, so repeated calls can differ.
        return FormulaDefinition.randomOperator(equation, difficulty);
    }

    @Override
    public final CellBarType getEntry (final int slot, final Difficulty difficulty) {
        // Bars are read at slot - 1 here, so slot 1 is the first bar; slots past the last bar get
        // DISABLE_CELL_BAR, and slot 0 or less throws.
        if (slot <= this.slots.length) {
            return slots[slot - 1].getType();
        } else {
            return CellBarType.DISABLE_CELL_BAR;
        }
    }

    @Override
    public final boolean isLastChance () {
        return false;
    }

    @Override
    public final boolean isLast () {
        // Compares against the final entry of GameConstants.LEVELS, so that array, not enum order,
        // decides the last level; getNext relies on this check to stay inside the array.
        if (GameConstants.LEVELS[GameConstants.LEVELS.length - 1].equals(this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getLevelCount (final Difficulty difficulty) {
        // Grows with the logarithm of five times the level number, scaled by level * (level + 1)
        // of the difficulty, then capped at getScoreBonus. For LEVEL_1 at difficulty level 1, ln 5
        // * 2 * 1 ≈ 3.22 rounds to 3; at level 2, ln 5 * 3 * 2 ≈ 9.66 rounds to 10.
        final long c = Math.round(Math.log(this.number * 5) * (difficulty.level + 1) * difficulty.level);
        if (c >= difficulty.getScoreBonus()) {
            return difficulty.getScoreBonus();
        } else {
            return (int)c;
        }
    }

    @Override
    public final int getMinFor (final Difficulty difficulty) {
        // The variable minimum counts open slots seen so far, and each fixed bar copies it into
        // total. The result is the number of open slots before the last fixed bar, or the starting
        // 1 or 2 when no bar is fixed. For a first value of 5 and bars valued 0 and 2, minimum
        // goes 0 then 1 and total ends at 1. With a first value of 5 and one bar valued 2, total
        // is 0, which the cache treats as unset and recomputes on every call.
        if (this.cachedDepth == 0) {
            int minimum = this.firstValue > 0 ? 0 : 1;
            int total = this.firstValue > 0 ? 1 : 2;
            for (CellBarStyle entry: slots) {
                if (entry.getValue() > 0) {
                    total = minimum;
                } else {
                    minimum++;
                }
            }
            this.cachedDepth = total;
        }
        return this.cachedDepth;
    }

    @Override
    public final int getMaxFor (final Difficulty difficulty) {
        // Counts fixed values: the first value if it is positive, plus each bar with a positive
        // value; unlike count and depth, this is recomputed on each call.
        int total = this.firstValue > 0 ? 1 : 0;
        for (CellBarStyle entry: slots) {
            if (entry.getValue() > 0) {
                total++;
            }
        }
        return total;
    }

    @Override
    public final LevelProvider getParent () {
        // Only LEVEL_1 returns null; every other level looks up its predecessor in
        // GameConstants.LEVELS.
        if (LEVEL_1.equals(this)) {
            return null;
        } else {
            // Numbers are 1-based, so the previous level sits at index number - 2.
            return GameConstants.LEVELS[number - 2];
        }
    }

    @Override
    public final LevelProvider getNext() {
        // The isLast check comes first, so the last level returns null instead of reading index
        // LEVELS.length.
        if (isLast()) {
            return null;
        } else {
            // Index number is the next level, since numbers are 1-based.
            return GameConstants.LEVELS[number];
        }
    }

    @Override
    public final int getScoreFor (final Difficulty difficulty) {
        // These levels report no score of their own, always -1.
        return -1;
    }

    @Override
    public final int getTotalFor(Difficulty difficulty) {
        // The result is the smaller of 30 per open slot and an estimate that grows with the level
        // number. For LEVEL_10 at difficulty level 1 the estimate is round(3 * 2 + ln 10 * 10) + 1
        // = round(29.03) + 1 = 30, and at least one open slot makes the cap 30 or more, so 30 is
        // returned. A level with no open slots gets a cap of 0 and returns 0.
        final int count = this.getCountFor(difficulty) * 30;
        final long estimated = Math.round((difficulty.level + 2) * 2 + Math.log(this.number * difficulty.level) * this.number) + 1L;
        if (estimated > count) {
            return count;
        } else {
            return (int) estimated;
        }
    }

    @Override
    public final SlotState getPlayerAt (final int slot, final Difficulty difficulty) {
        // Slots past slots.length + 1 are locked and empty, a slot holding a positive fixed value
        // is locked with its ball, and every other slot, including one valued 0, is open to the
        // player.
        if (slot - 1 > this.slots.length) {
            return SlotState.LOCKED_AND_EMPTY;
        } else if ((slot == 1 && this.firstValue > 0) || (slot > 1 && this.slots[slot - 2].getValue() > 0)) {
            return SlotState.LOCKED_WITH_BALL;
        } else {
            return SlotState.ENABLED;
        }
    }

    @Override
    public final String getLabel (final Difficulty difficulty) {
        return buildFormula(this, difficulty, this.firstValue, true, this.slots);
    }

    @Override
    public final String getName (final Difficulty difficulty) {
        return buildFormula(this, difficulty, this.firstValue, false, this.slots);
    }
}
