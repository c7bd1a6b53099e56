package com.galnotia.games.library.multiplayer.message;

import com.galnotia.util.timer.Timer;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

/**
 * Interface to be implemented by all classes that subscribe to receive registration of multiplayer
 * game messages. <br> This interface defines the basic methods of the library for converting a
 * text chain into a canned message.
 *
 */
public interface MessageRegistry extends ActivityResultHandler,
        OnInvitationReceivedListener {

    /**
     * Search for the Message Type by its label.
     *
     * @param paramString the label of the message
     * @return the Message Type corresponding to the indicated label.
     */
    public Timer findMessageType(String paramString);

    /**
     * Accept an invitation to a multiplayer game
     *
     * @param paramString
     *            the id of the game invitation
     */
    public abstract void acceptInvitation(String paramString);

    /**
     * Returns the list of game-specific Message Types
     *
     * @return the list of game-specific Message Types
     */
    public abstract Timer[] getMessageTypes();

    /**
     * Returns the encryption key.<p> This method allows the library to encrypt / decrypt messages.
     *
     * @return the encryption key.
     */
    public abstract String getEncryptionKey();

}
