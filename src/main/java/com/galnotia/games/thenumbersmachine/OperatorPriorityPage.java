/*
 * Reminds the player once that the machine applies operator precedence, in five text-only steps
 * with no element targeted. It takes nothing from the game, so it can be built with no arguments.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class OperatorPriorityPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    private final SizeSpec[] messages;

	public OperatorPriorityPage() {
		// The steps go from the rule, through the multiplication case and an example, to a closing
		// prompt. Only the moods vary, and the last step ends on VERY_HAPPY_MOOD.
		this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_my_machine_complies_with_the_rules_of_precedence_of_mathematical_operators, Mood.NEUTRAL_MOOD),
                new TutorialMessage(R.string.label_the_multiplication_takes_precedence_over_addition_and_subtraction, Mood.NO_PARTICULAR_MOOD),
                new TutorialMessage(R.string.label_for_example_with_the_mathematical_operation_1_2_3_the_result_is_7, Mood.NEUTRAL_MOOD),
                new TutorialMessage(R.string.label_don_t_forget_this_rule, Mood.HAPPY_MOOD),
                new TutorialMessage(R.string.label_your_turn_to_play, Mood.VERY_HAPPY_MOOD),
		};
	}

    @Override
    protected int getLabelResourceId() {
        return R.string.label_a_clarification;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_operator_priority);
    }

    @Override
    public int getRows() {
        return 14;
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
