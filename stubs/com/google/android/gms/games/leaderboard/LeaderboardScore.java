// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.LeaderboardScore.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public interface LeaderboardScore {
    long getRank();

    String getDisplayRank();

    long getRawScore();

    String getDisplayScore();

    String getScoreTag();

    Player getScoreHolder();

    String getScoreHolderDisplayName();

    LeaderboardScore freeze();
}
