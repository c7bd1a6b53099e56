// Stand-in for Google Play services' com.google.android.gms.games.Players: the signed-in local player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
    Players() {
    }

    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? client.getPlayer() : null;
    }

    public String getCurrentPlayerId(GoogleApiClient client) {
        return client.isConnected() ? client.getPlayer().getPlayerId() : null;
    }
}
