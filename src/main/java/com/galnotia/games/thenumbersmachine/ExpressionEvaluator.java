/*
 * Evaluates a flat arithmetic string by rewriting it. evaluate reduces every division, then every
 * multiplication, then subtraction, then addition, handing each pass to applyOperator, and rounds
 * what is left to an int. applyOperator keeps replacing the leftmost operand, operator, operand
 * group with its float result, and leaves the rewritten string in lastExpression, which evaluate
 * reads back after each pass. remainder is reset by each evaluate, summed over all its divisions
 * and read afterwards through getRemainder.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.StringTokenizer;

public final class ExpressionEvaluator
{
    private int remainder;
    /**
     * Output channel of applyOperator, written only when a reduction happens.
     */
    private transient String lastExpression;

    /**
     * Each loop pass re-tokenizes the whole string, so numbers produced by earlier reductions,
     * which may carry a minus sign or a decimal point, are read like the original ones. The loop
     * stops when one number is left or the operator no longer appears.
     */
    private void applyOperator(String expression, final Operator operator)
    {
        StringTokenizer counter = null;
        while (true)
        {
            // Operands are the pieces between the four symbols; '-' is not a delimiter here, so a
            // minus sign stays part of its number.
            counter = new StringTokenizer(expression, "+~*/");
            int tokens = 0;
            // count the number of tokens
            while (counter.hasMoreTokens())
            {
                counter.nextToken();
                tokens++;
            }
            if (tokens == 1) break;

            StringTokenizer lineTokenizer = null;

            float operands[] = new float[tokens];
            int tokenLengths[] = new int[tokens];

            String token;
            int i = 0;
            // and break into tokens and save the values
            lineTokenizer = new StringTokenizer(expression, "+~*/");
            while (lineTokenizer.hasMoreTokens())
            {
                token = lineTokenizer.nextToken();
                operands[i] = Float.parseFloat(token);
                tokenLengths[i++] = token.length();
            }
            StringBuffer symbolBuffer = new StringBuffer();
            // These delimiters are brackets, '-', digits and '.', so only the operator symbols are
            // left, in their original order.
            StringTokenizer symbolScanner =
                new StringTokenizer(expression, "[-0123456789.]");
            while (symbolScanner.hasMoreTokens())
                symbolBuffer.append(symbolScanner.nextToken());
            
            // indexOf finds the leftmost occurrence, so repeated uses of one operator reduce from
            // left to right.
            int operatorPos = expression.indexOf(operator.getSymbol());
            if (operatorPos == -1) break;

            // Operands and symbols alternate, so a symbol's index among the symbols is the index
            // of its left operand; the second symbol found works on operands 1 and 2.
            int symbolPos = symbolBuffer.indexOf(operator.getSymbol());

            float result = 0;
            if (operator.equals(Operator.DIVISION)) {
                result = operands[symbolPos] / operands[symbolPos+1]; 
                // Each division adds the rounded remainder to the running total, for example 7/2
                // adds 1; a divisor rounding to 0 adds 1, as the division is not exact.
                int roundedDivisor = Math.round(operands[symbolPos+1]);
                remainder += (roundedDivisor != 0) ? Math.round(operands[symbolPos]) % 
                    roundedDivisor : 1;
            } else if (operator.equals(Operator.MULTIPLICATION)) {
                result = operands[symbolPos] * operands[symbolPos+1];
            } else if (operator.equals(Operator.SUBSTRACTION)) {
                result = operands[symbolPos] - operands[symbolPos+1]; 
            } else if (operator.equals(Operator.ADDITION)) {
                result = operands[symbolPos] + operands[symbolPos+1];
            } else symbolPos--;

            // determine the area of text to replace
            int operandBefore = symbolPos;
            int operandAfter = symbolPos+1;
            // The replaced span starts at the left operand and covers both operands plus the
            // one-character symbol. If '/' is the symbol, '8/2+3' has the span 0 to 3 and becomes
            // '4.0+3'.
            int firstPos = operatorPos - tokenLengths[operandBefore];
            int tokenLengthBefore = tokenLengths[operandBefore];
            int tokenLengthAfter = tokenLengths[operandAfter];
            int charactersToReplace = tokenLengthAfter +
                tokenLengthBefore + 1;
            StringBuffer sb = new StringBuffer();
            sb.append(expression);
            sb.replace(firstPos, firstPos + charactersToReplace,
                Float.toString(result));

            lastExpression = sb.toString();
            expression = lastExpression;
        }
    }

    public final int getRemainder() {
        return remainder;
    }
    
    /**
     * Clears state, so remainder counts only this line. Each pass runs only if the line still
     * holds that operator's symbol, and it takes lastExpression as the new line.
     */
    public final int evaluate(String line)
    {
        lastExpression = "";
        remainder = 0;
        
        if (line.contains(Operator.DIVISION.getSymbol())) {
            applyOperator(line, Operator.DIVISION);
            line = lastExpression;
        }

        if (line.contains(Operator.MULTIPLICATION.getSymbol())) {
            applyOperator(line, Operator.MULTIPLICATION);
            line = lastExpression;
        }
        
        if (line.contains(Operator.SUBSTRACTION.getSymbol())) {
            applyOperator(line, Operator.SUBSTRACTION);
            line = lastExpression;
        }
        
        if (line.contains(Operator.ADDITION.getSymbol())) {
            applyOperator(line, Operator.ADDITION);
            line = lastExpression;
        }

        // The last number left is rounded half up, so a line that reduces to 3.5 returns 4.
        return Math.round(Float.parseFloat(line));
    }
}
