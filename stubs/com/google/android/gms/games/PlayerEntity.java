// Stand-in for Google Play services' com.google.android.gms.games.PlayerEntity: the local players of this
// process, one per account name, numbered in the order they first sign in. They have no icon image.
package com.google.android.gms.games;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerEntity implements Player {
    private static final Map<String, PlayerEntity> BY_ACCOUNT = new LinkedHashMap<String, PlayerEntity>();

    private final String playerId;
    private final String displayName;

    private PlayerEntity(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public static synchronized PlayerEntity forAccount(String accountName) {
        PlayerEntity player = BY_ACCOUNT.get(accountName);
        if (player == null) {
            player = new PlayerEntity(String.valueOf(BY_ACCOUNT.size() + 1), accountName);
            BY_ACCOUNT.put(accountName, player);
        }
        return player;
    }

    public static synchronized PlayerEntity findById(String playerId) {
        for (PlayerEntity player : BY_ACCOUNT.values()) {
            if (player.playerId.equals(playerId)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean hasIconImage() {
        // Always false here, whereas the library's players report whether they have an icon;
        // getIconImageUri likewise always gives null.
        return false;
    }

    @Override
    public Uri getIconImageUri() {
        return null;
    }

    @Override
    public String toString() {
        return "Player{" + playerId + ", " + displayName + "}";
    }
}
