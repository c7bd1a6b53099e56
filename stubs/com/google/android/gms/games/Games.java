// Stand-in for Google Play services' com.google.android.gms.games.Games: the entry points of the game
// services, each keeping its state in memory for this process (reset() starts them afresh).
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    /**
     * These fields are not final, unlike the library's, so that reset can replace them; a service
     * reference kept across a reset still sees the old state.
     */
    public static Achievements Achievements = new Achievements();
    public static Events Events = new Events();
    public static Leaderboards Leaderboards = new Leaderboards();
    public static Quests Quests = new Quests();
    public static Snapshots Snapshots = new Snapshots();
    public static RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
    public static Invitations Invitations = new Invitations();
    public static Players Players = new Players();

    private Games() {
    }

    /**
     * Forgets all the services know, as a new process of the game would: a test's own call, since
     * the tests of one run share this process.
     */
    public static void reset() {
        Achievements = new Achievements();
        Events = new Events();
        Leaderboards = new Leaderboards();
        Quests = new Quests();
        Snapshots = new Snapshots();
        RealTimeMultiplayer = new RealTimeMultiplayer();
        Invitations = new Invitations();
        Players = new Players();
    }
}
