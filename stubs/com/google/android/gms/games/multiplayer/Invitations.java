// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Invitations: one invitation
// listener per local player of this process. The stand-in real-time multiplayer service hands it the
// invitations sent to that player (on the main thread).
package com.google.android.gms.games.multiplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class Invitations {
    private final Map<String, OnInvitationReceivedListener> listeners = new HashMap<String, OnInvitationReceivedListener>();

    public Invitations() {
    }

    /** The invitation inbox: a plain intent, whose result the caller of startActivityForResult supplies. */
    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        client.getPlayer();
        return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
    }

    public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        synchronized (listeners) {
            listeners.put(client.getPlayer().getPlayerId(), listener);
        }
    }

    public void unregisterInvitationListener(GoogleApiClient client) {
        synchronized (listeners) {
            listeners.remove(client.getPlayer().getPlayerId());
        }
    }

    /** Stand-in service side: tells the player's listener, if any, of an invitation sent to them. */
    public void deliver(String playerId, final Invitation invitation) {
        tell(playerId, listener -> listener.onInvitationReceived(invitation));
    }

    /** Stand-in service side: tells the player's listener, if any, that an invitation was withdrawn. */
    public void withdraw(String playerId, final String invitationId) {
        tell(playerId, listener -> listener.onInvitationRemoved(invitationId));
    }

    /** Makes the call on the player's listener, if any, on the main thread. */
    private void tell(String playerId, final Consumer<OnInvitationReceivedListener> call) {
        final OnInvitationReceivedListener listener;
        synchronized (listeners) {
            listener = listeners.get(playerId);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(listener));
        }
    }
}
