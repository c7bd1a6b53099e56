package com.galnotia.games.library.multiplayer.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnotia.util.timer.Timer;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic class for processing multiplayer game messages and Google Play Game Room events. <p>
 * Compared to the simple Manager of game messages, this class allows to have an event on the rooms
 * created by Google Play Game. It also allows to create such rooms for its own needs.
 *
 */
public abstract class RoomManager extends GameManager implements RoomEventListener {
    /**
     * The ID of the room on which the game is hosted.
     */
    private String roomId;
    /**
     * The variant of the game played in the current room
     */
    private int variant;

    /**
     * Basic builder.<p> This constructor is limited to providing data to the parent class.
     *
     * @param activity the activity associated with the room.
     */
    public RoomManager(AbstractGalnotiaGMSGameActivity activity) {
        super(activity);
        this.roomId = null;
        // A variant of -1 and a null roomId together mean no room is currently held.
        this.variant = -1;
    }

    /**
     * Shows the waiting room of the given room.
     *
     * @param paramRoom the room to wait in.
     */
    private void showWaitingRoom(Room paramRoom) {
        // The minimum player count is handed to the waiting room. The result comes back through
        // handleActivityResult under request code 53002.
        int int1 = getMinPlayers();
        Intent localIntent = Games.RealTimeMultiplayer
                .getWaitingRoomIntent(getActivity().getGoogleApiClient(),
                        paramRoom, int1);

        getActivity().startActivityForResult(localIntent,
                53002);
    }

    /**
     * Sends the message information passed in parameter to a specific participant in the game. <ul>
     * <li>A message can be unreliable (UDP type): in this case it is sent immediately in
     * order.</li> <li>A message can also be reliable (TCP type): in this case it is sent as soon as
     * possible in a window defined by Google Play Games.</li> <li>If the recipient parameter point
     * is {@code null}, it means that the message must be sent to all the participants of the
     * game.</li> </ul>
     *
     * @param message  the message to send.
     * @param receiver the recipient of the message.
     * @return the ID of the message that was just sent
     */
    public final int sendMessage(GameMessage message, Participant receiver) {
        int i = 0;
        Participant localParticipant = getLocalParticipant();
        Timer localMessageType = message.getType();
        // A send is refused (returns -1) while getIndex() is positive and getElapsed() +
        // getIndex() is still later than now. For example, with index 500 and elapsed 1000, sends
        // are blocked until time 1500.
        if ((localMessageType.getIndex() > 0) && (localMessageType.getElapsed()
                + localMessageType.getIndex() > System.currentTimeMillis())) {
            String str = "L'emission par "
                    + localParticipant.getDisplayName() + " du message "
                    + localMessageType
                    + " est ignoré car il ne respecte pas le délai inter message de ce type de message>>>>>";

            i = -1;
        } else {
            byte[] local = encodeMessage(message);
            // A null receiver means a broadcast to all others, always sent unreliably.
            if (receiver == null) {
                String str2 = "Emission par "
                        + localParticipant.getDisplayName() + " du message "
                        + localMessageType
                        + " pour tous les autres participants de manière non fiable >>>>>";

                i = Games.RealTimeMultiplayer
                        .sendUnreliableMessageToOthers(getActivity()
                                .getGoogleApiClient(), local, this.roomId);

            } else {
                // For a single receiver, the type's isEnabled() chooses reliable delivery;
                // otherwise the message is sent unreliably.
                if (message.getType().isEnabled()) {
                    String str3 = "Emission par "
                            + localParticipant.getDisplayName() + " du message "
                            + localMessageType + " pour "
                            + receiver.getDisplayName() + " de manière fiable >>>>>";

                    i = Games.RealTimeMultiplayer
                            .sendReliableMessage(getActivity()
                                            .getGoogleApiClient(), null, local, this.roomId,
                                    receiver.getParticipantId());
                } else {
                    String str4 = "Emission par "
                            + localParticipant.getDisplayName() + " du message "
                            + localMessageType + " pour "
                            + receiver.getDisplayName() + " de manière non fiable >>>>>";

                    i = Games.RealTimeMultiplayer
                            .sendUnreliableMessage(getActivity()
                                            .getGoogleApiClient(), local, this.roomId,
                                    receiver.getParticipantId());
                }
            }
            // The type is reset after every send attempt, including one that returned -1.
            localMessageType.reset();
            localMessageType.setTimeout(message.hashCode());
            if (i == -1) {
                String str5 = "Le Message " + message.getType()
                        + " émis par " + localParticipant.getDisplayName()
                        + " n'a pas été envoyé : une erreur c'est produite";
            }
        }
        return i;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean handleActivityResult(int requestCode, int responseCode,
                                              Intent intent) {

        boolean handled = true;
        // These request codes must match the ones passed to startActivityForResult: 53000 for
        // opponent selection, 53001 for the invitation inbox, and 53002 for the waiting room.
        switch (requestCode) {
            case 53000:
                if (responseCode == Activity.RESULT_OK) {
                    ArrayList localArrayList = intent
                            .getStringArrayListExtra(Multiplayer.EXTRA_PLAYERS);

                    int minAutoMatchingPlayers = intent.getIntExtra(
                            Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
                    int maxAutoMatchingPlayers = intent.getIntExtra(
                            Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
                    Bundle autoMatchCriteria = null;

                    // Auto-match criteria are added only when the selection screen asked for at
                    // least one auto-matched player.
                    if (minAutoMatchingPlayers > 0
                            || maxAutoMatchingPlayers > 0) {
                        autoMatchCriteria = RoomConfig
                                .createAutoMatchCriteria(
                                        minAutoMatchingPlayers,
                                        maxAutoMatchingPlayers, 0L);
                    }
                    RoomConfig.Builder localBuilder = RoomConfig
                            .builder(this);
                    // This uses the variant stored by startMatchWithCriteria before the selection
                    // screen was opened.
                    localBuilder.setVariant(this.variant);

                    localBuilder.addPlayersToInvite(localArrayList);
                    localBuilder.setMessageReceivedListener(this);
                    localBuilder.setRoomStatusUpdateListener(this);
                    if (autoMatchCriteria != null) {
                        localBuilder
                                .setAutoMatchCriteria(autoMatchCriteria);
                    }
                    Games.RealTimeMultiplayer.create(
                            getActivity().getGoogleApiClient(),
                            localBuilder.build());
                }
                break;
            case 53001:
                if (responseCode == Activity.RESULT_OK) {
                    Invitation localInvitation = (Invitation) intent
                            .getExtras().getParcelable(
                                    Multiplayer.EXTRA_INVITATION);
                    acceptInvitation(localInvitation.getInvitationId());
                }
                break;
            case 53002:
                if (responseCode == Activity.RESULT_OK) {
                    onWaitingRoomConfirmed();
                } else if (responseCode == Activity.RESULT_CANCELED || responseCode == 10005) {
                    // the player left the waiting room
                    leaveRoom();
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startMatchWithCriteria(int paramInt1, int paramInt2,
                                             int paramInt3) {
        if (getActivity().isSignedIn()) {
            Intent selectPlayersIntent = Games.RealTimeMultiplayer
                    .getSelectOpponentsIntent(
                            getActivity().getGoogleApiClient(), paramInt1,
                            paramInt2);

            // The variant is stored now because the room is created later, in
            // handleActivityResult, once players are chosen.
            this.variant = paramInt3;
            setMode(StartMode.BY_PLAYER);
            getActivity().startActivityForResult(selectPlayersIntent,
                    53000);
        } else {
            onGameUnavailable();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startQuickMatchCriteria(int paramInt1, int paramInt2,
                                              int paramInt3) {
        if (getActivity().isSignedIn()) {
            this.variant = paramInt3;
            setMode(StartMode.BY_MATCH_MAKING);
            Bundle localBundle = RoomConfig.createAutoMatchCriteria(
                    paramInt1, paramInt2, 0L);
            RoomConfig.Builder localBuilder = RoomConfig
                    .builder(this);
            localBuilder.setVariant(paramInt3);
            localBuilder.setMessageReceivedListener(this);
            localBuilder.setRoomStatusUpdateListener(this);
            localBuilder.setAutoMatchCriteria(localBundle);
            Games.RealTimeMultiplayer.create(getActivity()
                    .getGoogleApiClient(), localBuilder.build());
        } else {
            onGameUnavailable();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void acceptInvitation(String paramString) {
        RoomConfig.Builder localBuilder = RoomConfig
                .builder(this);
        localBuilder.setInvitationIdToAccept(paramString)
                .setMessageReceivedListener(this)
                .setRoomStatusUpdateListener(this);
        setMode(StartMode.BY_PLAYER);
        Games.RealTimeMultiplayer.join(getActivity().getGoogleApiClient(),
                localBuilder.build());
    }

    /**
     * @see GameManager#leaveRoom()
     */
    @Override
    public void leaveRoom() {
        // Leaving only happens while a room id is held, so a repeated call does nothing.
        if (this.roomId != null) {
            Games.RealTimeMultiplayer.leave(getActivity()
                    .getGoogleApiClient(), this, this.roomId);
            this.roomId = null;
            this.variant = -1;
            setMode(null);
        }
    }

    /**
     * Returns the room ID where the game is hosted.
     *
     * @return the room ID where the game is hosted.
     */
    public final String getRoomId() {
        return this.roomId;
    }

    /**
     * Returns the variant of the game played in the current room
     *
     * @return the variant of the game played in the current room
     */
    public final int getVariant() {
        return this.variant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConnectedToRoom(Room paramRoom) {
        // The room id and variant are set only here; sendMessage needs roomId to address the room.
        this.roomId = paramRoom.getRoomId();
        this.variant = paramRoom.getVariant();
        setParticipants(paramRoom.getParticipants());
        // The local id is the room-specific participant id of the signed-in player, not their
        // player id.
        setLocalParticipantId(paramRoom.getParticipantId(Games.Players
                .getCurrentPlayerId(getActivity().getGoogleApiClient())));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDisconnectedFromRoom(Room paramRoom) {
        // TextUtils.equals treats two nulls as equal and does not throw on a null roomId.
        if (TextUtils.equals(this.roomId, paramRoom.getRoomId())) {
            this.roomId = null;
            this.variant = -1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onJoinedRoom(int paramInt, Room paramRoom) {
        // Status 0 means success; any other status is not followed by the waiting room.
        if (paramInt != 0) {
            onGameUnavailable();
        } else {
            showWaitingRoom(paramRoom);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLeftRoom(int paramInt, String paramString) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onP2PConnected(String paramString) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onP2PDisconnected(String paramString) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeerDeclined(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeerInvitedToRoom(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeerJoined(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeerLeft(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeersConnected(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPeersDisconnected(Room paramRoom, List paramList) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRealTimeMessageReceived(RealTimeMessage paramRealTimeMessage) {
        byte[] arrayOfByte = paramRealTimeMessage.getMessageData();
        String str1 = paramRealTimeMessage.getSenderParticipantId();
        Participant localParticipant = getLocalParticipant();
        Participant localParticipant2 = findParticipant(str1);
        // Messages are dropped when the sender is not in the participant list, or when the local
        // participant is not yet known, which is the case before onConnectedToRoom.
        if ((localParticipant2 != null) && (localParticipant != null)) {
            GameMessage localMessage = decodeMessage(str1, arrayOfByte);
            // A null result means decoding failed; see decodeMessage.
            if (localMessage != null && localMessage.getType() != null) {
                onMessageReceived(localMessage);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRoomAutoMatching(Room paramRoom) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRoomConnected(int paramInt, Room paramRoom) {
        if (paramInt != 0) {
            onGameUnavailable();
        } else {
            updateParticipants(paramRoom);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRoomConnecting(Room paramRoom) {
        updateParticipants(paramRoom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRoomCreated(int paramInt, Room paramRoom) {
        if (paramInt != 0) {
            onGameUnavailable();
        } else {
            showWaitingRoom(paramRoom);
        }
    }

    /**
     * Called when the waiting room has been closed with all players ready.
     */
    protected void onWaitingRoomConfirmed() {

        // Every variant currently leads to onGameReady.
        switch (this.variant) {
            default:
                onGameReady();
        }
    }

    /**
     * Accepts the last received invitation.
     */
    public final void retryInvitation() {
        // The stored id is cleared after accepting, so a second call passes null.
        acceptInvitation(this.invitationId);
        this.invitationId = null;
    }

    /**
     * Declines the last received invitation.
     */
    public final void declineInvitation() {
        Games.RealTimeMultiplayer.declineInvitation(getActivity()
                .getGoogleApiClient(), this.invitationId);
        this.invitationId = null;
    }
}
