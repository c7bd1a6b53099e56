/*
 * Base for boards that keep no score or progress. All six counter and event overrides are final
 * and empty, so subclasses cannot bring them back, and addScore and addLockProgress discard their
 * amounts.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Board whose player hooks do nothing.
 */
abstract class NoOpBaseScene extends GameBoardBase {
    public NoOpBaseScene(final GameManager gameManager, final PlayerType playerType, final PlayerSide playerHud, final GameBoardScreen hudUpdater) {
        super(gameManager, playerType, playerHud, hudUpdater);
    }

    @Override
    final void resetCounters() {
    }

    @Override
    protected final void onBallSent() {

    }

    @Override
    protected final void onNormalBallScored() {

    }

    @Override
    protected final void onCellUnlocked() {

    }

    @Override
    protected final void addScore(int incScore) {

    }

    @Override
    final void addLockProgress(int lockProgress) {
    }
}
