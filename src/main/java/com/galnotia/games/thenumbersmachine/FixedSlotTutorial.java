/*
 * Builds a three-line SHOW_ONCE tutorial for a level whose formula holds free slots plus a ball
 * already placed. The first line fills its variable with 2, and both scene lines share the same
 * layer, number and getOffsetWhenOff offset.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class FixedSlotTutorial extends LocalizedOptionList
{
	static final ShowMode showMode = ShowMode.SHOW_ONCE;
	private final SizeSpec[] lines;

	FixedSlotTutorial(final BaseGame game)
	{
		final int layer = ((LayerType) game.getGameScene().getConfig()).getId();
		this.lines = new SizeSpec[] {
				new TutorialMessage(R.string.label_the_formula_of_this_level_contains_variable1_free_slots_and_a_slot_already_occupied_by_a_ball, layer, 8013, Mood.NEUTRAL_MOOD, this.getOffsetWhenOff(game.getActivity()), Integer.valueOf(2)),
				new TutorialMessage(R.string.label_in_this_case_it_is_not_necessary_to_use_2_balls_because_there_was_already_a_bullet_in_the_formula_to_calculate_a_result, layer, 8013, Mood.HAPPY_MOOD, this.getOffsetWhenOff(game.getActivity())),
				new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.VERY_HAPPY_MOOD)
			};
	}
	@Override
	protected final int getLabelResourceId()
	{
		return R.string.label_a_clarification;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_several_free_slots_with_fixed_slot);
	}
	@Override
	public final int getRows()
	{
		// 16 sits between LevelReachedTutorial (15) and FixedSlotAtEndTutorial (17).
		return 16;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return FixedSlotTutorial.showMode;
	}
}
