package com.galnotia.games.thenumbersmachine;

/**
 * A runnable that sets firstScene as the ball's cell and then applies SceneStateSingleton to
 * secondScene, whose handler works on the ball that secondScene holds.
 */
final class SceneSwapTask implements Runnable {
    final BaseGame outerLayer;
    private final BallSprite sceneTarget;
    private final BoardCell firstScene;
    private final BoardCell secondScene;

    SceneSwapTask(final BaseGame outerLayer, final BallSprite sceneTarget, final BoardCell firstScene, final BoardCell secondScene) {
        this.outerLayer = outerLayer;
        this.sceneTarget = sceneTarget;
        this.firstScene = firstScene;
        this.secondScene = secondScene;
    }

    @Override
    public final void run() {
        this.sceneTarget.setCell(firstScene);

        secondScene.applyState(SceneStateSingleton.getInstance());
    }
}
