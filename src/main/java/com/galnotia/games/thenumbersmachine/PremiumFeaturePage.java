/*
 * Tells the player a feature is unavailable and offers Premium access, always shown. The first
 * step depends on whether the feature is locked behind an unwon challenge, and the second step
 * carries the Premium button. The source passed by the caller is stored so the purchase can be
 * tagged with it.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * Told to the player when a feature needs Premium. onOptionPressed() starts the Premium purchase
 * and tags it with the analytics source.
 */
final class PremiumFeaturePage extends LocalizedOptionList implements OptionCallback {

    static final ShowMode showPolicy = ShowMode.ALWAYS_SHOW;
    private final SizeSpec[] messages;
    private final TheNumbersMachine game;
    private final String analyticsSource;

    public PremiumFeaturePage(TheNumbersMachine g, boolean locked, String source) {
        game = g;
        analyticsSource = source;
        // When locked is true, the first step names the difficulty of the current game data
        // through Difficulty.getLabel. Otherwise it says the feature is Premium-only. The second
        // step is the same in both cases.
        this.messages = new SizeSpec[] {
                locked ? new TutorialMessage(R.string.label_this_feature_is_not_available_at_the_moment_because_you_have_not_won_the_variable1_challenge_but, Mood.SAD_MOOD, Difficulty.getLabel(game, game.getGameData().getDifficulty())) :
                new TutorialMessage(R.string.label_this_feature_is_only_available_for_the_Premium_version, Mood.SAD_MOOD),
                new TutorialMessage(R.string.label_i_can_allow_you_to_access_all_the_features_of_the_game_and_remove_advertising_with_a_Premium_card_I_do_this_for_you, Mood.VERY_HAPPY_MOOD, ButtonKind.PREMIUM_ACCESS),
        };
    }

    @Override
    public void onOptionPressed() {
        (game).getSettingsManager().unlockProduct(PremiumProduct.PREMIUM_ACCESS, analyticsSource);
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_i_m_sorry;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_feature_not_available);
    }

    @Override
    public int getRows() {
        return 22;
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
