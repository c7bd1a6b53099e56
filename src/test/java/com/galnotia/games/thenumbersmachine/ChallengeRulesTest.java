/*
 * Checks the rules of The Challenge in two ways: against fixed cases where no screen is needed,
 * and on a running first level where the score, penalty, board and target need a live game. The
 * running level is reached through ChallengeRoundTest's helpers. Random draws are checked by
 * repeating them: every operator drawn must be one its bar allows, and the last accepting cell
 * must come up within a thousand draws. Each scene test reads the level stat and the HUD counter
 * before acting and compares the change, so it does not depend on their starting values.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of The Challenge that shape a round: the level's row, the operators drawn for its
 * target, the count of balls to use in results before the level is passed, the score of a result
 * and the penalty of the errors.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRulesTest {

    @Test
    public void aLevelShapesTheRowFromItsTemplateAndTheGradeRaisesItsFixedNumbers() {
        // LEVEL_12 is ? + ? + 1: two balls to give, one fixed number, the fourth cell unused
        final Level level = Level.LEVEL_12;
        // Positions are 1-based: cells 1 and 2 are open to the player, 3 holds the fixed ball and
        // 4 is closed and empty.
        assertEquals(SlotState.ENABLED, level.getPlayerAt(1, Difficulty.VERY_EASY));
        assertEquals(SlotState.ENABLED, level.getPlayerAt(2, Difficulty.VERY_EASY));
        assertEquals(SlotState.LOCKED_WITH_BALL, level.getPlayerAt(3, Difficulty.VERY_EASY));
        assertEquals(SlotState.LOCKED_AND_EMPTY, level.getPlayerAt(4, Difficulty.VERY_EASY));
        assertEquals(2, level.getCountFor(Difficulty.VERY_EASY));
        assertEquals(1, level.getMaxFor(Difficulty.VERY_EASY));
        // the fixed number grows by two a grade, a cell to fill stays 0
        assertEquals(1, level.getCountAt(3, Difficulty.VERY_EASY));
        // At VERY_EASY the fixed number is 1 and at VERY_HARD it is 9, so four steps of two
        // separate the first and last of the five grades.
        assertEquals(9, level.getCountAt(3, Difficulty.VERY_HARD));
        assertEquals(0, level.getCountAt(1, Difficulty.VERY_HARD));
        // Entry 2 is the + between the second open cell and the fixed 1; entry 3 would follow the
        // last used cell, so it is disabled.
        assertEquals(CellBarType.ADD_CELL_BAR, level.getEntry(2, Difficulty.VERY_EASY));
        assertEquals(CellBarType.DISABLE_CELL_BAR, level.getEntry(3, Difficulty.VERY_EASY));
    }

    @Test
    public void anOperatorDrawnForATargetIsAlwaysOneThatTheBarAllows() {
        // Only bars that carry operators are drawn for.
        for (final CellBarType bar : CellBarType.values()) {
            if (!bar.hasOperators()) {
                continue;
            }
            for (final Difficulty difficulty : Difficulty.values()) {
                // 300 draws per bar and grade make it very likely that every operator the draw can
                // return shows up at least once.
                for (int i = 0; i < 300; i++) {
                    final Operator drawn = FormulaDefinition.randomOperator(bar, difficulty);
                    assertTrue(bar + " at " + difficulty + " drew " + drawn, bar.supportsOperator(drawn));
                }
            }
        }
    }

    @Test
    public void aLevelsRemainingCountGrowsWithItsNumberAndGradeUpToThirtyForEachBallToGive() {
        // (grade + 2) * 2 + ln(number * grade) * number, rounded, plus one
        assertEquals(7, Level.LEVEL_1.getTotalFor(Difficulty.VERY_EASY));
        // With VERY_HARD as grade 5: (5 + 2) * 2 = 14, ln(5) * 1 ≈ 1.61 rounds to 2, plus one
        // gives 17.
        assertEquals(17, Level.LEVEL_1.getTotalFor(Difficulty.VERY_HARD));
        // the last level gives three balls: at most 90, whatever the grade
        assertEquals(90, Level.LEVEL_75.getTotalFor(Difficulty.VERY_EASY));
    }

    /** The first level of a new game, running, with its row empty. */
    private static ChallengeGameScene running() throws Exception {
        // Goes through the main menu and presses Continue, so the game starts at the saved level,
        // which is the first on a new game.
        final StartGame start = ChallengeRoundTest.toMainMenu(new StartGame().launch());
        ChallengeRoundTest.continueLevel(start);
        return (ChallengeGameScene) ChallengeRoundTest.player(start);
    }

    @Test
    public void aResultScoresTheSquareOfItsBallsByTheGradeScaledByTheTimeLeftInTheLevelAndOnTheCounter() throws Exception {
        final ChallengeGameScene game = running();
        // Both values are read before the call, so the asserts check the change and not an
        // absolute value.
        final int level = game.getInventory().getStat41();
        final int counter = game.getGameScene().getHudLayer().getValue();

        // three balls at the schoolkid grade (1, squared), with half the step's time left; no ball
        // is left in the row to share a bonus
        assertEquals(0, game.computeScore(0.5f, 4, 1, 3, 3, 0));

        // 3 * 3 * 1 * 1 * 0.5 is 4.5, which rounds to 5.
        assertEquals("3 * 3 * 1 * 1 * 0.5, rounded", level + 5, game.getInventory().getStat41());
        assertEquals(counter + 5, game.getGameScene().getHudLayer().getValue());
    }

    @Test
    public void errorsCostTheGradesPenaltyTimesTheirSquareOnTheCounterScaledByTheGradesScoreBonus() throws Exception {
        final ChallengeGameScene game = running();
        final int level = game.getInventory().getStat41();
        final int counter = game.getGameScene().getHudLayer().getValue();
        for (int i = 0; i < 3; i++) {
            // Three mistakes give the square of 9 that the penalty uses.
            game.getBall().incrementMistakes();
        }

        BaseGame.applyPenalty(game);

        // the schoolkid grade: a penalty of 19 and a score bonus of 10
        assertEquals(level - 19 * 3 * 3, game.getInventory().getStat41());
        assertEquals(counter - 10 * 19 * 3 * 3, game.getGameScene().getHudLayer().getValue());
    }

    @Test
    public void aBallSentBackToTheBoardLandsInAnyOfTheCellsThatAcceptIt() throws Exception {
        final CellGrid grid = running().getCellGrid();
        BoardCell last = null;
        // Keeps the last cell, in grid order, that accepts a ball.
        for (final BoardCell cell : grid.cells) {
            if (cell.canAcceptBall(null)) {
                last = cell;
            }
        }
        boolean reached = false;
        // The draw is random, so it gets up to a thousand tries; the loop stops at the first hit.
        for (int i = 0; i < 1000 && !reached; i++) {
            reached = CellGrid.findAcceptingCell(grid, null) == last;
        }
        assertTrue("the last free cell is drawn too", reached);
    }

    @Test
    public void anAnswerOfTwoBallsOrMoreCountsWhenItGivesTheTargetWithExactDivisionsOrOnceLoosenedWhenItPassesIt() throws Exception {
        final ChallengeGameScene game = running();
        final ResultCounter counter = game.getResultCounter();
        final int target = counter.getValue();
        final String plus = Operator.ADDITION.getSymbol();

        // A single ball is refused even when it equals the target.
        assertFalse("one ball", counter.validateAnswer(game, 1, 1, Integer.toString(target)));
        assertTrue(counter.validateAnswer(game, 2, 2, (target - 1) + plus + 1));
        assertFalse("another result", counter.validateAnswer(game, 2, 2, target + plus + 1));
        // (2t - 1) / 2 rounds to t, with a remainder
        assertFalse("an inexact division", counter.validateAnswer(game, 2, 2, (2 * target - 1) + Operator.DIVISION.getSymbol() + 2));

        // a reset token loosens the target: the answer must pass it
        counter.simplify();
        // After simplify the comparison is greater than, so an answer equal to the target no
        // longer counts while target + 1 does.
        assertEquals(ComparisonOperator.GREATER_THAN, counter.getComparison());
        assertTrue(counter.validateAnswer(game, 2, 2, target + plus + 1));
        assertFalse(counter.validateAnswer(game, 2, 2, (target - 1) + plus + 1));
    }
}
