// Stand-in for Google Play services' com.google.android.gms.games.quest.Milestone.
package com.google.android.gms.games.quest;

public interface Milestone {
    String getEventId();

    long getTargetProgress();

    long getCurrentProgress();

    byte[] getCompletionRewardData();
}
