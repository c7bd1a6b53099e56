/*
 * Congratulates the player on a finished mission in two always-shown steps, the first of which
 * names the mission.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class MissionCompletedPage extends LocalizedOptionList {

    static final ShowMode showPolicy = ShowMode.ALWAYS_SHOW;
    final SizeSpec[] messages;
    final QuestMissionListener mission;

    public MissionCompletedPage(final QuestMissionListener listener) {
        mission = listener;
        // The mission name is read once here, so a later change to what getName() returns is not
        // reflected in the messages.
        this.messages = new SizeSpec[] {
                new TutorialMessage(R.string.label_the_mission_variable1_is_a_success, Mood.VERY_HAPPY_MOOD, mission.getName()),
                new TutorialMessage(R.string.label_very_awesome, Mood.SURPRISINGLY_MOOD),
        };
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_congratulations;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_mission_completed);
    }

    @Override
    public int getRows() {
        return 23;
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
