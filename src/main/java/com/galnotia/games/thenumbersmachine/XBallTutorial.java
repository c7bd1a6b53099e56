/*
 * Builds a three-step tutorial about the X ball, shown under ShowMode.SHOW_ONCE. The first two
 * steps carry the scene's layer id, the value 10007 and the activity's default offset. The first
 * step also receives the localized X-ball name and 20 as arguments, and the last step is a plain
 * message.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

public final class XBallTutorial extends LocalizedOptionList {
    static final ShowMode displayPolicy;
    final SizeSpec[] steps;

    static {
        displayPolicy = ShowMode.SHOW_ONCE;
    }

    XBallTutorial(final BaseGame game) {
        // The scene's config must be a LayerType; any other type throws ClassCastException.
        final int layerCustom = ((LayerType) game.getGameScene().getConfig()).getId();
        int steps = 3;
        this.steps = new SizeSpec[steps];
        // The name and 20 are given as format arguments for this message's text.
        this.steps[0]  = new TutorialMessage(R.string.label_the_ball_variable1_appears_when_you_solve_a_series_of_variable2_arithmetic_operations_quickly, layerCustom, 10007, Mood.VERY_HAPPY_MOOD, this.getDefaultOffset(game.getActivity()), new Object[]{game.getActivity().getString(BallType.X_BALL.labelName), 20});
        this.steps[1]  = new TutorialMessage(BallType.X_BALL.labelDescription, layerCustom, 10007, Mood.NEUTRAL_MOOD, this.getDefaultOffset(game.getActivity()));
        this.steps[2]  = new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.HAPPY_MOOD);
    }

    @Override
    protected final int getLabelResourceId() {
        return R.string.label_you_answered_regularly_to_get_a_new_type_of_ball;
    }

    @Override
    public final String getLabel(final Context context) {
        return context.getString(R.string.variable_name_tutorial_xball_appears);
    }

    @Override
    public final int getRows() {
        return 11;
    }

    @Override
    public final SizeSpec[] getItems() {
        return this.steps;
    }

    @Override
    public final ShowMode getLayout() {
        return XBallTutorial.displayPolicy;
    }
}
