/*
 * Walks the player through the bonus indicator after it first drops. The given percentage is
 * quoted twice, then the gold and silver balls are mentioned, and the last step lets play resume.
 * The first two steps target elements of the current scene's layer; the last two target none.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class BonusIndicatorPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    final SizeSpec[] messages;

    public BonusIndicatorPage(final BaseGame game, int gameId) {
        int layout = ((LayerType) game.getGameScene().getConfig()).getId();
        // The number is shown as a percentage, so 40 becomes "40%"; the same string is passed to
        // both of the first two messages.
        StringBuilder builder = new StringBuilder();
        builder.append(gameId);
        builder.append('%');

        // The third message passes -1 for both layer and element instead of the scene's layer. The
        // final message carries only text and mood.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_the_bonus_indicator_has_reached_variable1, layout, 8002, Mood.NEUTRAL_MOOD, getDefaultOffset(game.getActivity()), builder.toString()),
                new TutorialMessage(R.string.label_if_you_find_the_result_at_that_time_you_would_have_variable1_of_the_score_bonus, layout, 8006, Mood.HAPPY_MOOD, getDefaultOffset(game.getActivity()), builder.toString()),
                new TutorialMessage(R.string.label_another_advantage_to_respond_quickly_is_to_cause_the_arrival_of_variable1_and_variable2, -1, -1, Mood.VERY_HAPPY_MOOD, getDefaultOffset(game.getActivity()), game.getActivity().getString(R.string.label_ball_gold_name), game.getActivity().getString(R.string.label_ball_silver_name)),
                new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.VERY_HAPPY_MOOD),
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_hurry_up;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_first_bonus_decrease);
    }

    @Override
    public int getRows() {
        return 4;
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
