package com.galnotia.games.thenumbersmachine;

/**
 * Keeps the game beside a superclass built with 1.0F, true and the callback.
 */
final class ScheduledTimer extends org.andengine.b.b.c.b {
    final BaseGame game;

    ScheduledTimer(final BaseGame game, final BaseGame callback) {
        super(1.0F, true, callback);
        this.game = game;
    }
}
