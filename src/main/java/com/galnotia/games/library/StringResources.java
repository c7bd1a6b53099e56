/*
 * Maps the library's text keys to string resource ids of the game's R class, so shared library
 * code can look up texts without naming the game's resources. The holiday entries come in pairs, a
 * name and a message for each day.
 */
package com.galnotia.games.library;

import com.galnotia.games.thenumbersmachine.R;

/**
 * String resource ids of the library texts.
 */
public final class StringResources {

	/**
	 * Headers and counters of the score and achievement screens; the last two each take one value.
	 */
	public static final int PLAYER_HEADER = R.string.label_player;
	public static final int SCORE_HEADER = R.string.label_score;
	public static final int ACHIEVEMENTS_UNLOCKED = R.string.label_achievements_unlocked_variable1;
	public static final int COMPLETION_PERCENT = R.string.label_completion_variable1_percent;

	/**
	 * Titles of the settings and high-score screens.
	 */
	public static final int SAVE_TITLE = R.string.label_preferences;
	public static final int SCORE_TABLE_TITLE = R.string.label_high_scores;

	/**
	 * Five speed labels, slowest first, then the option's label and summary.
	 */
	public static final int SPEED_VERY_SLOW = R.string.label_very_slow;
	public static final int SPEED_SLOW = R.string.label_slow;
	public static final int SPEED_MIDDLE = R.string.label_medium;
	public static final int SPEED_FAST = R.string.label_fast;
	public static final int SPEED_VERY_FAST = R.string.label_very_fast;
	public static final int SPEED_OPTION_LABEL = R.string.label_speed;
	public static final int SPEED_OPTION_SUMMARY = R.string.label_choose_the_speed_of_the_game;

	/**
	 * Labels for the share actions: generic, Google+ and Facebook.
	 */
	public static final int SHARE = R.string.variable_name_share;
	public static final int SHARE_GOOGLE_PLUS = R.string.variable_name_sharegplus;
	public static final int SHARE_FACEBOOK = R.string.variable_name_sharefb;

	/**
	 * Each day has a name id followed by its message id; keep them paired when adding a day.
	 */
	public static final int normalDayName = R.string.label_normal_day;
	public static final int normalDayMessage = R.string.label_Have_a_nice_day;
	public static final int birthdayName = R.string.label_birthday;
	public static final int birthdayMessage = R.string.label_happy_birthday;
	public static final int newYearName = R.string.label_new_year_s_day;
	public static final int newYearMessage = R.string.label_happy_new_year;
	public static final int christmasName = R.string.label_christmas;
	public static final int christmasMessage = R.string.label_merry_christmas;
	public static final int frenchNationalDayName = R.string.label_bastille_day;
	public static final int frenchNationalDayMessage = R.string.label_happy_bastille_day;
	public static final int friday13Name = R.string.label_friday_the_13th;
	public static final int friday13Message = R.string.label_good_luck_on_this_friday_the_13th;
	public static final int halloweenName = R.string.label_halloween;
	public static final int halloweenMessage = R.string.label_happy_halloween;
	public static final int valentineDayName = R.string.label_valentine_s_day;
	public static final int valentineDayMessage = R.string.label_happy_valentine_s_day;

	/**
	 * Shown when resources fail to load, and while they load.
	 */
	public static final int loadingError = R.string.label_error_while_loading_the_resources;
	public static final int loadingResources = R.string.label_loading_resources;
	/**
	 * Takes the display width and height, then the current and the last loading round.
	 */
	public static final int loadingStatus = R.string.label_screen_variable1_x_variable2_loading_variable3_of_variable4;

	/**
	 * The label of the manager build (ServiceVersion.MANAGER_VERSION); the Google Play build has
	 * none (0).
	 */
	public static final int managerVersion = R.string.label_manager_version;
}
