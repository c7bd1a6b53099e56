/*
 * Keeps one shared instance bound to the activity given to attach, which must run before either a
 * method is used. The one-argument a posts a SceneSwitchTask to the UI thread. The two-argument a
 * ignores null scenes and, after the base call, refreshes the ball held by the scene, which must
 * be a BoardCell.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.a_2;

final class Game extends DoorAnimationBase {
    private static final Game INSTANCE = new Game();
    private TheNumbersMachine machine;

    private Game() {}

    static Game attach(final TheNumbersMachine activity) {
        INSTANCE.machine = activity;
        return INSTANCE;
    }

    @Override
    public final void a(final a_2 scene) {
        machine.runOnUiThread(new SceneSwitchTask(this, scene));
    }

    @Override
    public final void a(final a_2 scene,
            final int resource) {
        if (scene != null) {
            super.a(scene, resource);
            // Any non-null scene that is not a BoardCell throws ClassCastException here.
            final BallSprite ball = ((BoardCell) scene).getBall();
            if (ball != null) {
                ball.refreshCell();
            }
        }
    }
}
