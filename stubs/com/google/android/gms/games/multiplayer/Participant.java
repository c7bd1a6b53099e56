// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Participant.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public interface Participant {
    String getParticipantId();

    String getDisplayName();

    Player getPlayer();
}
