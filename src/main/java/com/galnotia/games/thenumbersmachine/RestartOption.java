package com.galnotia.games.thenumbersmachine;

/**
 * How a game layer resumes: the level in progress goes on, the level starts again (its game in
 * progress dropped), or the whole game starts again from its first level.
 */
enum RestartOption {
    CONTINUE_LEVEL(R.string.label_continue, false),
    RESTART_LEVEL(R.string.label_restart, true),
    RESTART_GAME(R.string.label_start, true);

    private final int labelResId;
    private final boolean discardsProgress;

    RestartOption(int labelResId, boolean discardsProgress) {
        this.labelResId = labelResId;
        this.discardsProgress = discardsProgress;
    }

    final boolean discardsProgress() {
        return discardsProgress;
    }

    final String getLabel(TheNumbersMachine machine) {
        return machine.getString(labelResId);
    }
}
