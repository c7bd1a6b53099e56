/*
 * Checks ExpressionEvaluator on strings built from numbers and operator symbols: the value it
 * returns and the remainder it keeps from the last division.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of a round: how a target or an answer is evaluated. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {
    /**
     * One evaluator is shared by each test's calls, so getRemainder reads what the most recent
     * evaluate left behind.
     */
    private final ExpressionEvaluator evaluator = new ExpressionEvaluator();

    /**
     * Joins the parts with no separators, using the symbol field for an Operator and the plain
     * text form for anything else. For example, (7, DIVISION, 2) becomes "7", then DIVISION's
     * symbol, then "2".
     */
    private String expression(Object... parts) {
        final StringBuilder b = new StringBuilder();
        for (Object part : parts) {
            b.append(part instanceof Operator ? ((Operator) part).symbol : part);
        }
        return b.toString();
    }

    @Test
    public void evaluatesDivisionThenMultiplicationThenSubtractionThenAddition() {
        // 3 × 4 = 12 is taken first, then 2 + 12 = 14.
        assertEquals(14, evaluator.evaluate(expression(2, Operator.ADDITION, 3, Operator.MULTIPLICATION, 4)));
        assertEquals(8, evaluator.evaluate(expression(2, Operator.ADDITION, 9, Operator.SUBSTRACTION, 3)));
        // -1 comes from 3 − 5 = −2, then −2 + 1 = −1. Doing the addition first would give 3 − 6 =
        // −3.
        assertEquals(-1, evaluator.evaluate(expression(3, Operator.SUBSTRACTION, 5, Operator.ADDITION, 1)));
        // 8 ÷ 2 = 4, then 4 × 3 = 12, then 12 − 5 = 7.
        assertEquals(7, evaluator.evaluate(expression(8, Operator.DIVISION, 2, Operator.MULTIPLICATION, 3, Operator.SUBSTRACTION, 5)));
        // The only division, 8 ÷ 2, is exact, so the remainder is 0.
        assertEquals(0, evaluator.getRemainder());
    }

    @Test
    public void anInexactDivisionLeavesARemainder() {
        // 7 ÷ 2 returns 4, not the truncated 3, and leaves a remainder of 1.
        assertEquals(4, evaluator.evaluate(expression(7, Operator.DIVISION, 2)));
        assertEquals(1, evaluator.getRemainder());
        // An exact division sets the remainder back to 0, so the 1 from the call before does not
        // carry over.
        assertEquals(3, evaluator.evaluate(expression(6, Operator.DIVISION, 2)));
        assertEquals(0, evaluator.getRemainder());
    }
}
