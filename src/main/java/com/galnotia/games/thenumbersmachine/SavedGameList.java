/*
 * Keeps every SavedGame table as one snapshot in slot 2. prepare starts fresh with one
 * THE_CHALLENGE table per difficulty, each loaded from storage. Tables read from a snapshot are
 * built by parseEntry from their "gamo" and "dify" attributes, with fallbacks. mergeEntry pairs
 * tables by mode value and difficulty code. The snapshot's passphrase, cover image and description
 * come from the helpers in ChallengeGameScene and CurrentYear.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;

import com.galnotia.games.library.snapshot.GmsScoreTable;
import com.galnotia.games.library.snapshot.SnapshotData;
import com.galnotia.lib.util.entry.BaseEntry;

import org.xml.sax.Attributes;

final class SavedGameList extends GmsScoreTable {

	public SavedGameList(TheNumbersMachine owner) {
		super(owner);
	}

	private SavedGame parseSavedGame(Attributes attributes) {
		PlayMode gameType;
		try {
			// The SAX getValue gives null for a missing attribute, which makes parseInt throw
			// NumberFormatException. A missing or non-numeric mode therefore falls back to
			// THE_CHALLENGE.
			gameType = PlayMode.findByValue(Integer.parseInt(attributes.getValue("gamo")));
		} catch (NumberFormatException e) {
			gameType = PlayMode.THE_CHALLENGE;
		}

		Difficulty difficulty;
		try {
			// The same fallback applies to difficulty, which gives VERY_EASY.
			difficulty = Difficulty.fromCode(Integer.parseInt(attributes.getValue("dify")));
		} catch (NumberFormatException e) {
			difficulty = Difficulty.VERY_EASY;
		}

		return new SavedGame((TheNumbersMachine) getActivity(), gameType, difficulty);
	}

	@Override
	protected final BaseEntry parseEntry(Attributes attributes) {
		return parseSavedGame(attributes);
	}

	@Override
	protected final boolean mergeEntry(BaseEntry existingEntry, BaseEntry newEntry) {
		// Two entries match only when both the mode value and the difficulty code are equal.
		return ((SavedGame) existingEntry).getGameType().getValue() == ((SavedGame) newEntry).getGameType().getValue()
				&& ((SavedGame) existingEntry).getDifficulty().code == ((SavedGame) newEntry).getDifficulty().code;
	}

	@Override
	public final void onLoaded(boolean activityVisible) {
	}

	@Override
	public final void prepare() {
		// After reset, builds one THE_CHALLENGE table for each entry of Constants.DIFFICULTIES,
		// loading each table before adding it.
		reset();
		for (Difficulty difficulty : Constants.DIFFICULTIES) {
			final SavedGame savedGame = new SavedGame((TheNumbersMachine) getActivity(), PlayMode.THE_CHALLENGE, difficulty);
			savedGame.load(getActivity());
			getEntries().add(savedGame);
		}
	}

	@Override
	public final SnapshotData copy() {
		// Builds a new list for the same activity instead of duplicating getEntries().
		return new SavedGameList((TheNumbersMachine) getActivity());
	}

	@Override
	protected final String getEntryTagName() {
		return "sb";
	}

	@Override
	public final Bitmap getCoverImage() {
		return CurrentYear.getAppIconBitmap((TheNumbersMachine) getActivity());
	}

	@Override
	public final String getDescription() {
		return CurrentYear.buildBackupLabel((TheNumbersMachine) getActivity());
	}

	@Override
	public final String getPassphrase() {
		return ChallengeGameScene.getPublicKeyPart(getActivity(), 5, 15);
	}

	@Override
	public final int getSlotIndex() {
		// Changing this slot changes how stored snapshots are told apart.
		return 2;
	}
}
