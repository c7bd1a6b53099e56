/*
 * Maps each kind of board title to a string resource and resolves it through a Context. It also
 * measures the widest label, so a single title can be sized once to fit any game mode.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;

/**
 * What the title of a game mode's board counts: the balls used in the challenge, the opponent's
 * defeats in the battle.
 */
enum LabelType {
    NUMBER_OF_BALL_USED(R.string.label_number_of_balls_used),
    OPPONENT_LOSE(R.string.label_defeat);

    private final int labelResId;

    LabelType(final int labelResId) {
        this.labelResId = labelResId;
    }

    final String getName(final Context context) {
        return context.getString(this.labelResId);
    }

    /**
     * The text capacity of a title that shows any of these labels: the longest one's length.
     */
    static int createLabels(final Context context) {
        // Gathers every constant's resource id so that AdsUtils.maxTextWidth measures all labels
        // in one pass; a newly added constant widens the title without further changes.
        final LabelType[] types = values();
        final int[] ids = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            ids[i] = types[i].labelResId;
        }
        return AdsUtils.maxTextWidth(context, ids);
    }
}
