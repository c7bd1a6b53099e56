// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Multiplayer: the names of
// the extras of the select-opponents and invitation-inbox results.
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
    String EXTRA_PLAYERS = "players";
    String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
    String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
    String EXTRA_INVITATION = "invitation";
}
