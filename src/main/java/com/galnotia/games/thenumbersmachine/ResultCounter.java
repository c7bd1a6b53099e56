/*
 * Holds the target that answers are checked against: a value on a DigitDisplay plus a comparison
 * sign (equality, greater than or less than) drawn in its first digit. setDefaultValue builds a
 * target by drawing numbers from the game's cells, joining them with the level's operators and
 * evaluating the formula. validateAnswer compares evaluated answers with that target, and simplify
 * steps the comparison from equality to greater than to less than before forcing a new target. In
 * multiplayer the state goes to the opponent through ScoreSubmitter.submitScore and arrives
 * through handleMessage. A new target posts a ResultCounterRefreshTask whose timer later calls
 * refresh.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.texture.MissingElementException;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class ResultCounter extends DigitDisplay implements ITimerCallback {
    /**
     * Set when a target is generated and by resetCounter; getTimeSinceStart counts from it.
     */
    private long startTimeMillis;
    /**
     * Numbers of the current formula, indexed by slot; a slot that got no number stays null. This
     * array is sent to the opponent as a dash-joined string.
     */
    Integer[] currentNumbers;
    private ComparisonOperator comparisonMode = ComparisonOperator.EQUALITY;
    /**
     * Time from the previous start to the latest generation, captured before startTimeMillis is
     * reset.
     */
    private long elapsedMillis = 0L;
    private final ExpressionEvaluator evaluator = new ExpressionEvaluator();
    /**
     * Fires 0.6975 s after ResultCounterRefreshTask registers it. Although it is created
     * auto-resetting, onTimePassed unregisters it, so each registration gives exactly one refresh.
     */
    final TimerHandler updateTimer = new TimerHandler(0.6975F, true, this);

    ResultCounter(PlayerSide assets, GameSceneBase scene) throws MissingElementException {
        super(assets, scene, scene.getResources().getDataOne().getTexture(SpriteAsset.RESULT_FRAME), 7, null);
    }

    /**
     * Example: {4, 12, 3} gives "4-12-3"; a null array gives null, which is also what parseNumbers
     * returns for null text.
     */
    static String joinWithDashes(Integer[] numbers) {
        if (numbers != null) {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < numbers.length; ++i) {
                if (i != 0) {
                    builder.append("-");
                }

                builder.append(numbers[i]);
            }

            return builder.toString();
        }

        return null;
    }

    /**
     * Unlike applyResultWithFlag, the value is set with false while the sign is drawn with true.
     */
    private void applyResult(ComparisonOperator operator, int value) {
        this.setValue(value, false);
        this.applyComparison(operator, true);
    }

    private void applyResultWithFlag(ComparisonOperator operator, int value, boolean flag) {
        this.setValue(value, flag);
        this.applyComparison(operator, flag);
    }

    /**
     * Stores the operator and draws its sign; refresh calls this with false to redraw the stored
     * sign.
     */
    private void applyComparison(ComparisonOperator operator, boolean flag) {
        this.comparisonMode = operator;
        this.setFirstDigitState(this.comparisonMode.sign, flag);
    }

    static Integer[] parseNumbers(String text) {
        Integer[] numbers;
        // Reverses joinWithDashes: "4-12-3" gives {4, 12, 3}. Null, empty or blank text gives
        // null, and any part that is not an integer makes the whole result null instead of
        // throwing.
        if (text != null && text.trim().length() != 0) {
            try {
                String[] parts = text.split("-");
                numbers = new Integer[parts.length];

                for(int i = 0; i < parts.length; ++i) {
                    numbers[i] = Integer.valueOf(parts[i]);
                }
            } catch (Exception e) {
                numbers = null;
            }
        } else {
            numbers = null;
        }

        return numbers;
    }

    // True when every entry of the array has already been consumed (set to null).
    private static boolean isExhausted(Integer[] numbers) {
        int index = numbers.length;

        // Walks down from the last index and stops at the first non-null entry. An empty array
        // counts as exhausted at once, while {5, null} returns false when index 0 is reached.
        do {
            if (--index < 0) {
                return true;
            }
        } while(numbers[index] == null);

        return false;
    }

    final String getDisplayText(Context context) {
        // The comparison's label resource is formatted with the current value as its single
        // argument.
        return context.getString(this.comparisonMode.getLabelResource(), new Object[]{Integer.valueOf(this.getValue())});
    }

    final void setComparison(ComparisonOperator operator) {
        this.comparisonMode = operator;
    }

    final void handleMessage(BattleNotice notice) {
        AdversaryMessage type = (AdversaryMessage)notice.getType();

        try {
            // The field order matches what setDefaultValue and refresh send: 1 is the sign symbol,
            // 2 the value, 3 the dash-joined numbers and 4 the flag as "1" or "0". The numeric and
            // symbol fields are parsed before currentNumbers is replaced.
            if (AdversaryMessage.ADVERSARY_REFRESH_RESULT_COUNTER.equals(type)) {
                boolean flag = Integer.parseInt(notice.getField(4)) == 1;
                int value = Integer.parseInt(notice.getField(2));
                ComparisonOperator operator = ComparisonOperator.fromSymbol(notice.getField(1));
                String numbers = notice.getField(3);
                this.currentNumbers = parseNumbers(numbers);
                this.applyResultWithFlag(operator, value, flag);
            } else if (AdversaryMessage.ADVERSARY_SIMPLIFIED_RESULT_COUNTER.equals(type)) {
                // The simplified form sent by simplify carries only the sign and the value, so
                // currentNumbers is kept.
                this.applyResult(ComparisonOperator.fromSymbol(notice.getField(1)), notice.getIntField(2));
            }
        } catch (Exception e) {
            // A malformed field is logged and the notice is dropped instead of propagating the
            // exception.
            ExceptionLogger.logException(e);
        }

    }

    @Override
    public final void onTimePassed(TimerHandler timer) {
        // Unregistering here stops the auto-resetting timer from repeating until it is registered
        // again.
        unregisterUpdateHandler((org.andengine.engine.handler.IUpdateHandler) timer);
        this.refresh();
    }

    @Override
    protected final void onValueChanged(int value) {
    }

    final void setNumbers(Integer[] numbers) {
        this.currentNumbers = numbers;
    }

    @Override
    final synchronized void setDefaultValue(boolean flag) {
        BaseGame game = this.getActiveScene();
        MultiplayerPlayer player = BaseGame.asMultiplayerPlayer(game);
        // An AchievementTracker player only has its digits cleared; no target is generated and
        // nothing is sent.
        if (player != null && player instanceof AchievementTracker) {
            super.setAllDigitsState(false);
        } else {
            super.setAllDigitsState(false);
            Difficulty difficulty = game.getDifficulty();
            int numberCount = game.getLevel().getCountFor(difficulty);
            // The formula has slotCount slots with slotCount - 1 operator gaps between them; for
            // example, a count of 3 and a max of 2 give 5 slots and 4 gaps.
            int slotCount = numberCount + game.getLevel().getMaxFor(difficulty);
            this.elapsedMillis = System.currentTimeMillis() - this.startTimeMillis;
            this.currentNumbers = new Integer[slotCount];
            Operator[] operators = new Operator[slotCount - 1];
            StringBuilder formula = new StringBuilder();
            Integer[] drawnNumbers = game.getCellIndices();
            // A new target needs more drawn numbers than the level's count. Otherwise the game is
            // paused with the same flag and no target is set.
            if (drawnNumbers != null && drawnNumbers.length > numberCount) {
                super.setBlankState(flag);

                // Gap i takes its operator from level entry i + 1; a null operator marks a slot
                // that gets no number.
                for(int i = 0; i < slotCount - 1; ++i) {
                    CellBarType slot = game.getLevel().getEntry(i + 1, difficulty);
                    if (slot.hasOperators()) {
                        operators[i] = game.getLevel().getResult(slot, difficulty);
                    } else {
                        operators[i] = null;
                    }
                }

                boolean exhausted = isExhausted(drawnNumbers);

                for(int i = 0; i < slotCount && !exhausted; ++i) {
                    // Only the last slot and slots followed by an operator receive a number. A
                    // level count above 0 fixes that slot's number. Otherwise entries are drawn at
                    // random from drawnNumbers, and each drawn entry is set to null so it cannot
                    // be drawn twice. A drawn 0 is dropped and drawing continues. Once the entries
                    // run out the loop ends, leaving later slots null.
                    if (i == slotCount - 1 || operators[i] != null) {
                        int fixedNumber = game.getLevel().getCountAt(i + 1, difficulty);
                        Integer number;
                        if (fixedNumber > 0) {
                            number = fixedNumber;
                        } else {
                            number = null;
                        }

                        while(number == null && !exhausted) {
                            int index = RandomProvider.getRandom().nextInt(drawnNumbers.length - 1);
                            number = drawnNumbers[index];
                            drawnNumbers[index] = null;
                            exhausted = isExhausted(drawnNumbers);
                            if (number != null && number.intValue() == 0) {
                                number = null;
                            }
                        }

                        if (number != null) {
                            this.currentNumbers[i] = number;
                            formula.append(number.intValue());
                            // No operator follows the last slot, so the formula alternates number,
                            // operator, number, and ends on a number.
                            if (i != slotCount - 1) {
                                formula.append(operators[i].symbol);
                            }
                        }
                    }
                }

                String expression = formula.toString();
                int result = this.evaluator.evaluate(expression);
                // When the evaluator reports a non-zero remainder, every division symbol becomes a
                // multiplication and the formula is evaluated again.
                if (this.evaluator.getRemainder() != 0) {
                    expression = expression.replaceAll(Operator.DIVISION.getSymbol(), Operator.MULTIPLICATION.getSymbol());
                    result = this.evaluator.evaluate(expression);
                }

                // A result beyond the ±99999 range of getMinValue and getMaxValue is re-evaluated
                // with every multiplication turned into an addition, and the new result is not
                // checked again. replaceAll reads its pattern as a regular expression, hence the
                // backslash before the multiplication symbol.
                if (result > 99999 || result < -99999) {
                    expression = expression.replaceAll("\\" + Operator.MULTIPLICATION.getSymbol(), Operator.ADDITION.getSymbol());
                    result = this.evaluator.evaluate(expression);
                }

                this.applyResultWithFlag(ComparisonOperator.EQUALITY, result, flag);
                // The clock restarts only after the new target is applied. The timer is then
                // registered on the update thread through ResultCounterRefreshTask.
                this.startTimeMillis = System.currentTimeMillis();
                game.getActivity().runOnUpdateThread(new ResultCounterRefreshTask(this));
                // The opponent receives the sign, the result, the numbers and the flag as 1 or 0,
                // and handleMessage reads them back.
                if (player != null && player instanceof ScoreSubmitter) {
                    int flagValue = flag ? 1 : 0;
                    ((ScoreSubmitter)player).submitScore(AdversaryMessage.ADVERSARY_REFRESH_RESULT_COUNTER, String.valueOf(this.comparisonMode.sign.symbol), Integer.toString(result), joinWithDashes(this.currentNumbers), Integer.toString(flagValue));
                }

            } else {
                game.pause(flag);
            }
        }
    }

    @Override
    final int getMaxValue() {
        // These bounds also limit generated targets in setDefaultValue.
        return 99999;
    }

    @Override
    final int getMinValue() {
        return -99999;
    }

    @Override
    final void refresh() {
        super.refresh();
        this.applyComparison(this.comparisonMode, false);
        // Here the active scene itself is used as the ScoreSubmitter and the flag is always sent
        // as "0", whereas setDefaultValue uses the player from asMultiplayerPlayer.
        if (this.getActiveScene() instanceof ScoreSubmitter) {
            ((ScoreSubmitter)this.getActiveScene()).submitScore(AdversaryMessage.ADVERSARY_REFRESH_RESULT_COUNTER, String.valueOf(this.comparisonMode.sign.symbol), Integer.toString(this.getValue()), joinWithDashes(this.currentNumbers), "0");
        }

    }

    final synchronized boolean validateAnswer(BaseGame game, int playerIndex, int depth, String answer) {
        boolean result=false;
        // An invalid player index or a null or empty answer is rejected before evaluation, so
        // checkSpecialAnswer is not called for it.
        if (!game.isValidNumber(playerIndex) || answer == null || answer.length() == 0)
            return false;

        int eval = evaluator.evaluate(answer);
        // checkSpecialAnswer sees every evaluated answer, right or wrong, before the comparison
        // decides the result.
        game.checkSpecialAnswer(answer, this.comparisonMode, this.getValue(), eval, depth);
        // Equality also requires a zero remainder, so an answer with a non-zero remainder fails
        // even when eval matches. Greater than and less than are strict and ignore the remainder.
        // Any other comparison returns false.
        if (this.comparisonMode.equals(ComparisonOperator.EQUALITY)) {
            if (eval == this.getValue()) {
                if (this.evaluator.getRemainder() == 0)
                    result = true;

            }
            return result;
        } else {
            if (this.comparisonMode.equals(ComparisonOperator.GREATER_THAN)) {
                return eval > this.getValue();
            }

            if (this.comparisonMode.equals(ComparisonOperator.LESS_THAN)) {
                return eval < this.getValue();
            }

            return false;
        }
    }

    /** The effect of a new target on the counter: its digits turn. */
    final GameEffect getEffect() {
        return GameEffect.COUNTER_DIGIT_CHANGE;
    }

    /** An answer that misses the target shakes the game layer; the target stays. */
    final void showFailure() {
        getGame().playShakeEffect(getActiveScene());
    }

    final long getTimeSinceStart() {
        return System.currentTimeMillis() - this.startTimeMillis;
    }

    final long getElapsedTime() {
        return this.elapsedMillis;
    }

    final Integer[] getNumbers() {
        return this.currentNumbers;
    }

    final ComparisonOperator getComparison() {
        return this.comparisonMode;
    }

    final void resetCounter() {
        // Returns to an equality target of 0 with no numbers and restarts the clock.
        this.startTimeMillis = System.currentTimeMillis();
        this.currentNumbers = null;
        super.setValueField(0);
        this.comparisonMode = ComparisonOperator.EQUALITY;
    }

    final long getStartTime() {
        return this.startTimeMillis;
    }

    final void simplify() {
        MultiplayerPlayer player = BaseGame.asMultiplayerPlayer(this.getActiveScene());
        // Each call moves equality to greater than, then greater than to less than, keeping the
        // value. From less than, a new target is generated with flag true; player is cleared in
        // that branch because setDefaultValue sends its own full refresh, so no simplified message
        // follows.
        if (ComparisonOperator.EQUALITY.equals(this.comparisonMode)) {
            this.applyResult(ComparisonOperator.GREATER_THAN, this.getValue());
        } else if (ComparisonOperator.GREATER_THAN.equals(this.comparisonMode)) {
            this.applyResult(ComparisonOperator.LESS_THAN, this.getValue());
        } else {
            player = null;
            this.setDefaultValue(true);
        }

        // The simplified message carries only the sign and the value, matching the branch of
        // handleMessage that reads fields 1 and 2.
        if (player != null && player instanceof ScoreSubmitter) {
            ((ScoreSubmitter)player).submitScore(AdversaryMessage.ADVERSARY_SIMPLIFIED_RESULT_COUNTER, String.valueOf(this.comparisonMode.sign.symbol), Integer.toString(this.getValue()));
        }

    }
}
