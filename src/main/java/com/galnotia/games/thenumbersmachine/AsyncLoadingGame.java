package com.galnotia.games.thenumbersmachine;

/**
 * A game whose saved state is checked on the UI thread before it counts as loaded.
 */
abstract class AsyncLoadingGame extends BaseGame implements Switchable {
    /**
     * Constructor.
     * 
     * @param context the game manager
     * @param computer the player type
     * @param game the player slot of this game
     * @param gameScene the game scene
     * @param disabled whether to check the saved state right away
     */
    AsyncLoadingGame(final GameManager context, final PlayerType computer,
            final PlayerSide game, final GameSceneBase gameScene,
            final boolean disabled) {
        super(context, computer, game, gameScene);
        // Passing true starts the save-state check right away with reload set to false; otherwise
        // the game stays unloaded until setEnabled is called.
        if (disabled) {
            setEnabled(false);
        }
    }

    @Override
    protected final void onPrepare() {
        // Pending detail changes are flushed before the game is prepared.
        getDetails().startSaveThread();
    }

    @Override
    final boolean isEnded() {
        return checkEnded(getScene().getMachine());
    }

    /**
     * A saved challenge is over once the progress records it as won at its difficulty.
     */
    private boolean checkEnded(final TheNumbersMachine machine) {
        return machine.getGameData().isWon(getDifficulty());
    }

    /**
     * Checks the saved state on the UI thread, discarding it on error, and then marks the
     * game as loaded.
     * 
     * @param on passed on to the saved state check
     */
    @Override
    public final void setEnabled(final boolean on) {
        // The check is posted, not run inline, so the LOADED state is set later on the UI thread.
        getScene().getMachine().runOnUiThread(new LoadErrorCheck(this, on));
    }
}
