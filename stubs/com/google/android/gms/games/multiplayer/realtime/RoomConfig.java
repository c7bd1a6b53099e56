// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RoomConfig: what a
// room is created or joined with.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class RoomConfig {
    static final String MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
    static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
    static final String EXCLUSIVE_BIT_MASK = "exclusive_bit_mask";

    public static final class Builder {
        private final RoomUpdateListener roomUpdateListener;
        private RoomStatusUpdateListener roomStatusUpdateListener;
        private RealTimeMessageReceivedListener messageReceivedListener;
        private String invitationId;
        private int variant = -1;
        private final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
        private Bundle autoMatchCriteria;

        private Builder(RoomUpdateListener listener) {
            this.roomUpdateListener = listener;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            this.roomStatusUpdateListener = listener;
            return this;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            this.messageReceivedListener = listener;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public Builder setVariant(int variant) {
            // Any variant is kept here, while the real builder accepts only a positive variant or
            // the default -1.
            this.variant = variant;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            this.autoMatchCriteria = autoMatchCriteria;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }

    final RoomUpdateListener roomUpdateListener;
    final RoomStatusUpdateListener roomStatusUpdateListener;
    final RealTimeMessageReceivedListener messageReceivedListener;
    final String invitationId;
    final int variant;
    final ArrayList<String> invitedPlayerIds;
    final Bundle autoMatchCriteria;

    private RoomConfig(Builder builder) {
        this.roomUpdateListener = builder.roomUpdateListener;
        this.roomStatusUpdateListener = builder.roomStatusUpdateListener;
        this.messageReceivedListener = builder.messageReceivedListener;
        this.invitationId = builder.invitationId;
        this.variant = builder.variant;
        this.invitedPlayerIds = new ArrayList<String>(builder.invitedPlayerIds);
        this.autoMatchCriteria = builder.autoMatchCriteria;
    }

    /**
     * Unlike the real builder, which rejects a null listener, this one keeps a null listener
     * without complaint.
     */
    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        final Bundle criteria = new Bundle();
        criteria.putInt(MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
        criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        criteria.putLong(EXCLUSIVE_BIT_MASK, exclusiveBitMask);
        return criteria;
    }
}
