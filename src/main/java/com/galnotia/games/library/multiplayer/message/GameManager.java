package com.galnotia.games.library.multiplayer.message;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.util.timer.Timer;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Basic class for processing multiplayer game messages. <p> This class defines the minimum of what
 * must contain a game message management class so that it can be processed by the library.
 *
 */
public abstract class GameManager implements MessageRegistry {

    /**
     * List of game messages to be processed (probably at the request of another process and which
     * has not yet been done).
     */
    private final CopyOnWriteArrayList pendingQueue;

    /**
     * The activity associated with the manager of messages.
     */
    private final AbstractGalnotiaGMSGameActivity activity;

    /**
     * The minimum number of players in the game for a match to be played.
     */
    private final int minPlayers;

    /**
     * The maximum number of players in the game for a match to be played.
     */
    private final int maxPlayers;

    /**
     * List of players participating in the game.
     */
    private ArrayList participants;

    /**
     * The participant ID of the local player.
     */
    private String localParticipantId;

    /**
     * The method used to start a game match.
     */
    private StartMode mode;

    /**
     * ID of the last invitation received and not yet answered.
     */
    String invitationId = null;

    /**
     * Basic builder.<p> This constructor allows the library to prepare the data needed to operate.
     *
     * @param activity the activity associated with the manager of messages.
     */
    public GameManager(AbstractGalnotiaGMSGameActivity activity) {
        this.activity = activity;
        // With both limits at 2, the start methods request exactly one opponent (2 - 1).
        this.minPlayers = 2;
        this.maxPlayers = 2;
        this.pendingQueue = new CopyOnWriteArrayList();
    }

    /**
     * This method allows the newly received message to be created as soon as it contains custom
     * information in addition to a specific type of move.
     *
     * @param from the participant ID of the sender
     * @param paramString the contents of the message to decode.
     * @return a message capable of being processed by the library.
     */
    protected abstract GameMessage createMessage(String from,
                                                 String paramString);

    /**
     * This method decrypts the message indicated in parameter.
     *
     * @param from the participant ID of the sender
     * @param decoded the message to decrypt
     * @return the message corresponding to the received data.
     */
    protected final GameMessage decodeMessage(String from, byte[] decoded) {
        GameMessage localMessage = null;
        try {
            // Received bytes are turned into hex before decryption, which mirrors encodeMessage:
            // gzip and encrypt, then convert hex to bytes.
            String localString1 = CryptoUtils.toHex(decoded);
            String localString2 = CryptoUtils.decryptGunzip(
                    getEncryptionKey(), localString1);
            localMessage = createMessage(from, localString2);
        } catch (Exception localException) {
            // Any decoding or creation failure is logged and yields null, and callers must check
            // for that.
            ExceptionLogger.logException(localException);
        }
        return localMessage;
    }

    /**
     * Find a player in the game.
     *
     * @param participantId the ID of the player to search
     * @return the player identified by the ID indicated in parameter.
     */
    public final Participant findParticipant(String participantId) {
        // With no participant list yet, every lookup returns null.
        if (this.participants != null) {
            for (Object object : this.participants) {
                Participant p = (Participant) object;
                if (p.getParticipantId().equals(participantId)) {
                    return p;
                }
            }

        }
        return null;
    }

    /**
     * Start a multiplayer game match.<p> <ul> <li>Players must be selected before the game
     * starts.</li> <li>Same criteria for the number of players as for the QuickStart.</li> </ul>
     *
     * @param variant the type of game to launch (this value must be supported by Google Play Games
     *                services).
     */
    public final void startMatch(int variant) {
        // The criteria count opponents, so the local player is subtracted from both limits.
        startMatchWithCriteria(this.minPlayers - 1, this.maxPlayers - 1, variant);
    }

    /**
     * Start a multiplayer game match.<p> <ul> <li>Players must be selected before the game
     * starts.</li> <li>Same criteria for the number of players as for the QuickStart.</li> </ul>
     *
     * @param minPlayers the minimum number of opponents
     * @param maxPlayers the maximum number of opponents
     * @param variant    the type of game to launch (this value must be supported by Google Play
     *                   Games services).
     */
    public abstract void startMatchWithCriteria(int minPlayers, int maxPlayers,
                                                int variant);

    /**
     * Indicates the mode of setting up a new game.
     *
     * @param paramStartMode one of the modes in the startMode enumeration.
     * @see StartMode
     */
    protected final void setMode(StartMode paramStartMode) {
        this.mode = paramStartMode;
    }

    /**
     * Place a game message in the pending queue.
     *
     * @param paramMessage the message to place in the pending queue.
     */
    protected final void enqueue(GameMessage paramMessage) {
        // The state is set before the add, so retryPending never sees this message in the queue
        // still UNEXECUTED.
        paramMessage.setState(MessageState.PENDING);
        this.pendingQueue.add(paramMessage);
    }

    /**
     * This method is called when an entity in the game needs to execute the message.
     *
     * @param paramMessage the message to execute
     * @return TRUE if execution is successful.
     */
    protected abstract boolean tryExecute(GameMessage paramMessage);

    /**
     * Shows the received invitation to the user, or hides it when {@code null}.
     *
     * @param invitation the received invitation or null
     */
    protected abstract void showInvitation(Invitation invitation);

    /**
     * Replaces the list of participants with the one of the given room, if any.
     *
     * @param paramRoom the room, may be null
     */
    final void updateParticipants(Room paramRoom) {
        if (paramRoom != null) {
            // A null room leaves the previous list in place rather than clearing it.
            this.participants = paramRoom.getParticipants();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void dispose() {
        leaveRoom();
    }

    /**
     * Initialize the list of participants in the game as indicated in parameter.
     *
     * @param paramArrayList a List of game participants to substitute for the current list of game
     *                       participants.
     */
    protected final void setParticipants(ArrayList paramArrayList) {
        this.participants = paramArrayList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Timer findMessageType(String paramString) {
        Timer localMessageType = null;
        Timer[] arrayOfMessageType = getMessageTypes();
        int i = arrayOfMessageType.length;
        for (int j = 0; j < i; j++) {
            localMessageType = arrayOfMessageType[j];
            // Labels match case-sensitively. When no type matches, the result is null.
            if (localMessageType.getLabel().equals(paramString)) {
                return localMessageType;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInvitationReceived(Invitation paramInvitation) {
        this.invitationId = paramInvitation.getInvitationId();
        showInvitation(paramInvitation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInvitationRemoved(String paramString) {
        // Only a removal of the invitation currently held clears it and hides the prompt; removals
        // of other ids are ignored.
        if ((this.invitationId != null) && (this.invitationId.equals(paramString))) {
            this.invitationId = null;
            showInvitation((Invitation) null);
        }
    }

    /**
     * Returns the mode of setting up a game match.
     *
     * @return one of the modes in the Mode list.
     * @see StartMode
     */
    public final StartMode getMode() {
        return this.mode;
    }

    /**
     * This method is called when an entity in the game needs to execute the message.
     */
    public abstract void onMessageReceived(GameMessage paramMessage);

    /**
     * Returns the waiting queue associated with this manager.
     *
     * @return the waiting queue associated with this manager.
     */
    protected final CopyOnWriteArrayList getPendingQueue() {
        return this.pendingQueue;
    }

    /**
     * This method encrypts the message corresponding to the data indicated in parameter.
     *
     * @param paramMessage the message to convert to bytes to be sent over the air.
     * @return the byte array that corresponds to the message indicated in parameter or null if the
     * conversion failed.
     */
    protected final byte[] encodeMessage(GameMessage paramMessage) {
        // Returns null when conversion or encryption throws; the exception is only logged.
        byte[] arrayOfByte = null;

        try {
            String strMessage = paramMessage.toString();
            strMessage = CryptoUtils.gzipAndEncrypt(
                    getEncryptionKey(), strMessage);
            arrayOfByte = CryptoUtils.fromHex(strMessage);
        } catch (Exception localException) {
            ExceptionLogger.logException(localException);
        }
        return arrayOfByte;
    }

    /**
     * Try to execute all messages currently pending.
     */
    public final synchronized void retryPending() {

        if (this.pendingQueue.size() > 0) {
            // The CopyOnWriteArrayList iterator walks a snapshot, so removing messages inside the
            // loop does not throw and does not skip elements.
            for (Iterator localIterator = this.pendingQueue.iterator(); localIterator
                    .hasNext(); ) {
                GameMessage message = (GameMessage) localIterator.next();

                // Messages already EXECUTED are passed over. A failed tryExecute leaves the
                // message queued for the next call.
                if (!MessageState.EXECUTED.equals(message.getState()))
                    if (tryExecute(message)) {
                        // The message is marked EXECUTED before removal, so a concurrent snapshot
                        // of the queue will not run it again.
                        message.setState(MessageState.EXECUTED);
                        this.pendingQueue.remove(message);
                    }
            }
        }
    }

    public final AbstractGalnotiaGMSGameActivity getActivity() {
        return this.activity;
    }

    /**
     * This method is called when the game is unavailable for various reasons.
     */
    protected abstract void onGameUnavailable();

    /**
     * This method is called when the waiting room has been closed with all players ready.
     */
    protected abstract void onGameReady();

    /**
     * This method must be implemented to manage how the player will exit an existing room.
     */
    public abstract void leaveRoom();

    /**
     * Returns the minimum number of players required to start a game match.
     *
     * @return the minimum number of players required to start a game match.
     */
    public final int getMinPlayers() {
        return this.minPlayers;
    }

    public final ArrayList getParticipants() {
        return this.participants;
    }

    public final void startQuickMatch(int variant) {
        startQuickMatchCriteria(this.minPlayers - 1, this.maxPlayers - 1, variant);
    }

    public abstract void startQuickMatchCriteria(int minPlayers, int maxPlayers,
                                                 int variant);

    /**
     * Getter for local ParticipantId
     *
     * @return the participant ID of the local player
     */
    public final String getLocalParticipantId() {
        return this.localParticipantId;
    }

    /**
     * @param localParticipantId the participant ID of the local player
     */
    protected final void setLocalParticipantId(String localParticipantId) {
        this.localParticipantId = localParticipantId;
    }

    /**
     * Returns the local player
     *
     * @return the local player
     */
    public final Participant getLocalParticipant() {
        return findParticipant(this.localParticipantId);
    }

}
