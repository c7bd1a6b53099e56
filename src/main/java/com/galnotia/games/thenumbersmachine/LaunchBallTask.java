/*
 * Runnable that either resets the ball when no source cell is given, or removes the ball from the
 * target cell, attaches it to the source cell and applies the shared CellTouchListener instance
 * there.
 */
package com.galnotia.games.thenumbersmachine;

final class LaunchBallTask implements Runnable {
  final SceneStateSingleton sceneState;
  private final BoardCell sourceCell;
  private final BallSprite ball;
  private final BoardCell targetCell;

  LaunchBallTask(final SceneStateSingleton sceneState, final BoardCell sourceCell, final BallSprite ball, final BoardCell targetCell) {
    this.sceneState = sceneState;
    this.sourceCell = sourceCell;
    this.ball = ball;
    this.targetCell = targetCell;
  }

  @Override
  public final void run() {
    if(sourceCell == null) {
      ball.reset();
    }
    else {
      ball.d(true);
      targetCell.removeBall();
      sourceCell.attachBall(ball);
      sourceCell.applyState(CellTouchListener.getInstance());
    }
  }
}
