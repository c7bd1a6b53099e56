package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of The Challenge that shape a round: the level's row and the operators drawn for its target. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRulesTest {

    @Test
    public void aLevelShapesTheRowFromItsTemplateAndTheGradeRaisesItsFixedNumbers() {
        // LEVEL_12 is ? + ? + 1: two balls to give, one fixed number, the fourth cell unused
        final Level level = Level.LEVEL_12;
        assertEquals(SlotState.ENABLED, level.getPlayerAt(1, Difficulty.VERY_EASY));
        assertEquals(SlotState.ENABLED, level.getPlayerAt(2, Difficulty.VERY_EASY));
        assertEquals(SlotState.LOCKED_WITH_BALL, level.getPlayerAt(3, Difficulty.VERY_EASY));
        assertEquals(SlotState.LOCKED_AND_EMPTY, level.getPlayerAt(4, Difficulty.VERY_EASY));
        assertEquals(2, level.getCountFor(Difficulty.VERY_EASY));
        assertEquals(1, level.getMaxFor(Difficulty.VERY_EASY));
        // the fixed number grows by two a grade, a cell to fill stays 0
        assertEquals(1, level.getCountAt(3, Difficulty.VERY_EASY));
        assertEquals(9, level.getCountAt(3, Difficulty.VERY_HARD));
        assertEquals(0, level.getCountAt(1, Difficulty.VERY_HARD));
        assertEquals(CellBarType.ADD_CELL_BAR, level.getEntry(2, Difficulty.VERY_EASY));
        assertEquals(CellBarType.DISABLE_CELL_BAR, level.getEntry(3, Difficulty.VERY_EASY));
    }

    @Test
    public void anOperatorDrawnForATargetIsAlwaysOneThatTheBarAllows() {
        for (final CellBarType bar : CellBarType.values()) {
            if (!bar.hasOperators()) {
                continue;
            }
            for (final Difficulty difficulty : Difficulty.values()) {
                for (int i = 0; i < 300; i++) {
                    final Operator drawn = FormulaDefinition.randomOperator(bar, difficulty);
                    assertTrue(bar + " at " + difficulty + " drew " + drawn, bar.supportsOperator(drawn));
                }
            }
        }
    }
}
