/*
 * Introduces the leaderboard screen once, in two steps. A general explanation comes first, then a
 * pointer to the ranking-share element in the given scene's layer.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class LeaderboardPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    final SizeSpec[] messages;

	public LeaderboardPage(final LeaderboardScene told) {
		this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_this_screen_displays_the_ranking_of_the_best_players, Mood.HAPPY_MOOD),
                new TutorialMessage(R.string.label_select_this_button_to_know_and_share_your_ranking, ((LayerType) told.getConfig()).getId(), 6006, Mood.VERY_HAPPY_MOOD, -4f),
		};
	}

    @Override
    protected int getLabelResourceId() {
        return R.string.label_leaderboards;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_leaderboard_screen);
    }

    @Override
    public int getRows() {
        return 20;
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
