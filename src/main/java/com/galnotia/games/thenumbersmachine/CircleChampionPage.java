/*
 * Builds an always-shown, three-step message. It congratulates the player, explains why no title
 * is given, and ends on a challenge-friends button. The player name and score are captured at
 * construction and reused for both the subtitle and the share started by the button, so the page
 * shows the values from when it was created.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * Shown when a player's score cannot earn a circle title because they are the only competitor.
 * onOptionPressed() shares the score on Google+ to invite friends.
 */
final class CircleChampionPage extends LocalizedOptionList implements OptionCallback {

    static final ShowMode showPolicy = ShowMode.ALWAYS_SHOW;
    private final SizeSpec[] messages;
    private final TheNumbersMachine game;
    private final String playerName;
    private final String score;

    CircleChampionPage(TheNumbersMachine g, String player, String finalScore) {
        game = g;
        playerName = player;
        score = finalScore;
        // The title name is resolved through the game's resources while the page is built, so it
        // follows the locale active at that moment.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_good_work, Mood.VERY_HAPPY_MOOD),
                new TutorialMessage(R.string.label_despite_this_result_i_can_not_award_you_the_title_of_variable1, Mood.SAD_MOOD, game.getString(R.string.label_circle_champion)),
                new TutorialMessage(R.string.label_currently_there_are_no_championship_because_you_are_the_only_competitor, Mood.NO_PARTICULAR_MOOD, ButtonKind.CHALLENGE_YOUR_FRIENDS),
        };
    }

    @Override
    public void onOptionPressed() {
        ShareHelper.shareOnGooglePlus(game, score);
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_congratulations_variable1_you_have_reached_the_score_of_variable2;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_google_plus_circle_empty);
    }

    @Override
    public String getSubtitle(Context c) {
        // Formats the same string that getLabelResourceId returns, with the player name as the
        // first argument and the score as the second.
        return c.getString(R.string.label_congratulations_variable1_you_have_reached_the_score_of_variable2, playerName, score);
    }

    @Override
    public int getRows() {
        return 18;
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
