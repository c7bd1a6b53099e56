package com.galnotia.games.thenumbersmachine;

/**
 * How a round stops (BaseGame.stopGame). A level outcome leaves the game loaded, ready for the
 * next or the same level; a game outcome ends it; a pause only pauses it.
 */
enum GameOutcome {
    LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL(GameState2.LOADED, R.string.label_success),
    LEVEL_SUCCESS(GameState2.LOADED, R.string.label_success),
    LEVEL_FAILED(GameState2.LOADED, R.string.label_failed),
    GAME_SUCCESS(GameState2.OVER, R.string.label_you_win),
    GAME_FAILED(GameState2.OVER, R.string.label_game_over),
    PAUSE_GAME(GameState2.PAUSE, R.string.label_game_paused);

    private final GameState2 state;
    private final int labelResId;

    GameOutcome(final GameState2 state, final int labelResId) {
        this.state = state;
        this.labelResId = labelResId;
    }

    /** The state the game enters on this outcome. */
    final GameState2 getState() {
        return this.state;
    }

    final String getLabel(final TheNumbersMachine machine) {
        return machine.getString(this.labelResId);
    }
}
