/*
 * Holds one player's state as fixed values: a name, a local flag, a score, an online flag and one
 * win flag per difficulty. One constructor reads these from the running machine, the other from a
 * BattleNotice, and both pass through the private constructor. Flags are read by index or by a
 * Difficulty's code, and getFlags hands out the stored array itself, not a copy.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.GameUtils;
import com.google.android.gms.plus.model.people.Person;

/**
 * Conserve l'état d'un joueur.
 */
final class GameSnapshot {

	// ==========================
	// Fields
	// ==========================

	private final String playerName;

	private final int score;

	private final boolean isLocalFlag;

	private final boolean isOnlineFlag;

	/** Drapeaux actuellement actifs */
	private final boolean[] flags;

	// ==========================
	// Constructors
	// ==========================

	GameSnapshot(final TheNumbersMachine machine) {

		// From the machine, the local flag is always false. The score is the count of unlocked
		// achievements, and the online flag is set from the world-champion-in-all-categories
		// state. The five win flags follow, from very easy to very hard.
		this(readPlayerName(machine), false, machine
				.getAchievementManager().countUnlocked(), machine
				.getGameData().hasWorldChampionAllCategories(), machine
				.getGameData().isWinVeryEasy(), machine
				.getGameData().isWinEasy(), machine
				.getGameData().isWinNormal(), machine
				.getGameData().isWinHard(), machine
				.getGameData().isWinVeryHard());

	}

	GameSnapshot(final BattleNotice notice) {

		// Notice fields are read by position: 9 is the name, flag 1 is local, int 2 is the score,
		// flag 3 is online, and flags 4 to 8 are the five difficulty wins.
		this(notice.getField(9), notice.isFlagSet(1), notice
				.getIntField(2), notice.isFlagSet(3), notice
				.isFlagSet(4), notice.isFlagSet(5),
				notice.isFlagSet(6), notice.isFlagSet(7), notice
						.isFlagSet(8));

	}

	private static String readPlayerName(final TheNumbersMachine target) {
		// The current player's name is cut to at most 20 characters.
		String player = com.galnotia.games.library.quests.GameUtils
				.getTruncatedPlayerName(target.getCurrentPlayer(), 20);

		// On vérifie le genre de la personne
		final Person user = target.getCurrentPerson();
		if (user != null) {
			GameUtils.isFemale(user);
		}

		return player;
	}

	private GameSnapshot(final String pName, final boolean pLocal, final int pValue,
			final boolean pOnline, final boolean... pLoops) {

		playerName = pName;
		isLocalFlag = pLocal;
		score = pValue;
		isOnlineFlag = pOnline;
		flags = pLoops;

		if (flags.length != Constants.DIFFICULTIES.length) {

		}
	}

	// ==========================
	// Getter & Setter
	// ==========================

	final String getName() {
		return playerName;
	}

	final boolean isLocal() {
		return isLocalFlag;
	}

	final int getScore() {
		return score;
	}

	final boolean isOnline() {
		return isOnlineFlag;
	}

	final boolean[] getFlags() {
		return flags;
	}

	final boolean isFlagFor(final Difficulty pFlag) {
		// The difficulty's code is used as the array index, so it must be below the array length.
		return flags[pFlag.code];
	}

	final boolean isFirstFlag() {
		return flags[0];
	}

	final boolean isSecondFlag() {
		return flags[1];
	}

	final boolean isThirdFlag() {
		return flags[2];
	}

	final boolean isFourthFlag() {
		return flags[3];
	}

	final boolean isFifthFlag() {
		return flags[4];
	}
}
