package com.galnotia.games.thenumbersmachine;

/**
 * A game that needs no loading step: it counts as loaded from construction and never ends.
 */
abstract class PreloadedGame extends BaseGame {
    /**
     * Constructor.
     * 
     * @param context the game manager
     * @param computer the player type
     * @param game the player slot of this game
     * @param gameScene the game scene
     */
    public PreloadedGame(final GameManager context, final PlayerType computer,
            final PlayerSide game, final GameSceneBase gameScene) {
        super(context, computer, game, gameScene);
        // Set in the constructor so the game is usable without an async check.
        setState(PlayState.LOADED);
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    final boolean isEnded() {
        // This kind of game never reports itself as ended.
        return false;
    }
}
