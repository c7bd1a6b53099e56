/*
 * Builds the per-second timer for a running game by handing a fixed period and the caller's
 * callback to the superclass constructor.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * The one-second timer of a running game: the game registers it on its layer when it starts and
 * removes it when it stops; each second it calls the callback (the game itself), which posts a
 * {@link GameTickTask}.
 */
final class GameSceneListener extends org.andengine.b.b.c.b {

    GameSceneListener(final BaseGame game, final org.andengine.b.b.c.a callback) {
        super(1.0f, true, callback);
    }
}
