/*
 * A ProfileKey record that captures the player's progress and checks it with a short hash. The
 * full constructor gathers the level, app version, difficulty, title, score totals, achievement
 * counts and four per-difficulty flag strings from the game state. The no-argument constructor
 * leaves the values to be read in later. encodeTimestamp derives the hash from the stored values
 * through getInt, getLong and getString. getDifficulty and getPlayerTitle decode the stored codes
 * back.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.pm.PackageInfo;

import com.galnotia.games.library.quests.KeyedRecord;
import com.galnotia.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;

final class VerificationCode extends KeyedRecord {
	/**
	 * The level data the code was built from; null for a code read back from a score tag.
	 */
	private final GameData gameData;

	VerificationCode() {
		super(ProfileKey.values());
		this.gameData = null;
	}

	VerificationCode(long timestamp, GameData gameData) {
		this(timestamp, gameData, null);
	}

	VerificationCode(long timestamp, GameData gameData, Difficulty unlocked) {
		// Values follow the ProfileKey order after the timestamp: the level index, version code,
		// difficulty code and title code, then the total score in thousands and the score count,
		// then the four flag strings, the unlocked achievement count and the visitor flag. Integer
		// division drops the remainder, so a total of 12345 is stored as 12.
		super(ProfileKey.values(), timestamp, gameData.getIndex(), getVersionCode(gameData), gameData.getGroup().getDifficulty().code, titleCode(gameData.getGameState().getMode().getTitle()), gameData.getTotalScore()
				/ 1000L, gameData.getScoreCount(), getAchievementFlags(gameData), getDifficultyFlags(gameData, unlocked), getCompletedFlags(gameData), getUnlockedFlags(gameData), gameData
				.getGameState().getScene().getMachine().getAchievementManager().countUnlocked(), MachineAchievement.isVisitorUnlocked(gameData.getGameState().getScene().getMachine().getAchievementManager()));
		this.gameData = gameData;
	}

	/** The title's code; 0 while the player's title is unknown (Title.fromCode reads it back as none). */
	private static int titleCode(Title title) {
		return title == null ? 0 : title.code;
	}

	final GameData getGameData() {
		return gameData;
	}

	private static int getVersionCode(GameData gameData) {
		// Any failure while reading the package info leaves the version code at 0.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = gameData.getGameState().getScene().getMachine().getPackageManager().getPackageInfo(gameData.getGameState().getScene().getMachine().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	private static String getDifficultyFlags(GameData gameData, Difficulty unlocked) {
		// One character per difficulty, set to '1' when that difficulty is won or is the unlocked
		// one passed in. Codes must lie within the array's length. For example, with three
		// difficulties where codes 0 and 2 qualify, the result is "101".
		char[] difficultyFlags = newZeroedChars(Constants.DIFFICULTIES.length);
		for (Difficulty difficulty : Constants.DIFFICULTIES) {
			if (gameData.getGameState().getScene().getMachine().getGameData().isWon(difficulty) || difficulty.equals(unlocked)) {
				difficultyFlags[difficulty.code] = '1';
			}
		}
		return new String(difficultyFlags);
	}

	private static char[] newZeroedChars(int size) {
		char[] flags = new char[size];
		for (int i = 0; i < size; i++) {
			flags[i] = '0';
		}
		return flags;
	}

	private static String getAchievementFlags(GameData gameData) {
		// One extra character at the end marks hasWorldChampionAllCategories. With three
		// difficulties, all categories plus code 0 gives "1001".
		char[] achievementFlags = newZeroedChars(Constants.DIFFICULTIES.length + 1);
		if (gameData.getGameState().getScene().getMachine().getGameData().hasWorldChampionAllCategories()) {
			achievementFlags[Constants.DIFFICULTIES.length] = '1';
		}
		for (Difficulty difficulty : Constants.DIFFICULTIES) {
			if (gameData.getGameState().getScene().getMachine().getGameData().hasWorldChampionTitle(difficulty)) {
				achievementFlags[difficulty.code] = '1';
			}
		}
		return new String(achievementFlags);
	}

	private static String getCompletedFlags(GameData gameData) {
		char[] completedFlags = newZeroedChars(Constants.DIFFICULTIES.length);
		for (Difficulty difficulty : Constants.DIFFICULTIES) {
			if (gameData.getGameState().getScene().getMachine().getGameData().hasCircleChampionTitle(difficulty)) {
				completedFlags[difficulty.code] = '1';
			}
		}
		return new String(completedFlags);
	}

	private static String getUnlockedFlags(GameData gameData) {
		char[] unlockFlags = newZeroedChars(Constants.DIFFICULTIES.length);
		for (Difficulty difficulty : Constants.DIFFICULTIES) {
			if (gameData.getGameState().getScene().getMachine().getGameData().hasDayChampionTitle(difficulty)) {
				unlockFlags[difficulty.code] = '1';
			}
		}
		return new String(unlockFlags);
	}

	// Derives a short hash from the stored values, used to check the record.
	@Override
	public final String encodeTimestamp(long timestamp) {
		int key1;
		try {
			// Each key puts a digit in front of a stored flag string and divides, so "0101" gives
			// key1 = 40101 / 50 = 802. A null string becomes "4null", which, like any non-numeric
			// or int-overflowing text, throws and falls back to the fixed value.
			key1 = Integer.parseInt("4" + getString(ProfileKey.WIN_CHALLENGE)) / 50;
		} catch (NumberFormatException e) {
			key1 = 5;
		}
		int key2;
		try {
			key2 = Integer.parseInt("2" + getString(ProfileKey.WORLD_CHAMPION)) / 100;
		} catch (NumberFormatException e) {
			key2 = 7;
		}
		int key3;
		try {
			key3 = Integer.parseInt("3" + getString(ProfileKey.CIRCLE_CHAMPION)) / 75;
		} catch (NumberFormatException e) {
			key3 = 3;
		}
		int key4;
		try {
			key4 = Integer.parseInt("7" + getString(ProfileKey.CIRCLE_CHAMPION)) / 125;
		} catch (NumberFormatException e) {
			key4 = 6;
		}

		Difficulty difficulty = getDifficulty();
		int version = getInt(ProfileKey.GAME_VERSION);
		Title title = getPlayerTitle();

		// Adds the timestamp, the version, twice the achievement value and key4.
		long overallKey = timestamp + version + (getInt(ProfileKey.ACHIEVEMENT_ACCOMPLISHED) * 2) + key4;
		String key;
		try {
			// Uses long arithmetic. overallKey is divided by the sum of the difficulty level,
			// level number, achievement count and key2, then the second sum times the difficulty
			// level is subtracted, and the decimal text of the result is hashed.
			key = CryptoUtils.md5Hex(Long.toString(overallKey
					/ (difficulty.level + getInt(ProfileKey.LEVEL_NUMBER) + getInt(ProfileKey.NUMBER_OF_ACHIEVEMENT_ACCOMPLISHED) + key2)
					- (key1 + (version * 2) + key3 + getLong(ProfileKey.NUMBER_OF_RESPONSE_FOUND) + titleCode(title) + 5L + getLong(ProfileKey.RESPONSE_TIME_IN_SECONDS))
					* difficulty.level));
		} catch (NoSuchAlgorithmException e1) {
			// When the algorithm is unavailable, the code is the empty string.
			key = "";
		}
		// A hash longer than ten characters is cut to its first nine.
		if(key.length() > 10) {
			key = key.substring(0, 9);
		}
		return key;
	}

	final Difficulty getDifficulty() {
		return Difficulty.fromCode(getInt(ProfileKey.DIFFICULTY));
	}

	final Title getPlayerTitle() {
		return Title.fromCode(getInt(ProfileKey.PLAYER_TITLE));
	}
}
