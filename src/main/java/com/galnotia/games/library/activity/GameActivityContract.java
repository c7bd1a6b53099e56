/*
 * Adds the Google Play games services side to GameActivityBase: the game's id, leaderboards,
 * events, achievements and saved game, together with the GoogleApiClient, its sign-in state and a
 * callback for failed sign-in.
 */
package com.galnotia.games.library.activity;

import com.galnotia.games.library.quests.GameAchievement;
import com.galnotia.games.library.quests.LeaderboardSource;
import com.galnotia.games.library.quests.OfflineUsageSource;
import com.galnotia.games.library.quests.OutcomeRuleSource;
import com.galnotia.prefs.store.PreferenceAccessor;
import com.google.android.gms.common.api.GoogleApiClient;

public interface GameActivityContract extends GameActivityBase {

    String getGameId();

    LeaderboardSource[] getLeaderboards();

    OfflineUsageSource[] getEvents();

    GameAchievement[] getAchievements();

    /**
     * The saved game that the cloud save keeps (the game's progress and settings).
     */
    PreferenceAccessor getSaveGame();

    GoogleApiClient getGoogleApiClient();

    boolean isSignedIn();

    /**
     * Called when signing in to the GoogleApiClient does not succeed.
     */
    void onSignInFailed();
}
