/*
 * Posts one verification result, on an AsyncTask background thread, to each leaderboard in
 * Constants.rankings that matches both the play mode and the result's difficulty, then flushes the
 * sync manager.
 */
package com.galnotia.games.thenumbersmachine;

import android.os.AsyncTask;

final class ScoreSubmitTask extends AsyncTask<Void,Void,Void> {
	
	final ChallengeGameScene challengeScene;
	
	private final VerificationCode result;

	private final com.galnotia.games.library.quests.AchievementSyncManager scoreTable;

	private final PlayMode gameMode;
	
	ScoreSubmitTask(
			final ChallengeGameScene challengeGame,
			final VerificationCode verificationCode,
			final PlayMode gameMode,
			final com.galnotia.games.library.quests.AchievementSyncManager scoreTable) {
		this.challengeScene = challengeGame;
		this.result = verificationCode;
		this.gameMode = gameMode;
		this.scoreTable = scoreTable;
	}

	@Override
	protected final Void doInBackground(final Void... params) {
		// on génère plusieurs payloads dans la table de score correspondant à la difficulté
		for (final ChallengeLeaderboard ranking : Constants.rankings) {
			// Both checks must pass; several leaderboards can match, and each gets the same
			// timestamp and encoded payload.
			if (ranking.matchesMode(gameMode) && ranking.matchesDifficulty(this.result.getDifficulty())) {
				scoreTable.submitScore(
						ranking,
						this.result.getTimestamp(),
						this.result.encode());
			}
		}
		// Called once after the loop, even when no leaderboard matched.
		scoreTable.submitImmediately();
		return null;
	}
	
}
