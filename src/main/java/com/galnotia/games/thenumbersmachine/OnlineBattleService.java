/*
 * Serves the level data of online battles from one FormulaDefinition per Difficulty, using the
 * custom formula when one is set for that difficulty and otherwise the default. Most overrides
 * forward to the chosen formula; getIndexAt, getLevelCount, getTotalFor and getResult do not.
 * loadCustomFormulas copies stored custom formulas from game data. setCustomFormula stores null
 * for a formula matching the default's key, so the default stays in use. Every array lookup
 * indexes by Difficulty.code, which must be 0 to 4.
 */
package com.galnotia.games.thenumbersmachine;

final class OnlineBattleService extends DefaultLimit {
    /**
     * Indexed by Difficulty.code, five entries that grow in length and operator range.
     */
    static final FormulaDefinition[] DEFAULT_FORMULAS = new FormulaDefinition[] {
        new FormulaDefinition(0, CellBarType.ADD_CELL_BAR,0),                     // +
        new FormulaDefinition(0, CellBarType.ADD_CELL_BAR,0,
                CellBarType.ADD_CELL_BAR, 0),                               // + +
        new FormulaDefinition(0, CellBarType.ADD_CELL_BAR, 0,
                CellBarType.ADD_CELL_BAR, 0, CellBarType.ADD_CELL_BAR, 0),  // + + +
        new FormulaDefinition(0, CellBarType.ADD_SUB_CELL_BAR, 0, 
                CellBarType.ADD_SUB_CELL_BAR, 0, 
                CellBarType.ADD_SUB_CELL_BAR, 0),                           // +-+-+-
        new FormulaDefinition(0, CellBarType.ADD_SUB_MUL_CELL_BAR, 0, 
                CellBarType.ADD_SUB_MUL_CELL_BAR, 0,
                CellBarType.ADD_SUB_MUL_CELL_BAR, 0)                        // +-*+-*
    };
    private static final OnlineBattleService INSTANCE =
            new OnlineBattleService();
    /**
     * A null slot means the difficulty uses DEFAULT_FORMULAS.
     */
    private final FormulaDefinition customFormulas[] =
            new FormulaDefinition[5];

    public OnlineBattleService() {
        super();
    }
    
    static final OnlineBattleService getInstance() {
        return INSTANCE;
    }
    
    private FormulaDefinition formulaFor(final Difficulty difficulty) {
        return (customFormulas[difficulty.code] == null)?
                DEFAULT_FORMULAS[difficulty.code]
                : customFormulas[difficulty.code];
    }

    /**
     * The variant of an online battle at this grade: the code of its formula (custom or default),
     * led by the grade, which the opponent decodes.
     */
    final int getOnlineBattle(final Difficulty difficulty) {
        return formulaFor(difficulty).getCode(difficulty);
    }
    
    @Override
    public final CellBarType getEntry(final int pos,
            final Difficulty difficulty) {
        return formulaFor(difficulty).getOperator(pos);
    }
    
    @Override
    public final Operator getResult(final CellBarType barType,
            final Difficulty difficulty) {
        // Picks a random operator from the bar type and difficulty alone, independent of the
        // current formula.
        return FormulaDefinition.randomOperator(barType, difficulty);
    }
    
    final void loadCustomFormulas(final TheNumbersMachine activity) {
        for (final Difficulty difficulty : Constants.DIFFICULTIES) {
            // Overwrites each slot listed in Constants.DIFFICULTIES, so a null from game data
            // clears a custom formula.
            customFormulas[difficulty.code] =
                    activity.getGameData().getCustomFormula(difficulty);
        }
    }
    
    final void setCustomFormula(final Difficulty difficulty,
            final FormulaDefinition custom) {
        // A custom formula whose key matches the default's is stored as null, so later lookups use
        // the default.
        if (DEFAULT_FORMULAS[difficulty.code].matchesKey(custom)) {
            customFormulas[difficulty.code] = null;
        } else {
            customFormulas[difficulty.code] = custom;
        }
    }
    
    @Override
    public final int getLevelCount(final Difficulty difficulty) {
        // Any difficulty other than the four named, including null, gets 60.
        return (Difficulty.VERY_EASY.equals(difficulty)) ? 9 :
                (Difficulty.EASY.equals(difficulty)) ? 15 :
                (Difficulty.NORMAL.equals(difficulty)) ? 20 :
                (Difficulty.HARD.equals(difficulty)) ? 40 : 60;
    }

    @Override
    public final SlotState getPlayerAt(final int pos,
            final Difficulty difficulty) {
        return formulaFor(difficulty).getCellState(pos);
    }
    
    @Override
    public final int getCountAt(final int pos,
            final Difficulty difficulty) {
        return formulaFor(difficulty).getDigit(pos);
    }
    
    @Override
    public final int getCountFor(final Difficulty difficulty) {
        return formulaFor(difficulty).getZeroCount();
    }
    
    @Override
    public final int getMaxFor(final Difficulty difficulty) {
        return formulaFor(difficulty).getFilledCount();
    }

    @Override
    public final String getLabel(final Difficulty difficulty) {
        return formulaFor(difficulty).toDisplayString(this, difficulty);
    }

    @Override
    public final int getIndexAt(final int pos, final Difficulty difficulty) {
        // Positions map to themselves.
        return pos;
    }

    @Override
    public final int getMinFor(final Difficulty difficulty) {
        return formulaFor(difficulty).getGapPosition();
    }

    @Override
    public final int getTotalFor(final Difficulty difficulty) {
        return 9999999;
    }
    
    @Override
    public final String getName(final Difficulty difficulty) {
        return formulaFor(difficulty).toExpression(this, difficulty);
    }

    @Override
    public final int getScoreFor(final Difficulty difficulty) {
        // Returns the same code as getOnlineBattle.
        return formulaFor(difficulty).getCode(difficulty);
    }    
}
