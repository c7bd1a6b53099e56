/*
 * Announces once that the bonus indicator has reached its minimum and the malus phase has begun,
 * in six steps. The first five point at elements 8006, 8002, 8003, 8006 and 8003 of the current
 * scene's layer, in that order. The final step has no target and lets play resume.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class MalusIndicatorPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    final SizeSpec[] messages;

    MalusIndicatorPage(BaseGame game) {
        int layout = ((LayerType) game.getGameScene().getConfig()).getId();
        // Elements 8002 and 8006 are the same ones BonusIndicatorPage targets, so both pages
        // highlight the same parts of the scene. Every targeted step uses getDefaultOffset.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_this_is_not_good_for_your_score, layout, 8006, Mood.SAD_MOOD, getDefaultOffset(game.getActivity())),
                new TutorialMessage(R.string.label_the_bonus_indicator_has_reached_its_minimum, layout, 8002, Mood.NEUTRAL_MOOD, getDefaultOffset(game.getActivity())),
                new TutorialMessage(R.string.label_from_now_on_the_indicator_of_malus_is_activated, layout, 8003, Mood.NO_PARTICULAR_MOOD, getDefaultOffset(game.getActivity())),
                new TutorialMessage(R.string.label_and_the_score_begins_to_decrease, layout, 8006, Mood.SAD_MOOD, getDefaultOffset(game.getActivity())),
                new TutorialMessage(R.string.label_when_the_indicator_of_malus_reaches_its_minimum_a_few_extra_balls_are_added_in_game, layout, 8003, Mood.NO_PARTICULAR_MOOD, getDefaultOffset(game.getActivity())),
                new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.VERY_HAPPY_MOOD),
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_i_have_some_bad_news_for_you;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_first_malus);
    }

    @Override
    public int getRows() {
        return 3;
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
