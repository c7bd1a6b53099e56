/*
 * Introduces the level selection screen once, in four steps: a general line, then completed
 * levels, locked levels, and finally the current level. It needs no game or scene. Every targeted
 * step uses LEVEL_SELECTION_LAYER with fixed element ids, and passes fixed numbers where
 * scene-based pages compute an offset with getDefaultOffset.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class GameInProgressPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.SHOW_ONCE;
    final SizeSpec[] messages;

    public GameInProgressPage() {
        // Only the element id (7002, 7001, 7000), the mood and the fixed number change between the
        // three targeted steps.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_this_screen_displays_your_current_game, Mood.NO_PARTICULAR_MOOD),
                new TutorialMessage(R.string.label_levels_you_have_completed_with_their_statistics, LayerType.LEVEL_SELECTION_LAYER.getId(), 7002, Mood.HAPPY_MOOD, -3f),
                new TutorialMessage(R.string.label_levels_you_have_not_unlocked, LayerType.LEVEL_SELECTION_LAYER.getId(), 7001, Mood.NEUTRAL_MOOD, -4f),
                new TutorialMessage(R.string.label_you_can_continue_your_game_by_selecting_the_current_level, LayerType.LEVEL_SELECTION_LAYER.getId(), 7000, Mood.VERY_HAPPY_MOOD,  -3f),
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_game_in_progress;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_game_in_progress_screen);
    }

    @Override
    public int getRows() {
        return 6;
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
