// Stand-in for Google Play services' com.google.android.gms.games.quest.Quest.
package com.google.android.gms.games.quest;

public interface Quest {
    String getQuestId();

    String getName();

    String getDescription();

    int getState();

    long getStartTimestamp();

    long getEndTimestamp();

    long getAcceptedTimestamp();

    long getLastUpdatedTimestamp();

    Milestone getCurrentMilestone();
}
