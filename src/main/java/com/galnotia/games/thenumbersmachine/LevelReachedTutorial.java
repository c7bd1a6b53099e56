/*
 * Builds a three-line SHOW_ONCE tutorial about a level that has two free slots. It keeps the level
 * provider so the subtitle can name the level reached. Both scene lines use the same layer, number
 * and getOffsetWhenOff offset, and differ only in text and mood.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class LevelReachedTutorial extends LocalizedOptionList
{
	static final ShowMode showMode = ShowMode.SHOW_ONCE;
	private final LevelProvider level;
	private final SizeSpec[] lines;

	public LevelReachedTutorial(final BaseGame game, final LevelProvider level)
	{
		// Kept for getSubtitle; the constructor itself does not read the level number.
		this.level = level;
		final int layer = ((LayerType) game.getGameScene().getConfig()).getId();
		this.lines = new SizeSpec[] {
				new TutorialMessage(R.string.label_the_formula_of_this_level_contains_variable1_free_slots, layer, 8013, Mood.NEUTRAL_MOOD, this.getOffsetWhenOff(game.getActivity()), Integer.valueOf(2)),
				new TutorialMessage(R.string.label_the_formula_is_valid_only_if_something_can_be_calculated_therefore_in_this_level_it_is_mandatory_to_use_variable1_balls, layer, 8013, Mood.HAPPY_MOOD, this.getOffsetWhenOff(game.getActivity()), Integer.valueOf(2)),
				new TutorialMessage(R.string.label_you_can_continue_to_play, Mood.VERY_HAPPY_MOOD)
			};
	}
	@Override
	protected final int getLabelResourceId()
	{
		return R.string.label_congratulations_you_have_reached_level_variable1;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_several_free_slots);
	}
	@Override
	public final String getSubtitle(final Context context)
	{
		// The level number is read each time the subtitle is requested and fills the same resource
		// that getLabelResourceId returns.
		return context.getString(R.string.label_congratulations_you_have_reached_level_variable1, this.level.getNumber());
	}
	@Override
	public final int getRows()
	{
		// 15 sets this tutorial apart from FixedSlotTutorial (16) and FixedSlotAtEndTutorial (17).
		return 15;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return LevelReachedTutorial.showMode;
	}
}
