/*
 * Saves one SavedGame on an AsyncTask background thread, passing it the challenge scene's machine;
 * the Boolean result is true on success, and false when save throws, after the stack trace is
 * printed.
 */
package com.galnotia.games.thenumbersmachine;

import android.os.AsyncTask;

final class SaveGameTask extends AsyncTask<Void,Void,Boolean> {

	final ChallengeGameScene challengeScene;
	
	private final SavedGame scoreRecord;
	
	SaveGameTask(final ChallengeGameScene challengeGame, final SavedGame recordToSave) {
		this.challengeScene = challengeGame;
		this.scoreRecord = recordToSave;
	}

	private Boolean saveGame() {
		Boolean ret = true;
		try {
			this.scoreRecord.save(this.challengeScene.getGameManager().getMachine());
		} catch (final Exception e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}

	@Override
	protected final Boolean doInBackground(final Void... params) {
		return saveGame();
	}
	
}
