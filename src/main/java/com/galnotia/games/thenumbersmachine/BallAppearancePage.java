/*
 * Builds a two-step tutorial about the bonus balls. The first step names the ball that just
 * appeared and its counterpart, and the second shows that ball's own description. Both steps point
 * at the same element of the current game scene's layer, and which element depends on the ball
 * that triggered the page.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class BallAppearancePage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    final SizeSpec[] messages;

    BallAppearancePage(BaseGame game, BallType ball) {
        // The scene's config must be a LayerType; any other config type makes this cast throw
        // ClassCastException.
        int layout = ((LayerType) game.getGameScene().getConfig()).getId();

        int id;
        BallType otherBall;
        // Any ball other than GOLD_BALL takes the else branch. For example, SILVER_BALL gets
        // element 10005 and is paired with GOLD_BALL, while GOLD_BALL gets 10006 and is paired
        // with SILVER_BALL.
        if (BallType.GOLD_BALL.equals(ball)) {
            id = 10006;
            otherBall = BallType.SILVER_BALL;
        } else {
            id = 10005;
            otherBall = BallType.GOLD_BALL;
        }

        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_the_ball_variable1_appears_when_you_solve_an_arithmetic_operation_quickly_it_is_the_same_for_the_ball_variable2,
                        layout, id, Mood.VERY_HAPPY_MOOD, getOffsetWhenOn(game.getActivity()),
                        game.getActivity().getString(ball.labelName), game.getActivity().getString(otherBall.labelName)),
                new TutorialMessage(ball.labelDescription, layout, id, Mood.NO_PARTICULAR_MOOD, getOffsetWhenOn(game.getActivity()))
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_a_tip_for_a_good_score;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_gold_and_silver_ball_appears);
    }

    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public int getRows() {
        return 7;
    }

    @Override
    public ShowMode getLayout() {
        return showPolicy;
    }

    @Override
    public SizeSpec[] getItems() {
        return messages;
    }
}
