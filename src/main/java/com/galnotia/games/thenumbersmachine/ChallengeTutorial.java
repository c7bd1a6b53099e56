/*
 * Builds the dialogue lines shown when a challenge game starts. It builds either an eight-message
 * walkthrough or a single opening bet line, depending on what the scene's resources answer for
 * this tutorial. The lines are fixed once in the constructor and handed out unchanged by getItems,
 * alongside the fixed label resources and the SHOW_ONCE display mode.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import java.util.Locale;

final class ChallengeTutorial extends LocalizedOptionList
{
	final SizeSpec[] lines;

	ChallengeTutorial(final ChallengeGameScene challengeGame)
	{
		// The resources are asked about this very instance, so the answer can depend on this
		// tutorial; a true answer selects the full walkthrough below.
		final boolean lostBet = ((SoloGameLayer) challengeGame.getGameScene()).getResources().shouldShowTutorial(this);
		// The layer id goes into every message that points at something on the game scene,
		// together with a number and an offset.
		final int layer = ((LayerType) ((SoloGameLayer) challengeGame.getGameScene()).getConfig()).getId();
		if (lostBet)
		{
			// The difficulty label is lowercased with the French locale before it fills the first
			// variable; the total level count fills the second.
			this.lines = new SizeSpec[] {
					new TutorialMessage(R.string.label_i_bet_variable1_that_you_do_not_go_up_to_level_variable2, Mood.MOCK_MOOD, challengeGame.getActivity().getString(challengeGame.getDifficulty().labelResId).toLowerCase(Locale.FRANCE), Level.countLevels()),
					new TutorialMessage(R.string.label_how_does_it_work, Mood.SURPRISINGLY_MOOD),
					new TutorialMessage(R.string.label_you_must_satisfy_the_condition_of_the_machine_in_this_case_variable1, layer, 8000, Mood.NEUTRAL_MOOD, -1.0f, ((SoloGameLayer) challengeGame.getGameScene()).getBallStash(challengeGame.getMode()).getDisplayText(challengeGame.getActivity())),
					new TutorialMessage(R.string.label_in_case_this_condition_is_too_difficult_for_you_you_can_press_the_button_variable1, layer, 8001, Mood.MOCK_MOOD, -1.0f, challengeGame.getActivity().getString(R.string.label_reset)),
					new TutorialMessage(R.string.label_to_satisfy_the_condition_you_will_complete_the_calculation_formula, layer, 8010, Mood.NEUTRAL_MOOD, -1.0f),
					new TutorialMessage(R.string.label_to_complete_the_formula_press_the_selected_ball_on_the_game_board, layer, 8200, Mood.NO_PARTICULAR_MOOD, -5.0f),
					new TutorialMessage(R.string.label_and_the_ball_will_arrive_in_the_first_free_location, layer, 8017, Mood.NEUTRAL_MOOD, -1.0f),
					new TutorialMessage(R.string.label_your_turn_to_play, Mood.HAPPY_MOOD)
				};
		}
		else
		{
			// Only the opening bet line is kept here, with a happier mood than in the full
			// walkthrough.
			this.lines = new SizeSpec[] {
					new TutorialMessage(R.string.label_i_bet_variable1_that_you_do_not_go_up_to_level_variable2, Mood.VERY_HAPPY_MOOD, challengeGame.getActivity().getString(challengeGame.getDifficulty().labelResId).toLowerCase(Locale.FRANCE), Level.countLevels())
				};
		}
	}
	@Override
	protected final int getLabelResourceId()
	{
		return R.string.label_ready_to_challenge_my_machine;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_start_challenge);
	}
	@Override
	public final int getRows()
	{
		// Each tutorial class in these files returns a different constant from getRows, while
		// ErrorMessage returns its id (101 to 110).
		return 1;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return ShowMode.SHOW_ONCE;
	}
}
