package com.galnotia.games.thenumbersmachine;

/**
 * States of the game.
 */
public enum PlayState {
    /**
     * No state has been activated.
     */
    NONE,

    /**
     * The data is loading.
     */
    LOADING,

    /**
     * The data has been loaded.
     */
    LOADED,

    /**
     * The game is running.
     */
    RUN,

    /**
     * The game is paused.
     */
    PAUSE,

    /**
     * The game is over.
     */
    OVER,

    /**
     * The online mode is being initialized.
     */
    ONLINE_INITIALIZING,

    /**
     * The online mode is initialized.
     */
    ONLINE_INITIALIZED,
}
