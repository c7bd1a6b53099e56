/*
 * Builds a four-line SHOW_ONCE tutorial for a level whose formula has free slots plus a ball
 * already placed at its end. The first and third lines fill their variable with 2. Every line that
 * points at the game scene takes its offset from getOffsetWhenOff on the game's activity, with the
 * layer id read from the scene's config.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class FixedSlotAtEndTutorial extends LocalizedOptionList
{
	/**
	 * Static, so every instance reports the same SHOW_ONCE mode from getLayout.
	 */
	static final ShowMode showMode = ShowMode.SHOW_ONCE;
	private final SizeSpec[] lines;

	public FixedSlotAtEndTutorial(final BaseGame game)
	{
		final int layer = ((LayerType) game.getGameScene().getConfig()).getId();
		this.lines = new SizeSpec[] {
				new TutorialMessage(R.string.label_the_formula_of_this_level_contains_variable1_free_slots_and_a_slot_already_occupied_by_a_ball, layer, 8013, Mood.NEUTRAL_MOOD, this.getOffsetWhenOff(game.getActivity()), 2),
				new TutorialMessage(R.string.label_but_the_ball_already_placed_in_the_formula_is_at_the_end_my_machine_can_not_calculate_anything_if_there_is_a_missing_ball_in_the_formula, layer, 8012, Mood.NO_PARTICULAR_MOOD, this.getOffsetWhenOff(game.getActivity())),
				new TutorialMessage(R.string.label_the_formula_is_valid_only_if_something_can_be_calculated_therefore_in_this_level_it_is_mandatory_to_use_variable1_balls, layer, 8013, Mood.NEUTRAL_MOOD, this.getOffsetWhenOff(game.getActivity()), 2),
				new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.VERY_HAPPY_MOOD)
			};
	}
	@Override
	protected final int getLabelResourceId()
	{
		return R.string.label_i_have_a_clarification_for_this_level;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_several_free_slots_with_fixed_slot_at_end);
	}
	@Override
	public final int getRows()
	{
		// 17 sets this tutorial apart from FixedSlotTutorial (16) and LevelReachedTutorial (15).
		return 17;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return FixedSlotAtEndTutorial.showMode;
	}
}
