/*
 * Runs on the UI thread, where AsyncLoadingGame.setEnabled posts it. It loads the saved details if
 * needed, and on any result other than UP_TO_DATE it shows an error, resets the details and
 * deletes the save file.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.dialogue.Priority;

final class LoadErrorCheck implements Runnable {
    final AsyncLoadingGame game;

    private final boolean reload;

    LoadErrorCheck(final AsyncLoadingGame game, final boolean reload) {
        this.game = game;
        this.reload = reload;
    }

    @Override
    public final void run() {
        final SaveState loadingError = game.getDetails().loadIfNeeded(reload);
        if (!loadingError.equals(SaveState.UP_TO_DATE)) {
            game.getGameScene().getMachine().getHudLayer().addChoice(
                    R.string.label_error_while_loading_the_game, Mood.NEUTRAL_MOOD, Priority.HIGH);
            game.getDetails().reset();
            game.getActivity().deleteFile(game.getFileName());
        }
        // The game is marked LOADED even after an error, so play continues from the reset details.
        game.setState(PlayState.LOADED);
    }
}
