package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.a_2;

/**
 * A single shared, stateless door-animation handler for BoardCell scenes, applied by
 * SceneSwapTask. On the one-argument a callback it passes false to the cell's ball and queues a
 * LaunchBallTask on the update thread before calling super. On the two-argument callback it calls
 * super first, then schedules the ball to disappear.
 */
final class SceneStateSingleton extends DoorAnimationBase {
    private static final SceneStateSingleton INSTANCE = new SceneStateSingleton();

    private SceneStateSingleton() {
    }

    static final SceneStateSingleton getInstance() {
        return INSTANCE;
    }

    @Override
    public final void a(a_2 pScene) {
        // Any scene that is not a BoardCell throws ClassCastException here; a null scene passes
        // the cast and is skipped.
        final BoardCell cell = (BoardCell) pScene;

        if(cell != null) {
            final BallSprite ball = cell.getBall();
            if (ball != null) {
                ball.d(false);
                final BoardCell ref = ball.getCellRef();

                cell.getGameContext().getMachine().runOnUpdateThread(new LaunchBallTask(this, ref, ball, cell));

            }

            super.a(pScene);
        }
    }

    @Override
    public final void a(a_2 scene, int visitCount) {
        if(scene!=null) {
            super.a(scene, visitCount);

            final BallSprite ball = ((BoardCell) scene).getBall();
            if (ball != null) {
                ball.scheduleDisappear();
            }
        }
    }
}
