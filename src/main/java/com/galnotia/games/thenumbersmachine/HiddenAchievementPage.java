/*
 * Tells the player that hidden achievements stay secret and offers Premium access through its
 * button. Pressing the button first records an achievement and then starts the Premium purchase.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class HiddenAchievementPage extends LocalizedOptionList implements OptionCallback {

    static final ShowMode showPolicy = ShowMode.ALWAYS_SHOW;
    private final TheNumbersMachine game;
    private final SizeSpec[] messages;

    HiddenAchievementPage(TheNumbersMachine g) {
        game = g;
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_i_cannot_disclose_to_you_all_hidden_achievements_but, Mood.SAD_MOOD),
                new TutorialMessage(R.string.label_with_some_money, Mood.HAPPY_MOOD, ButtonKind.PREMIUM_ACCESS),
        };
    }

    @Override
    public void onOptionPressed() {
        // unlockKeyhole runs only when unlockAchievement returns true. When it returns false the
        // helper call is skipped, but the purchase below still starts.
        if (game.unlockAchievement(MachineAchievement.KEYHOLE)) {
            game.getHelper().unlockKeyhole();
        }
        // The analytics source here is a fixed string resource, whereas PremiumFeaturePage
        // receives its source from the caller.
        game.getSettingsManager().unlockProduct(PremiumProduct.PREMIUM_ACCESS, game.getString(R.string.constants_google_analytics_source_hidden_achievement));
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_its_a_secret;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_hidden_achievement);
    }

    @Override
    public int getRows() {
        return 8;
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
