package com.galnotia.games.library.multiplayer.message;

import com.galnotia.util.timer.Timer;

/**
 * Interface defining the methods to be implemented by a message so that it can be processed by the
 * library.
 *
 */
public interface GameMessage {
    /**
     * Returns the type of the message
     *
     * @return the type of the message
     */
    public Timer getType();

    /**
     * Returns the status of the message
     *
     * @return the status of the message
     */
    public MessageState getState();

    /**
     * Sets the status of the message.
     *
     * @param paramMessageState the new status of the message
     */
    public void setState(MessageState paramMessageState);
}
