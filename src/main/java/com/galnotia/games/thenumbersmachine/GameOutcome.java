/*
 * Ties each outcome to the play state it puts the game in and to its label string resource.
 * getLabel looks the label up through the activity, so it needs a TheNumbersMachine.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * How a round stops (BaseGame.stopGame). A level outcome leaves the game loaded, ready for the
 * next or the same level; a game outcome ends it; a pause only pauses it.
 */
enum GameOutcome {
    /**
     * Both level successes share one label and one state, so only the constant tells them apart.
     */
    LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL(PlayState.LOADED, R.string.label_success),
    LEVEL_SUCCESS(PlayState.LOADED, R.string.label_success),
    LEVEL_FAILED(PlayState.LOADED, R.string.label_failed),
    GAME_SUCCESS(PlayState.OVER, R.string.label_you_win),
    GAME_FAILED(PlayState.OVER, R.string.label_game_over),
    PAUSE_GAME(PlayState.PAUSE, R.string.label_game_paused);

    private final PlayState state;
    private final int labelResId;

    GameOutcome(final PlayState state, final int labelResId) {
        this.state = state;
        this.labelResId = labelResId;
    }

    /** The state the game enters on this outcome. */
    final PlayState getState() {
        return this.state;
    }

    final String getLabel(final TheNumbersMachine machine) {
        return machine.getString(this.labelResId);
    }
}
