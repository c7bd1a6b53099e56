// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. There is no
// sign-in service: connect() signs the account in, on the main thread, as a local player of this process
// (one player per account name, "Local Player" unless the builder is given one) and reports it to the
// connection callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private String accountName = "Local Player";

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        /**
         * Builds even when no API was added, unlike Play services, whose build throws
         * IllegalArgumentException in that case.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(accountName, callbacks);
        }
    }

    private final String accountName;
    private final List<ConnectionCallbacks> callbacks;
    private volatile PlayerEntity player;
    private boolean connecting;

    private GoogleApiClient(String accountName, List<ConnectionCallbacks> callbacks) {
        this.accountName = accountName;
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    public void connect() {
        if (player != null || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connecting) {
                    connecting = false;
                    player = PlayerEntity.forAccount(accountName);
                    for (ConnectionCallbacks callback : callbacks) {
                        callback.onConnected(null);
                    }
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        player = null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return player != null;
    }

    /** The signed-in local player; throws as the real services do when the client is not connected. */
    public PlayerEntity getPlayer() {
        if (player == null) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return player;
    }
}
