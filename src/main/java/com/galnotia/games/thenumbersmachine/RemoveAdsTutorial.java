/*
 * Builds a two-line ALWAYS_SHOW tutorial about removing ads; the second line carries a
 * PREMIUM_ACCESS button kind. As an OptionCallback, onOptionPressed records the PROSPECTUS
 * achievement, refreshing achievements when that call returns true. It then starts the premium
 * purchase through the settings manager, tagged with a source string resource.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class RemoveAdsTutorial extends LocalizedOptionList implements OptionCallback
{
	static final ShowMode showMode = ShowMode.ALWAYS_SHOW;
	private final TheNumbersMachine game;
	private final SizeSpec[] lines;

	public RemoveAdsTutorial(final TheNumbersMachine game)
	{
		this.game = game;
		this.lines = new SizeSpec[] {
				new TutorialMessage(R.string.label_you_don_t_like_advertising_i_understand_that, Mood.SURPRISINGLY_MOOD),
				new TutorialMessage(R.string.label_i_can_allow_you_to_access_all_the_features_of_the_game_and_remove_advertising_with_a_Premium_card_I_do_this_for_you, Mood.VERY_HAPPY_MOOD, ButtonKind.PREMIUM_ACCESS)
			};
	}
	@Override
	public final void onOptionPressed()
	{
		// The achievements are refreshed only when the achievement is newly unlocked, so repeat
		// visits skip the update but still reach the purchase.
		if (this.game.unlockAchievement(MachineAchievement.PROSPECTUS))
		{
			this.game.getAchievementManager().refresh();
		}
		// The purchase starts on every press, whatever the achievement call returned.
		this.game.getSettingsManager().purchase(PremiumProduct.PREMIUM_ACCESS,
			this.game.getString(R.string.constants_google_analytics_source_remove_advertising));
	}
	@Override
	protected int getLabelResourceId()
	{
		return R.string.label_really;
	}
	@Override
	public final String getLabel(final Context context)
	{
		return context.getString(R.string.variable_name_tutorial_remove_advertising);
	}
	@Override
	public final int getRows()
	{
		// 9 sets this tutorial apart from the others in these files.
		return 9;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.lines;
	}
	@Override
	public final ShowMode getLayout()
	{
		return RemoveAdsTutorial.showMode;
	}
}
