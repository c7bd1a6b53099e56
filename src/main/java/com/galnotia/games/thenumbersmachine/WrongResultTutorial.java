/*
 * Builds a five-line SHOW_ONCE tutorial shown after a wrong result. It quotes the calculated value
 * and the result counter's display text, then explains how to remove a ball from the formula. The
 * scene lines use the layer id from the game's config.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class WrongResultTutorial extends LocalizedOptionList
{
	static final ShowMode showMode = ShowMode.SHOW_ONCE;
	private final SizeSpec[] lines;

	WrongResultTutorial(final BaseGame game, final int calculatedValue)
	{
		final int layer = ((LayerType) game.getGameScene().getConfig()).getId();
		this.lines = new SizeSpec[] {
			new TutorialMessage(R.string.label_the_result_of_the_calculation_is_variable1_it_is_not_correct_for_machine, Mood.SAD_MOOD, Integer.toString(calculatedValue)),
			new TutorialMessage(R.string.label_you_must_satisfy_the_condition_of_the_machine_in_this_case_variable1, layer, 8000, Mood.NEUTRAL_MOOD, this.getOffsetWhenOff(game.getActivity()), game.getResultCounter().getDisplayText(game.getActivity())),
			new TutorialMessage(R.string.label_to_change_the_calculation_formula_press_the_ball_you_want_to_remove, layer, 8018, Mood.NO_PARTICULAR_MOOD, this.getOffsetWhenOff(game.getActivity())),
			new TutorialMessage(R.string.label_and_this_ball_will_return_on_the_gameboard, layer, 8099, Mood.HAPPY_MOOD, this.getOffsetWhenOn(game.getActivity())),
			new TutorialMessage(R.string.label_your_turn_to_play, Mood.VERY_HAPPY_MOOD)
		};
	}
	@Override
	protected int getLabelResourceId()
	{
		return R.string.label_there_is_a_problem;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_return_ball_to_board);
	}
	@Override
	public final int getRows()
	{
		// 10 sets this tutorial apart from the others in these files.
		return 10;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return WrongResultTutorial.showMode;
	}
}
