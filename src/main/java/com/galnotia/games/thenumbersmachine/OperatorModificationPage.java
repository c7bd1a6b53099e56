/*
 * Explains once that the player can choose the formula's arithmetic operator in this level. A
 * general line comes first, then a pointer to element 8016 of the current scene's layer, then a
 * line letting play resume.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class OperatorModificationPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    private final SizeSpec[] messages;

    public OperatorModificationPage(BaseGame game) {
        int layout = ((LayerType) game.getGameScene().getConfig()).getId();

        // The first two steps use getOffsetWhenOff rather than getDefaultOffset. The first step
        // has that offset but no target element, while the second targets element 8016.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_in_this_level_you_can_choose_the_arithmetic_operator_of_the_formula, Mood.MOCK_MOOD, getOffsetWhenOff(game.getActivity())),
                new TutorialMessage(R.string.label_to_change_the_value_of_an_operator_press_it, layout, 8016, Mood.NEUTRAL_MOOD, getOffsetWhenOff(game.getActivity())),
                new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.HAPPY_MOOD),
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_an_additional_difficulty;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_operator_modification);
    }

    @Override
    public int getRows() {
        return 13;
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
