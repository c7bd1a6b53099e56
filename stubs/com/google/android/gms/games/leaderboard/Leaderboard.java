// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.Leaderboard.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public interface Leaderboard {
    ArrayList<LeaderboardVariant> getVariants();
}
