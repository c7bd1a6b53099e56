package com.galnotia.games.library.multiplayer.message;

/**
 * Execution states of a game message.
 *
 */
public enum MessageState {
    /**
     * This state indicates that the message has not been executed yet.
     */
    UNEXECUTED,
    /**
     * This state indicates that the message waits in the pending queue to be executed.
     */
    PENDING,
    /**
     * This state indicates that the message has been executed.
     */
    EXECUTED
}
