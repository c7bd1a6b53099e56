// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardVariant: one time
// span (0 daily, 1 weekly, 2 all time) of one collection (0 public, 1 social) with the player's place in it.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
    int getCollection();

    int getTimeSpan();

    long getPlayerRank();

    String getDisplayPlayerRank();

    String getDisplayPlayerScore();
}
