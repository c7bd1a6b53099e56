// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer.
// Rooms live in memory for this process, between the signed-in clients of this process. A room waits until
// every invited player has joined (or declined) and its auto-match places are taken up to the minimum by
// clients that create a room with the same variant and criteria; then all its participants are connected.
// Messages from one participant reach the message listeners of the others; leaving tells the others. The
// listeners are called on the main thread. The select-opponents and waiting-room intents are plain intents
// whose results the caller of startActivityForResult supplies.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RealTimeMultiplayer {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    private static final int STATUS_OK = 0;
    private static final int STATUS_INVALID_REAL_TIME_ROOM_ID = 7002;
    private static final int REAL_TIME_MESSAGE_FAILED = -1;

    private final Map<String, RoomEntity> rooms = new LinkedHashMap<String, RoomEntity>();
    private int roomCount;
    private int invitationCount;
    private int tokenCount;

    public RealTimeMultiplayer() {
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
        client.getPlayer();
        return new Intent("com.google.android.gms.games.SELECT_OPPONENTS")
                .putExtra("min_players", minPlayers).putExtra("max_players", maxPlayers);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        client.getPlayer();
        return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM")
                .putExtra("room_id", room.getRoomId()).putExtra("min_participants_to_start", minParticipantsToStart);
    }

    public synchronized void create(GoogleApiClient client, RoomConfig config) {
        final PlayerEntity player = client.getPlayer();
        if (config.autoMatchCriteria != null) {
            for (RoomEntity room : rooms.values()) {
                if (room.acceptsAutoMatch(config, player)) {
                    final Member member = room.add(player, config, true);
                    room.autoMatched++;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            config.roomUpdateListener.onRoomCreated(STATUS_OK, room);
                        }
                    });
                    joined(room, member);
                    return;
                }
            }
        }
        final RoomEntity room = new RoomEntity(String.valueOf(++roomCount), config);
        rooms.put(room.roomId, room);
        room.add(player, config, true);
        for (String invitedId : config.invitedPlayerIds) {
            final PlayerEntity invited = PlayerEntity.findById(invitedId);
            if (invited != null && !invited.getPlayerId().equals(player.getPlayerId())) {
                final Member member = room.add(invited, null, false);
                member.invitationId = String.valueOf(++invitationCount);
                Games.Invitations.deliver(invitedId, new InvitationEntity(member.invitationId, room.members.get(0), room));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                config.roomUpdateListener.onRoomCreated(STATUS_OK, room);
            }
        });
        connectIfReady(room);
    }

    public synchronized void join(GoogleApiClient client, final RoomConfig config) {
        final PlayerEntity player = client.getPlayer();
        final RoomEntity room = findInvited(config.invitationId);
        final Member member = room == null ? null : room.memberOf(player);
        if (member == null || !config.invitationId.equals(member.invitationId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    config.roomUpdateListener.onJoinedRoom(STATUS_INVALID_REAL_TIME_ROOM_ID, null);
                }
            });
            return;
        }
        member.join(config);
        post(new Runnable() {
            @Override
            public void run() {
                config.roomUpdateListener.onJoinedRoom(STATUS_OK, room);
            }
        });
        joined(room, member);
    }

    /** The others in the room hear that the member joined it; the room connects once it is ready. */
    private void joined(final RoomEntity room, final Member member) {
        room.tellOthers(member, new Notice() {
            @Override
            public void tell(Member other) {
                other.status.onPeerJoined(room, Collections.singletonList(member.participantId));
            }
        });
        connectIfReady(room);
    }

    public synchronized void declineInvitation(GoogleApiClient client, String invitationId) {
        final PlayerEntity player = client.getPlayer();
        final RoomEntity room = findInvited(invitationId);
        final Member member = room == null ? null : room.memberOf(player);
        if (member == null || !invitationId.equals(member.invitationId)) {
            return;
        }
        member.invitationId = null;
        member.left = true;
        room.tellOthers(member, new Notice() {
            @Override
            public void tell(Member other) {
                other.status.onPeerDeclined(room, Collections.singletonList(member.participantId));
            }
        });
        connectIfReady(room);
    }

    public synchronized void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        final PlayerEntity player = client.getPlayer();
        final RoomEntity room = rooms.get(roomId);
        final Member member = room == null ? null : room.memberOf(player);
        if (member == null || !member.joined || member.left) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onLeftRoom(STATUS_INVALID_REAL_TIME_ROOM_ID, roomId);
                }
            });
            return;
        }
        member.left = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLeftRoom(STATUS_OK, roomId);
            }
        });
        final List<String> leaver = Collections.singletonList(member.participantId);
        final boolean wasConnected = room.connected;
        final boolean alone = room.present().size() < 2;
        room.tellOthers(member, new Notice() {
            @Override
            public void tell(Member other) {
                other.status.onPeerLeft(room, leaver);
                if (wasConnected) {
                    other.status.onPeersDisconnected(room, leaver);
                    if (alone) {
                        other.status.onDisconnectedFromRoom(room);
                    }
                }
            }
        });
        if (alone) {
            room.connected = false;
        }
        if (room.present().isEmpty()) {
            rooms.remove(roomId);
            for (Member invited : room.members) {
                if (invited.invitationId != null) {
                    Games.Invitations.withdraw(invited.getPlayer().getPlayerId(), invited.invitationId);
                    invited.invitationId = null;
                }
            }
        }
    }

    /**
     * The length of messageData is not checked against the 1400-byte limit that Play services sets
     * for reliable messages.
     */
    public synchronized int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback,
            byte[] messageData, String roomId, final String recipientParticipantId) {
        final RoomEntity room = rooms.get(roomId);
        final Member sender = room == null ? null : room.memberOf(client.getPlayer());
        final Member recipient = room == null ? null : room.find(recipientParticipantId);
        if (!deliver(room, sender, recipient, messageData)) {
            return REAL_TIME_MESSAGE_FAILED;
        }
        final int token = ++tokenCount;
        // The sent callback is posted with success as soon as the message is queued, whereas Play
        // services calls it once the recipient acknowledges receipt.
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onRealTimeMessageSent(STATUS_OK, token, recipientParticipantId);
                }
            });
        }
        return token;
    }

    /**
     * The length of messageData is not checked against the 1168-byte limit that Play services sets
     * for unreliable messages.
     */
    public synchronized int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
            String recipientParticipantId) {
        final RoomEntity room = rooms.get(roomId);
        final Member sender = room == null ? null : room.memberOf(client.getPlayer());
        final Member recipient = room == null ? null : room.find(recipientParticipantId);
        return deliver(room, sender, recipient, messageData) ? STATUS_OK : REAL_TIME_MESSAGE_FAILED;
    }

    public synchronized int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
        final RoomEntity room = rooms.get(roomId);
        final Member sender = room == null ? null : room.memberOf(client.getPlayer());
        if (room == null || sender == null) {
            return REAL_TIME_MESSAGE_FAILED;
        }
        for (Member recipient : room.present()) {
            if (recipient != sender && !deliver(room, sender, recipient, messageData)) {
                return REAL_TIME_MESSAGE_FAILED;
            }
        }
        return STATUS_OK;
    }

    private boolean deliver(RoomEntity room, Member sender, final Member recipient, byte[] messageData) {
        if (room == null || !room.connected || sender == null || !sender.joined || sender.left
                || recipient == null || !recipient.joined || recipient.left || recipient == sender) {
            return false;
        }
        final RealTimeMessage message = new RealTimeMessage(sender.participantId, messageData.clone());
        if (recipient.messages != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    recipient.messages.onRealTimeMessageReceived(message);
                }
            });
        }
        return true;
    }

    private RoomEntity findInvited(String invitationId) {
        for (RoomEntity room : rooms.values()) {
            for (Member member : room.members) {
                if (member.invitationId != null && member.invitationId.equals(invitationId)) {
                    return room;
                }
            }
        }
        return null;
    }

    /** Connects every participant once no invitation is pending and the auto-match minimum is reached. */
    private void connectIfReady(final RoomEntity room) {
        final List<Member> present = room.present();
        if (room.connected || present.size() < 2 || room.autoMatched < room.minAutoMatch) {
            return;
        }
        for (Member member : room.members) {
            if (member.invitationId != null) {
                return;
            }
        }
        room.connected = true;
        for (final Member member : present) {
            final List<String> others = new ArrayList<String>();
            for (Member other : present) {
                if (other != member) {
                    others.add(other.participantId);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (member.status != null) {
                        member.status.onConnectedToRoom(room);
                        member.status.onPeersConnected(room, others);
                    }
                    member.update.onRoomConnected(STATUS_OK, room);
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private interface Notice {
        void tell(Member other);
    }

    private static final class RoomEntity implements Room {
        final String roomId;
        final int variant;
        final Bundle autoMatchCriteria;
        final int minAutoMatch;
        final int maxAutoMatch;
        final List<Member> members = new ArrayList<Member>();
        int autoMatched;
        boolean connected;

        RoomEntity(String roomId, RoomConfig config) {
            this.roomId = roomId;
            this.variant = config.variant;
            this.autoMatchCriteria = config.autoMatchCriteria;
            this.minAutoMatch = autoMatchCriteria == null ? 0 : autoMatchCriteria.getInt(RoomConfig.MIN_AUTOMATCH_PLAYERS);
            this.maxAutoMatch = autoMatchCriteria == null ? 0 : autoMatchCriteria.getInt(RoomConfig.MAX_AUTOMATCH_PLAYERS);
        }

        boolean acceptsAutoMatch(RoomConfig config, PlayerEntity player) {
            final Bundle criteria = config.autoMatchCriteria;
            return !connected && autoMatchCriteria != null && variant == config.variant && autoMatched < maxAutoMatch
                    && criteria.getInt(RoomConfig.MIN_AUTOMATCH_PLAYERS) == minAutoMatch
                    && criteria.getInt(RoomConfig.MAX_AUTOMATCH_PLAYERS) == maxAutoMatch
                    && criteria.getLong(RoomConfig.EXCLUSIVE_BIT_MASK) == autoMatchCriteria.getLong(RoomConfig.EXCLUSIVE_BIT_MASK)
                    && memberOf(player) == null;
        }

        Member add(PlayerEntity player, RoomConfig config, boolean joined) {
            final Member member = new Member("p_" + (members.size() + 1), player);
            if (joined) {
                member.join(config);
            }
            members.add(member);
            return member;
        }

        Member memberOf(Player player) {
            for (Member member : members) {
                if (member.player.getPlayerId().equals(player.getPlayerId())) {
                    return member;
                }
            }
            return null;
        }

        Member find(String participantId) {
            for (Member member : members) {
                if (member.participantId.equals(participantId)) {
                    return member;
                }
            }
            return null;
        }

        /** The participants who joined and have not left. */
        List<Member> present() {
            final List<Member> present = new ArrayList<Member>();
            for (Member member : members) {
                if (member.joined && !member.left) {
                    present.add(member);
                }
            }
            return present;
        }

        void tellOthers(Member member, final Notice notice) {
            for (final Member other : present()) {
                if (other != member && other.status != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            notice.tell(other);
                        }
                    });
                }
            }
        }

        @Override
        public String getRoomId() {
            return roomId;
        }

        @Override
        public int getVariant() {
            return variant;
        }

        @Override
        public ArrayList<Participant> getParticipants() {
            final ArrayList<Participant> participants = new ArrayList<Participant>();
            for (Member member : members) {
                if (!member.left) {
                    participants.add(member);
                }
            }
            return participants;
        }

        @Override
        public String getParticipantId(String playerId) {
            for (Member member : members) {
                if (member.player.getPlayerId().equals(playerId)) {
                    return member.participantId;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "Room{" + roomId + "}";
        }
    }

    private static final class Member implements Participant {
        final String participantId;
        final PlayerEntity player;
        RoomUpdateListener update;
        RoomStatusUpdateListener status;
        RealTimeMessageReceivedListener messages;
        String invitationId;
        boolean joined;
        boolean left;

        Member(String participantId, PlayerEntity player) {
            this.participantId = participantId;
            this.player = player;
        }

        void join(RoomConfig config) {
            update = config.roomUpdateListener;
            status = config.roomStatusUpdateListener;
            messages = config.messageReceivedListener;
            invitationId = null;
            joined = true;
        }

        @Override
        public String getParticipantId() {
            return participantId;
        }

        @Override
        public String getDisplayName() {
            return player.getDisplayName();
        }

        @Override
        public Player getPlayer() {
            // Always returns the player, unlike Play services, where this gives null when the
            // participant's identity is hidden, as with some auto-matched players.
            return player;
        }
    }

    private static final class InvitationEntity implements Invitation {
        private final String invitationId;
        private final Member inviter;
        private final RoomEntity room;

        InvitationEntity(String invitationId, Member inviter, RoomEntity room) {
            this.invitationId = invitationId;
            this.inviter = inviter;
            this.room = room;
        }

        @Override
        public String getInvitationId() {
            return invitationId;
        }

        @Override
        public Participant getInviter() {
            return inviter;
        }

        @Override
        public int getVariant() {
            return room.variant;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the invitation id, unlike Play services, whose invitations put all their
            // fields into the parcel.
            dest.writeString(invitationId);
        }
    }
}
