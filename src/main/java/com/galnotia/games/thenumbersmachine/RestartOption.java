/*
 * Three ways to resume a game layer, each pairing a label string resource with the flag that
 * discardsProgress reports.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * How a game layer resumes: the level in progress goes on, the level starts again, or the whole
 * game starts again from its first level. A restarted level asks loadLevel to drop its game in
 * progress, which then opens anew with its initial balls. A new game already drops the saved game
 * and opens a new level with its initial balls (BaseGame.startGame), so it does not ask loadLevel
 * to clear the level's save again.
 */
enum RestartOption {
    CONTINUE_LEVEL(R.string.label_continue, false),
    /**
     * The only option whose flag is true.
     */
    RESTART_LEVEL(R.string.label_restart, true),
    RESTART_GAME(R.string.label_start, false);

    private final int labelResId;
    private final boolean discardsProgress;

    RestartOption(int labelResId, boolean discardsProgress) {
        this.labelResId = labelResId;
        this.discardsProgress = discardsProgress;
    }

    final boolean discardsProgress() {
        return discardsProgress;
    }

    /**
     * Resolves the label through the machine's string resources each time it is called.
     */
    final String getLabel(TheNumbersMachine machine) {
        return machine.getString(labelResId);
    }
}
