// Stand-in for Google Play services' com.google.android.gms.games.achievement.Achievement.
package com.google.android.gms.games.achievement;

import android.net.Uri;

public interface Achievement {
    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;
    int STATE_HIDDEN = 2;

    String getAchievementId();

    int getState();

    String getName();

    Uri getRevealedImageUri();

    Uri getUnlockedImageUri();
}
