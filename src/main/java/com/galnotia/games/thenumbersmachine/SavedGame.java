/*
 * A score table for one play mode and difficulty whose records are RankingEntry objects. Mode and
 * difficulty are fixed at construction, saved as the "gamo" and "dify" attributes, and folded into
 * the storage file name. getRankingText builds a shareable text version of the top ten.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.snapshot.MergeableScoreTable;
import com.galnotia.games.library.snapshot.ScoreRecord;

import org.xml.sax.Attributes;

final class SavedGame extends MergeableScoreTable {
	private final Difficulty difficulty;
	private final PlayMode gameType;

	SavedGame(TheNumbersMachine owner, final PlayMode gameType, final Difficulty difficulty) {
		super(owner);
		this.difficulty = difficulty;
		this.gameType = gameType;
	}

	@Override
	protected final ScoreRecord[] allocateScores(int size) {
		return new RankingEntry[size];
	}

	@Override
	protected final void writeContent(StringBuilder builder) {
		// readAttributes here reads nothing back. SavedGameList.parseSavedGame reads "gamo" and
		// "dify" and passes them to the constructor instead.
		appendAttribute(builder, "gamo", Integer.toString(gameType.getValue()));
		appendAttribute(builder, "dify", Integer.toString(difficulty.code));
	}

	@Override
	protected final void readAttributes(Attributes attributes) {
	}

	@Override
	protected final ScoreRecord createScore() {
		return new RankingEntry(this);
	}

	@Override
	public final String getTableName() {
		return Difficulty.getLabel((TheNumbersMachine) getActivity(), difficulty);
	}

	@Override
	protected final String getFileName() {
		// The name ends with the mode value and then the difficulty code as decimal text, so mode
		// 1 and difficulty 2 give the key part followed by "12".
		return ChallengeGameScene.getPublicKeyPart(getActivity(), 20, 30) + Integer.toString(gameType.getValue()) + Integer.toString(difficulty.code);
	}

	final Difficulty getDifficulty() {
		return difficulty;
	}

	final PlayMode getGameType() {
		return gameType;
	}

	@Override
	public final byte[] getKey() {
		return ScoreTables.ENCRYPTED_KEY;
	}

	final String getRankingText() {
		StringBuilder builder = new StringBuilder();
		builder.append(String.format("%1$-3s\t%2$-40s\t%3$-8s\t%4$-12s\n", "", ((TheNumbersMachine) getActivity()).getString(R.string.label_ranking),
				((TheNumbersMachine) getActivity()).getString(R.string.label_level), ((TheNumbersMachine) getActivity()).getString(R.string.label_score)));
		// Only the first ten slots are read, so the scores array must hold at least ten entries;
		// empty slots are skipped.
		for (int i = 0; i < 10; i++) {
			if (((RankingEntry[]) scores)[i] != null) {
				((RankingEntry[]) scores)[i].appendRow(builder);
			}
		}
		// After the rows come a blank line, a line joining the marker with the game-in-progress
		// label, and the share body with the website link.
		builder.append("\n");
		builder.append(((TheNumbersMachine) getActivity()).getString(R.string.label_variable1__variable2, '▶', ((TheNumbersMachine) getActivity()).getString(R.string.label_game_in_progress)));
		AdsUtils.appendShareBody(getActivity(), builder, ((TheNumbersMachine) getActivity()).getString(R.string.url_the_numbers_machine_website),
				((TheNumbersMachine) getActivity()).getString(R.string.variable_name_share));
		return builder.toString();
	}
}
