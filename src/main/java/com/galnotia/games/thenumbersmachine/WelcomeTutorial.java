/*
 * Builds the five-line SHOW_ONCE welcome tutorial on the main layer. It chooses one of two sets
 * depending on whether the player is connected. Both sets share the same first, fourth and fifth
 * texts and their main-layer numbers. They differ in the second and third lines, which tell the
 * player to sign in or what connection gives, and in some moods.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class WelcomeTutorial extends LocalizedOptionList
{
	static final ShowMode showMode = ShowMode.SHOW_ONCE;
	final SizeSpec[] lines;

	WelcomeTutorial(final boolean connected)
	{
		// Disconnected set: the second line asks the player to sign in with Google, and the third
		// says some options stay unavailable.
		if (!connected)
			this.lines = new SizeSpec[] {
					new TutorialMessage(R.string.label_ready_to_face_my_challenge_you_can_select_the_level_of_difficulty_depending_, LayerType.MAIN_LAYER.getId(), 5000, Mood.MOCK_MOOD, -1.0f),
					new TutorialMessage(R.string.label_sign_in_with_google_to_share_your_scores_and_achievements_with_your_friends, LayerType.MAIN_LAYER.getId(), 5001, Mood.NO_PARTICULAR_MOOD, -1.0f),
					new TutorialMessage(R.string.label_in_case_you_are_not_connected_some_options_are_unavailable_such_as_achievements, LayerType.MAIN_LAYER.getId(), 5003, Mood.SAD_MOOD, -1.0f),
					new TutorialMessage(R.string.label_with_this_option_you_can_change_game_mode, LayerType.MAIN_LAYER.getId(), 5016, Mood.HAPPY_MOOD, -5.0f),
					new TutorialMessage(R.string.label_if_you_enjoy_this_application_you_can_take_a_moment_to_rate_it, LayerType.MAIN_LAYER.getId(), 5002, Mood.VERY_HAPPY_MOOD, -1.0f)
				};
		else
			this.lines = new SizeSpec[] {
					new TutorialMessage(R.string.label_ready_to_face_my_challenge_you_can_select_the_level_of_difficulty_depending_, LayerType.MAIN_LAYER.getId(), 5000, Mood.MOCK_MOOD, -1.0f),
					new TutorialMessage(R.string.label_when_you_are_connected_you_can_share_your_scores_with_your_friends, LayerType.MAIN_LAYER.getId(), 5005, Mood.VERY_HAPPY_MOOD, -5.0f),
					new TutorialMessage(R.string.label_you_can_also_access_your_achievements, LayerType.MAIN_LAYER.getId(), 5003, Mood.HAPPY_MOOD, -1.0f),
					new TutorialMessage(R.string.label_with_this_option_you_can_change_game_mode, LayerType.MAIN_LAYER.getId(), 5016, Mood.VERY_HAPPY_MOOD, -5.0f),
					new TutorialMessage(R.string.label_if_you_enjoy_this_application_you_can_take_a_moment_to_rate_it, LayerType.MAIN_LAYER.getId(), 5002, Mood.VERY_HAPPY_MOOD, -1.0f)
				};
	}
	@Override
	protected final int getLabelResourceId()
	{
		return R.string.label_welcome;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_welcome);
	}
	@Override
	public final int getRows()
	{
		// 5 sets this tutorial apart from the others in these files.
		return 5;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return WelcomeTutorial.showMode;
	}
}
