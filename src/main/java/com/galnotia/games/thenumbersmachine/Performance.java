package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * Rating of a score against the best score.
 */
public enum Performance {
    POOR(0, R.string.label_performance_poor, -12.5f,
            Mood.SAD_MOOD, R.string.label_my_god),
    AVERAGE(1, R.string.label_performance_average, -23.5f,
            Mood.MOCK_MOOD, R.string.label_You_re_not_a_genius_so),
    GOOD(2, R.string.label_performance_good, -16.5f,
            Mood.NEUTRAL_MOOD, R.string.label_you_can_do_better_than_that),
    VERY_GOOD(3, R.string.label_performance_very_good,
            -24.5f, Mood.HAPPY_MOOD, R.string.label_that_is_not_bad),
    EXCELLENT(4, R.string.label_performance_excellent,
            -28f, Mood.VERY_HAPPY_MOOD, R.string.label_excellent),
    AWESOME(5, R.string.label_performance_awesome,
            -17.5f, Mood.SURPRISINGLY_MOOD,
            R.string.label_that_s_great);

    /**
     * Retrieves a {@link Performance} from points.
     *
     * @param points The points.
     * @param best   The best score.
     * @return The {@link Performance}.
     */
    static Performance fromScore(long points, long best) {
        final Performance performance;
        // With no best score the rating is always GOOD. Matching or beating a nonzero best gives
        // AWESOME.
        if (best == 0) {
            performance = GOOD;
        } else if (points >= best) {
            performance = AWESOME;
        } else {
            // Integer percent, e.g. 45 out of 200 is 22, which gives AVERAGE.
            final long percent = (points * 100) / best;
            if (percent < 15) {
                performance = POOR;
            } else if (percent < 30) {
                performance = AVERAGE;
            } else if (percent < 60) {
                performance = VERY_GOOD;
            } else {
                performance = EXCELLENT;
            }
        }
        return performance;
    }

    final int index;
    final int labelResId;
    final float threshold;
    final Mood mood;
    final int messageResId;

    private Performance(int level, int performanceLabelResId,
                        float bonus, Mood mood, int messageResId) {
        this.index = level;
        this.labelResId = performanceLabelResId;
        this.threshold = bonus;
        this.mood = mood;
        this.messageResId = messageResId;
    }

    /**
     * Retrieves the level number.
     *
     * @return The level number.
     */
    final int getLevelNumber() {
        // One-based, so POOR is level 1.
        return index + 1;
    }

    /**
     * Retrieves the label of the {@link Performance} level.
     *
     * @param context The context.
     * @return The label of the {@link Performance} level.
     */
    final String getLabel(Context context) {
        return context.getString(labelResId);
    }
}
