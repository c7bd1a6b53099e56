// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.Room.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public interface Room {
    String getRoomId();

    int getVariant();

    ArrayList<Participant> getParticipants();

    String getParticipantId(String playerId);
}
