package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ClickListener;

/**
 * A runnable that places a ball sprite into a grid cell. It sets the ball's cell, attaches the
 * ball, applies the CellTouchListener state, and binds the ball to the board.
 */
final class SceneAttachTask implements Runnable {
    final GameBoardBase outerScene;
    private final BallSprite cachedScene;
    private final GridCell cachedSceneTarget;

    SceneAttachTask(final GameBoardBase gameBoardBase, final BallSprite cachedScene, final GridCell cachedSceneTarget) {
        this.outerScene = gameBoardBase;
        this.cachedScene = cachedScene;
        this.cachedSceneTarget = cachedSceneTarget;
    }

    @Override
    public final void run() {
        cachedScene.setCell(cachedSceneTarget);
        cachedScene.d(true);

        // Only a ball in an ENABLED cell gets the scene as click listener and a registered touch
        // area. Balls in other cells are still attached but take no touches; the game scene must
        // implement ClickListener for the cast.
        if (SlotState.ENABLED.equals(cachedSceneTarget.getState())) {
            // The ball becomes touchable on the board
            cachedScene.setListener((ClickListener) outerScene.getGameScene());
            outerScene.getGameManager().getLayerManager().registerTouchArea((org.andengine.c.d.d) cachedScene);
        }

        cachedSceneTarget.attachBall(cachedScene);

        cachedSceneTarget.applyState(CellTouchListener.getInstance());
        cachedScene.bindGame(outerScene);
    }
}
