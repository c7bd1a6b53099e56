/*
 * Enumerates the leaderboards of the challenge play mode. Each entry ties a leaderboard-id string
 * resource and a label string resource to a mode and an optional set of difficulties. Scores rank
 * so that the greater score wins, and the id and label are read from the given Context on each
 * call. matchesMode and matchesDifficulty let a caller pick the entries that fit a finished game;
 * THE_CHALLENGE lists no difficulty, so it matches every one.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.quests.OutcomeRule;
import com.galnotia.games.library.quests.LeaderboardSource;

enum ChallengeLeaderboard implements LeaderboardSource {

	THE_CHALLENGE(
		R.string.leaderboard_the_challenge_id,
		R.string.label_the_challenge_of_challenges,
		PlayMode.THE_CHALLENGE),
	THE_CHALLENGE_FOR_GENIUSES(
		R.string.leaderboard_the_challenge_for_geniuses_id,
		R.string.label_the_challenge_for_geniuses,
		PlayMode.THE_CHALLENGE, Difficulty.VERY_HARD),
	THE_CHALLENGE_FOR_PROFESSORS(
		R.string.leaderboard_the_challenge_for_professors_id,
		R.string.label_the_challenge_for_professors,
		PlayMode.THE_CHALLENGE, Difficulty.HARD),
	THE_CHALLENGE_FOR_GRADUATES(
		R.string.leaderboard_the_challenge_for_graduates_id,
		R.string.label_the_challenge_for_graduates,
		PlayMode.THE_CHALLENGE, Difficulty.NORMAL),
	THE_CHALLENGE_FOR_STUDENTS(
		R.string.leaderboard_the_challenge_for_students_id,
		R.string.label_the_challenge_for_students,
		PlayMode.THE_CHALLENGE, Difficulty.EASY),
	THE_CHALLENGE_FOR_SCHOOLKIDS(
		R.string.leaderboard_the_challenge_for_schoolkids_id,
		R.string.label_the_challenge_for_schoolkids,
		PlayMode.THE_CHALLENGE, Difficulty.VERY_EASY);

	/**
	 * Empty when the constructor gets no difficulty, which matchesDifficulty treats as matching
	 * any difficulty.
	 */
	private final Difficulty[] difficulties;
	private final PlayMode mode;
	private final int labelResId, leaderboardIdResId;

	ChallengeLeaderboard(int leaderboardIdResId, int labelResId, PlayMode mode,
		final Difficulty... difficulties) {
		this.leaderboardIdResId = leaderboardIdResId;
		this.labelResId = labelResId;
		this.mode = mode;
		this.difficulties = difficulties;
	}

	@Override
	public final OutcomeRule getOutcomeRule() {
		return OutcomeRule.PLAYER_WIN_WITH_GREATER_SCORE;
	}

	@Override
	public final String getLabel(Context context) {
		return context.getString(labelResId);
	}

	final boolean matchesDifficulty(final Difficulty difficulty) {
		if (difficulties == null || difficulties.length == 0)
			return true;

		for (final Difficulty i : difficulties) {
			if (i.equals(difficulty))
				return true;
		}

		return false;
	}

	final boolean matchesMode(final PlayMode mode) {
		// A null stored mode would match any mode, but every constant here sets
		// PlayMode.THE_CHALLENGE.
		return this.mode == null || mode.equals(this.mode);
	}

	@Override
	public final String getLeaderboardId(Context context) {
		return context.getString(leaderboardIdResId);
	}
}
