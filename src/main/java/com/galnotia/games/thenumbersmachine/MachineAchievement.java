/*
 * Catalogs the game's achievements. Each entry picks one of two constructors: one takes a
 * Difficulty or null followed by the points and leaves args null; the other takes the points
 * followed by varargs format values. getTitle and getDetailedText turn the stored resource ids
 * into display strings through a Context, choosing a silver, gold, difficulty, ball-count, series,
 * count or plain format by checking the entry's identity against fixed lists. The static helpers
 * look entries up in Constants.achievements and turn an increment count into a capped percentage
 * and its text, and the group arrays list related tiers in rising order.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.quests.AchievementInfo;
import com.galnotia.games.library.quests.AchievementSyncManager;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.quests.UnlockType;
import com.galnotia.games.library.quests.Visibility;

/**
 * Each entry holds its visibility, unlock type, three string resource ids, an optional game mode
 * and either a difficulty or format args. The enum also implements ScoreTables.
 */
enum MachineAchievement implements
		AchievementInfo,
		ScoreTables
{
	/**
	 * With a null difficulty this entry takes the Difficulty constructor, so its points are 15.
	 */
	WORLD_CHAMPION_ALL_CATEGORIES(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_id,
			R.string.label_world_champion,
			R.string.label_you_have_the_best_score_in_the_world,
			PlayMode.THE_CHALLENGE,
			null,
			15),
			
	/**
	 * Built by the Difficulty constructor with VERY_HARD, so getTitle formats titleId with that
	 * difficulty's label and getDetailedText formats formatId with the same label. The four
	 * entries below differ from this one only in difficulty, unlock type and ids.
	 */
	BARBERAC_HAIR(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_barberac_hair_id,
			R.string.label_barberac_hair,
			R.string.label_win_the_Challenge_for_geniuses,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_HARD,
			15),
	
	BARBERAC_MUSTACHE(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_barberac_mustache_id,
			R.string.label_barberac_mustache,
			R.string.label_win_the_Challenge_for_professors,
			PlayMode.THE_CHALLENGE,
			Difficulty.HARD,
			15),
			
	/**
	 * NORMAL_TO_UNLOCK, like the goatee entry, while the two harder tiers are HARD_TO_UNLOCK;
	 * getUnlockType returns this value unchanged.
	 */
	BARBERAC_SIDEBURNS(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_barberac_sideburns_id,
			R.string.label_barberac_Sideburns,
			R.string.label_win_the_Challenge_for_graduates,
			PlayMode.THE_CHALLENGE,
			Difficulty.NORMAL,
			15),
			
	BARBERAC_GOATEE(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_barberac_goatee_id,
			R.string.label_barberac_goatee,
			R.string.label_win_the_Challenge_for_students,
			PlayMode.THE_CHALLENGE,
			Difficulty.EASY,
			15),
			
	/**
	 * The VERY_EASY tier, which barberacGroup lists first.
	 */
	BARBERAC_HAT(
			Visibility.VISIBLE,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_barberac_hat_id,
			R.string.label_barberac_hat,
			R.string.label_win_the_Challenge_for_schoolkids,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_EASY,
			15),
					
	/**
	 * With no game mode and no difficulty, getDetailedText shows the bare format string.
	 */
	VISITOR_OF_THE_EXPOSITION_UNIVERSELLE_OF_1889(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_visitor_of_the_exposition_universelle_of_1889_id,
			R.string.label_visitor_of_the_exposition_universelle_of_1889,
			R.string.label_you_played_at_the_site_of_the_exposition_universelle_of_1889,
			null,
			null,
			5),
			
	/**
	 * A null difficulty leaves args null, but getDetailedText reaches its ball-count branch before
	 * it could use args and formats formatId with 2. The title stays plain because this entry is
	 * not in isSilver.
	 */
	DOUBLE_SILVER_BALL(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_double_silver_ball_id,
			R.string.label_double_silver_ball,
			R.string.label_result_found_with_two_silver_balls_only,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * Same path as the entry above, with a count of 3.
	 */
	TRIPLE_SILVER_BALL(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_triple_silver_ball_id,
			R.string.label_triple_silver_ball,
			R.string.label_result_found_with_three_silver_balls_only,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * Count 4 in getDetailedText; rated NORMAL_TO_UNLOCK, while the gold four-ball entry is
	 * HARD_TO_UNLOCK.
	 */
	QUADRUPLE_SILVER_BALL(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_quadruple_silver_ball_id,
			R.string.label_quadruple_silver_ball,
			R.string.label_result_found_with_four_silver_balls,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * Gold twin of the double silver ball entry, also formatted with 2 and with a plain title,
	 * since isGold does not list it.
	 */
	DOUBLE_GOLD_BALL(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_double_gold_ball_id,
			R.string.label_double_gold_ball,
			R.string.label_result_found_with_two_gold_balls_only,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * Count 3, like its silver twin.
	 */
	TRIPLE_GOLD_BALL(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_triple_gold_ball_id,
			R.string.label_triple_gold_ball,
			R.string.label_result_found_with_three_gold_balls_only,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * Count 4, the only ball-count entry of this run rated HARD_TO_UNLOCK.
	 */
	QUADRUPLE_GOLD_BALL(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_quadruple_gold_ball_id,
			R.string.label_quadruple_gold_ball,
			R.string.label_result_found_with_four_gold_balls,
			PlayMode.THE_CHALLENGE,
			null,
			5),
			
	/**
	 * A null mode and a null difficulty give a null args array and no ball or series match, so
	 * getDetailedText returns formatId as it stands.
	 */
	ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_envelope_of_the_universal_exhibition_of_1889_id,
			R.string.label_envelope_of_the_universal_exhibition_of_1889,
			R.string.label_share_the_game_or_score,
			null,
			null,
			5),
			
	/**
	 * Takes the same plain path as the entry above.
	 */
	WRITER(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_writer_id,
			R.string.label_writer,
			R.string.label_write_a_review,
			null,
			null,
			5),
			
	/**
	 * Shares formatId with the four entries below; only the difficulty differs, and
	 * getDetailedText passes that difficulty's label as the single format argument, so each shows
	 * its own text.
	 */
	SCHOOL(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_school_id,
			R.string.label_school,
			R.string.label_Lauching_a_challenge_with_the_difficulty,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_EASY,
			5),
			
	/**
	 * EASY tier of the launch entries; like the others it is worth 5 points.
	 */
	HIGH_SCHOOL(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_high_school_id,
			R.string.label_high_school,
			R.string.label_Lauching_a_challenge_with_the_difficulty,
			PlayMode.THE_CHALLENGE,
			Difficulty.EASY,
			5),
			
	/**
	 * NORMAL tier, formatted with the NORMAL label.
	 */
	UNIVERSITY(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_university_id,
			R.string.label_university,
			R.string.label_Lauching_a_challenge_with_the_difficulty,
			PlayMode.THE_CHALLENGE,
			Difficulty.NORMAL,
			5),
			
	/**
	 * HARD tier, formatted with the HARD label.
	 */
	DEPARTMENT_OF_MATHEMATICS(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_department_of_mathematics_id,
			R.string.label_department_of_mathematics,
			R.string.label_Lauching_a_challenge_with_the_difficulty,
			PlayMode.THE_CHALLENGE,
			Difficulty.HARD,
			5),
			
	/**
	 * VERY_HARD tier, the last of the five launch entries.
	 */
	SCHOOL_FOR_GENIUSES(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_school_for_geniuses_id,
			R.string.label_school_for_geniuses,
			R.string.label_Lauching_a_challenge_with_the_difficulty,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_HARD,
			5),
			
	/**
	 * Here 5 is the points and -50000 is the threshold shown through formatCount.
	 */
	DUNCE_CAP(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_dunce_cap_id,
			R.string.label_dunce_cap,
			R.string.label_have_a_score_below_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			-50000),
			
	/**
	 * Goes to the int-points constructor: points 5 and args {50000}, the int boxed to Integer.
	 * getDetailedText names this entry in its count list, so 50000 passes through
	 * AdsUtils.formatCount rather than being used as a raw number.
	 */
	RED_APPLE(
			Visibility.VISIBLE,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_red_apple_id,
			R.string.label_red_apple,
			R.string.label_have_a_score_above_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			50000),
			
	/**
	 * The apple thresholds rise tenfold: 50000, 500000, 5000000, 50000000.
	 */
	BRONZE_APPLE(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_bronze_apple_id,
			R.string.label_bronze_apple,
			R.string.label_have_a_score_above_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			500000),
			
	/**
	 * Threshold 5000000, also formatted through formatCount.
	 */
	SILVER_APPLE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_apple_id,
			R.string.label_silver_apple,
			R.string.label_have_a_score_above_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			5000000),
			
	/**
	 * Threshold 50000000, the highest apple.
	 */
	GOLDEN_APPLE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_golden_apple_id,
			R.string.label_golden_apple,
			R.string.label_have_a_score_above_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			50000000),
			
	/**
	 * Threshold 99999999; like the apples and the dunce cap it must stay in getDetailedText's name
	 * list to reach formatCount instead of the whole-array path.
	 */
	COUNTER_OUT_OF_SERVICE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_counter_out_of_service_id,
			R.string.label_counter_ou_of_service,
			R.string.label_have_a_score_above_variable1,
			PlayMode.THE_CHALLENGE,
			5,
			99999999),
			
	/**
	 * Champion entries come in world, circle and weekly triples per difficulty, worth 15, 5 and 10
	 * points. Both title and text take the difficulty label, so here the world title and text are
	 * each filled with the VERY_HARD label.
	 */
	WORLD_CHAMPION_GENIUS(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_genius_id,
			R.string.label_world_champion_variable1,
			R.string.label_have_the_highest_score_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_HARD,
			15),
			
	/**
	 * Circle variant, worth 5 points and NORMAL_TO_UNLOCK.
	 */
	CIRCLE_CHAMPION_GENIUS(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_circle_champion_genius_id,
			R.string.label_circle_champion_variable1,
			R.string.label_have_the_highest_score_of_your_circles_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_HARD,
			5),
			
	/**
	 * Weekly variant, worth 10 points.
	 */
	WEEKLY_CHAMPION_GENIUS(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_weekly_champion_genius_id,
			R.string.label_weekly_champion_variable1,
			R.string.label_have_the_highest_score_of_the_week_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_HARD,
			10),
			
	/**
	 * HARD triple, in the same world, circle, weekly order as the one above.
	 */
	WORLD_CHAMPION_PROFESSOR(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_professor_id,
			R.string.label_world_champion_variable1,
			R.string.label_have_the_highest_score_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.HARD,
			15),
			
	CIRCLE_CHAMPION_PROFESSOR(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_circle_champion_professor_id,
			R.string.label_circle_champion_variable1,
			R.string.label_have_the_highest_score_of_your_circles_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.HARD,
			5),
			
	WEEKLY_CHAMPION_PROFESSOR(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_weekly_champion_professor_id,
			R.string.label_weekly_champion_variable1,
			R.string.label_have_the_highest_score_of_the_week_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.HARD,
			10),
			
	/**
	 * NORMAL triple.
	 */
	WORLD_CHAMPION_GRADUATE(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_graduate_id,
			R.string.label_world_champion_variable1,
			R.string.label_have_the_highest_score_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.NORMAL,
			15),
			
	CIRCLE_CHAMPION_GRADUATE(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_circle_champion_graduate_id,
			R.string.label_circle_champion_variable1,
			R.string.label_have_the_highest_score_of_your_circles_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.NORMAL,
			5),
			
	WEEKLY_CHAMPION_GRADUATE(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_weekly_champion_graduate_id,
			R.string.label_weekly_champion_variable1,
			R.string.label_have_the_highest_score_of_the_week_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.NORMAL,
			10),

	/**
	 * EASY triple.
	 */
	WORLD_CHAMPION_STUDENT(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_student_id,
			R.string.label_world_champion_variable1,
			R.string.label_have_the_highest_score_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.EASY,
			15),
			
	CIRCLE_CHAMPION_STUDENT(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_circle_champion_student_id,
			R.string.label_circle_champion_variable1,
			R.string.label_have_the_highest_score_of_your_circles_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.EASY,
			5),
			
	WEEKLY_CHAMPION_STUDENT(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_weekly_champion_student_id,
			R.string.label_weekly_champion_variable1,
			R.string.label_have_the_highest_score_of_the_week_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.EASY,
			10),
			
	/**
	 * VERY_EASY triple; each champion group array lists these first.
	 */
	WORLD_CHAMPION_SCHOOLKID(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_world_champion_schoolkid_id,
			R.string.label_world_champion_variable1,
			R.string.label_have_the_highest_score_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_EASY,
			15),
			
	CIRCLE_CHAMPION_SCHOOLKID(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_circle_champion_schoolkid_id,
			R.string.label_circle_champion_variable1,
			R.string.label_have_the_highest_score_of_your_circles_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_EASY,
			5),
			
	WEEKLY_CHAMPION_SCHOOLKID(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_weekly_champion_schoolkid_id,
			R.string.label_weekly_champion_variable1,
			R.string.label_have_the_highest_score_of_the_week_in_the_world_with_the_difficulty_variable1,
			PlayMode.THE_CHALLENGE,
			Difficulty.VERY_EASY,
			10),
			
	/**
	 * No mode, difficulty or args, so its detailed text is the bare format.
	 */
	THE_ANSWER_TO_ALL_THINGS(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_the_answer_to_all_things_id,
			R.string.label_the_answer_to_all_things,
			R.string.label_the_ultimate_question_of_life_the_universe_and_everything,
			null,
			null,
			5),
			
	/**
	 * args is null, yet getDetailedText places this entry in the four-ball branch and formats
	 * formatId with 4.
	 */
	FOUR_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_four_of_a_kind_id,
			R.string.label_four_of_a_kind,
			R.string.label_find_results_with_variable1_balls_of_the_same_value,
			null,
			null,
			5),
			
	/**
	 * Three-ball branch, formatted with 3.
	 */
	THREE_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_three_of_a_kind_id,
			R.string.label_three_of_a_kind,
			R.string.label_find_results_with_variable1_balls_of_the_same_value,
			null,
			null,
			5),
			
	/**
	 * Two-ball branch, formatted with 2; EASY_TO_UNLOCK, unlike the rest of this run.
	 */
	ONE_PAIR(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_one_pair_id,
			R.string.label_one_pair,
			R.string.label_find_results_with_variable1_balls_of_the_same_value,
			null,
			null,
			5),
	
	/**
	 * Four-ball branch, formatted with 4.
	 */
	ROYAL_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_royal_straight_id,
			R.string.label_royal_straight,
			R.string.label_find_results_with_variable1_balls_of_sequential_values,
			null,
			null,
			5),

	/**
	 * Three-ball branch, formatted with 3.
	 */
	STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_straight_id,
			R.string.label_straight,
			R.string.label_find_results_with_variable1_balls_of_sequential_values,
			null,
			null,
			5),
			
	/**
	 * Two-ball branch, formatted with 2.
	 */
	LITTLE_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_little_straight_id,
			R.string.label_little_straight,
			R.string.label_find_results_with_variable1_balls_of_sequential_values,
			null,
			null,
			5),

	/**
	 * Listed in isGold, so getTitle fills titleId with the gold label and getDetailedText passes 4
	 * and then the gold label.
	 */
	GOLD_FOUR_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_gold_four_of_a_kind_id,
			R.string.label_four_of_a_kind_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
			
	GOLD_THREE_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_gold_three_of_a_kind_id,
			R.string.label_three_of_a_kind_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
			
	/**
	 * Two balls and the gold label; NORMAL_TO_UNLOCK, unlike the other gold hands except the
	 * little straight.
	 */
	GOLD_ONE_PAIR(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_gold_one_pair_id,
			R.string.label_one_pair_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
	
	/**
	 * Four balls and the gold label.
	 */
	GOLD_ROYAL_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_gold_royal_straight_id,
			R.string.label_royal_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),

	GOLD_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_gold_straight_id,
			R.string.label_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),
			
	GOLD_LITTLE_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_gold_little_straight_id,
			R.string.label_little_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),
			
	/**
	 * Listed in isSilver, so both title and text take the silver label; the text gets 4 before it.
	 */
	SILVER_FOUR_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_four_of_a_kind_id,
			R.string.label_four_of_a_kind_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
			
	SILVER_THREE_OF_A_KIND(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_three_of_a_kind_id,
			R.string.label_three_of_a_kind_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
			
	/**
	 * Two balls and the silver label.
	 */
	SILVER_ONE_PAIR(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_silver_one_pair_id,
			R.string.label_one_pair_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_the_same_value,
			null,
			null,
			5),
	
	/**
	 * Four balls and the silver label.
	 */
	SILVER_ROYAL_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_royal_straight_id,
			R.string.label_royal_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),

	SILVER_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_straight_id,
			R.string.label_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),
			
	SILVER_LITTLE_STRAIGHT(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_silver_little_straight_id,
			R.string.label_little_straight_variable1,
			R.string.label_find_results_with_variable1_variable2_balls_of_sequential_values,
			null,
			null,
			5),
	
	/**
	 * Points 5, with 3 passed as the seconds value for the format.
	 */
	CHRONOMETER(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_chronometer_id,
			R.string.label_chronometer,
			R.string.label_have_a_response_time_lower_than_variable1_seconds,
			null,
			5,
			3),
			
	/**
	 * Not in any count list, so getDetailedText passes args {60} as the whole argument array and
	 * the single placeholder receives 60 unformatted.
	 */
	SNAIL(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_snail_id,
			R.string.label_snail,
			R.string.label_have_a_response_time_greater_than_variable1_seconds,
			null,
			5,
			60),
			
	/**
	 * Points 5, then args {3, 12}, which fill the two variables of the series format in that
	 * order.
	 */
	SILVER_BALL(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_silver_ball_id,
			R.string.label_ball_silver_name,
			R.string.label_find_a_series_of_variable1_results_with_a_response_time_less_than_variable2_seconds,
			null,
			5,
			3,
			12),
			
	/**
	 * args {4, 7}: the first placeholder receives 4 and the second 7, in that order.
	 */
	GOLD_BALL(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_gold_ball_id,
			R.string.label_ball_gold_name,
			R.string.label_find_a_series_of_variable1_results_with_a_response_time_less_than_variable2_seconds,
			null,
			5,
			4,
			7),
			
	/**
	 * args {20, 16}, passed the same way as the other series entries above.
	 */
	X_BALL(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_x_ball_id,
			R.string.label_ball_x_name,
			R.string.label_find_a_series_of_variable1_results_with_a_response_time_less_than_variable2_seconds,
			null,
			5,
			20,
			16),
	
	/**
	 * Plain entry: null args and no match in any list, so formatId is shown as is.
	 */
	BIG_BROTHER_IS_WATCHING_YOU(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_big_brother_is_watching_you_id,
			R.string.label_big_brother_is_watching_you,
			R.string.label_two_plus_two_equals_five,
			null,
			null,
			5),
			
	/*
	 * Play during the day anniversary of the storming of the Bastille.
	 */
	FIREWORKS(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_fireworks_id,
			R.string.label_fireworks,
			R.string.label_play_during_the_day_anniversary_of_the_storming_of_the_Bastille,
			null,
			null,
			5),
			
	/*
	 * Play during the day of New Year's Day.
	 */
	BOTTLE_OF_CHAMPAGNE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_bottle_of_champagne_id,
			R.string.label_bottle_of_champagne,
			R.string.label_play_during_New_Year_s_Day,
			null,
			null,
			5),
	
	/*
	 * Play during the day of Christmas day.
	 */
	CHRISTMAS_PRESENT(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_christmas_present_id,
			R.string.label_christmas_present,
			R.string.label_Play_during_Christmas_day,
			null,
			null,
			5),
			
	/**
	 * Plain path, like the date entries around it.
	 */
	METRONOME(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_metronome_id,
			R.string.label_metronome,
			R.string.label_be_regular_as_a_metronome,
			null,
			null,
			5),
		
	/*
	 * Play on Friday 13. 
	 */
	LUCKY_CHARM(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_lucky_charm_id,
			R.string.label_lucky_charm,
			R.string.label_play_on_friday_13,
			null,
			null,
			5),
			
	/*
	 * Play during the day of Halloween. 
	 */
	JACK_O_LANTERN(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_jack_o_lantern_id,
			R.string.label_jack_o_lantern,
			R.string.label_play_during_the_halloween_day,
			null,
			null,
			5),
			
	/**
	 * Points 5, with a count of 100 that is formatted by formatCount.
	 */
	CAILLOU(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_caillou_id,
			R.string.label_caillou,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			100),
			
	/**
	 * Calculation tiers rise tenfold, 100 up to 10000000; isCalculation sends args[0] through
	 * formatCount.
	 */
	ABACUS(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_abacus_id,
			R.string.label_abacus,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			1000),
			
	/**
	 * 10000 results, formatted as a count.
	 */
	NAPIER_BONES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_napier_bones_id,
			R.string.label_napier_s_bones,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			10000),
			
	/**
	 * 100000 results.
	 */
	SLIDE_RULE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_slide_rule_id,
			R.string.label_slide_rule,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			100000),
			
	/**
	 * 1000000 results.
	 */
	PASCAL_CALCULATOR(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_pascal_calculator_id,
			R.string.label_pascal_s_calculator,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			1000000),
			
	/**
	 * 10000000 results, the last of calculatorGroup.
	 */
	ARITHMOMETER(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_arithmometer_id,
			R.string.label_arithmometer,
			R.string.label_find_variable1_calculation_results,
			null,
			5,
			10000000),
			
	/**
	 * Plain path: no args and no difficulty.
	 */
	PHOTOGRAPHY_OF_RENNES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_photography_of_rennes_id,
			R.string.label_photography_of_rennes,
			R.string.label_you_played_in_the_hometown_of_professor,
			null,
			null,
			5),
			
	// 1337
	LEET_SPEAK(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_leet_speak_id,
			R.string.label_leet_speak,
			R.string.label_make_a_1_3_3_7_combination,
			null,
			null,
			5),
			
	/**
	 * Plain entry, EASY_TO_UNLOCK.
	 */
	CLOSING_CREDITS(
			Visibility.HIDDEN,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_closing_credits_id,
			R.string.label_closing_credits,
			R.string.label_watching_the_closing_credits,
			null,
			null,
			5),
			
	/**
	 * Points 5, with args {3} read as args[0] when the series text is built.
	 */
	SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_series_id,
			R.string.label_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable3_variable4,
			null,
			5,
			3),
			
	/**
	 * Its format has a fifth placeholder; getDetailedText fills it with the silver label after the
	 * three combination labels, so the count 3 comes first.
	 */
	SILVER_SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_silver_series_id,
			R.string.label_silver_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable5_variable3_variable5_variable4_variable5,
			null,
			5,
			3),
			
	/**
	 * Same shape as the silver series entry, with the gold label last.
	 */
	GOLD_SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_gold_series_id,
			R.string.label_gold_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable5_variable3_variable5_variable4_variable5,
			null,
			5,
			3),
			
	/**
	 * Three-placeholder series format, filled after the count with the little straight, straight
	 * and royal straight labels.
	 */
	ROYAL_SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_royal_series_id,
			R.string.label_royal_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable3_variable4,
			null,
			5,
			3),
	
	/**
	 * Straight labels followed by the silver label.
	 */
	ROYAL_SILVER_SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_royal_silver_series_id,
			R.string.label_royal_silver_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable5_variable3_variable5_variable4_variable5,
			null,
			5,
			3),
			
	/**
	 * Straight labels followed by the gold label.
	 */
	ROYAL_GOLD_SERIES(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_royal_gold_series_id,
			R.string.label_royal_gold_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable5_variable3_variable5_variable4_variable5,
			null,
			5,
			3),
	
	/**
	 * Filled with the double, triple and quadruple silver ball titles after the count 3.
	 */
	SILVER_BALLS_SERIES(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_silver_balls_series_id,
			R.string.label_silver_balls_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable3_variable4,
			null,
			5,
			3),
			
	/**
	 * Filled with the gold ball titles instead.
	 */
	GOLD_BALLS_SERIES(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_gold_balls_series_id,
			R.string.label_gold_balls_series,
			R.string.label_find_a_sequence_of_variable1_results_with_balls_forming_the_following_combination_variable2_variable3_variable4,
			null,
			5,
			3),
	
	/**
	 * Plain path with no format arguments.
	 */
	PROSPECTUS(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_prospectus_id,
			R.string.label_prospectus,
			R.string.label_try_to_delete_advertising,
			null,
			null,
			5),
	
	KEYHOLE(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_keyhole_id,
			R.string.label_keyhole,
			R.string.label_try_to_discover_the_secret_of_professor,
			null,
			null,
			5),
			
	/**
	 * Plain entry, NORMAL_TO_UNLOCK.
	 */
	FIVE_STARS(Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_five_stars_id,
			R.string.label_five_stars,
			R.string.label_play_a_level_in_an_impressive_way,
			null,
			null,
			5),
	
	/**
	 * Plain entry, NORMAL_TO_UNLOCK.
	 */
	PASSWORD_OF_PROFESSOR(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_password_of_professor_id,
			R.string.label_password_of_professor,
			R.string.label_find_the_password_of_professor,
			null,
			null,
			5),
			
	/*
	 * Play during the day of Valentine's Day.
	 */
	RED_ROSE(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_red_rose_id,
			R.string.label_red_rose,
			R.string.label_play_during_valentine_s_Day,
			null,
			null,
			5),
			
	/**
	 * Tied to PlayMode.THE_BATTLE_OF_FIGURES through the Difficulty constructor with a null
	 * difficulty, so its text is the bare format.
	 */
	SHIELD(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_shield_id,
			R.string.label_shield,
			R.string.label_win_a_shield_in_a_battle,
			PlayMode.THE_BATTLE_OF_FIGURES,
			null,
			5),
			
	/**
	 * Battle entry, plain format, NORMAL_TO_UNLOCK.
	 */
	BLOCKED_DOOR(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_blocked_door_id,
			R.string.label_blocked_door,
			R.string.label_block_a_door_of_your_adversary_in_a_battle,
			PlayMode.THE_BATTLE_OF_FIGURES,
			null,
			5),

	/*
	 * You have reactivated one of your doors in a battle.
	 */
	UNBLOCKED_DOOR(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_unblocked_door_id,
			R.string.label_unblocked_door,
			R.string.label_unblock_one_of_your_doors_in_a_battle,
			PlayMode.THE_BATTLE_OF_FIGURES,
			null,
			5),
			
	/**
	 * Points 5, with a count of 5 wins.
	 */
	BEGINNER_MEDAL(
			Visibility.VISIBLE,
			UnlockType.EASY_TO_UNLOCK,
			R.string.achievement_beginner_medal_id,
			R.string.label_beginner_medal,
			R.string.label_win_variable1_online_battles,
			PlayMode.THE_BATTLE_OF_FIGURES,
			5,
			5),
			
	/**
	 * isMedal lists this entry, so its count 25 is formatted by formatCount.
	 */
	APPRENTICE_MEDAL(
			Visibility.VISIBLE,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_apprentice_medal_id,
			R.string.label_apprentice_medal,
			R.string.label_win_variable1_online_battles,
			PlayMode.THE_BATTLE_OF_FIGURES,
			5,
			25),
			
	/**
	 * Count 50, HARD_TO_UNLOCK.
	 */
	EXPERT_MEDAL(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_expert_medal_id,
			R.string.label_expert_medal,
			R.string.label_win_variable1_online_battles,
			PlayMode.THE_BATTLE_OF_FIGURES,
			5,
			50),
			
	/**
	 * Unlike the other medals, this entry is worth 10 points, for a count of 100 wins.
	 */
	MASTER_MEDAL(
			Visibility.VISIBLE,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_master_medal_id,
			R.string.label_master_medal,
			R.string.label_win_variable1_online_battles,
			PlayMode.THE_BATTLE_OF_FIGURES,
			10,
			100),
			
	// Find the answer of the year.
	CALENDAR(
			Visibility.HIDDEN,
			UnlockType.NORMAL_TO_UNLOCK,
			R.string.achievement_calendar_id,
			R.string.label_calendar,
			R.string.label_find_the_answer_of_the_year,
			null,
			null,
			5),
			
	/**
	 * Last constant; Java initializes all constants before the static group arrays below, so those
	 * arrays never see a null entry.
	 */
	BROKEN_CROWN(
			Visibility.HIDDEN,
			UnlockType.HARD_TO_UNLOCK,
			R.string.achievement_broken_crown_id,
			R.string.label_broken_crown,
			R.string.label_win_a_battle_against_a_crowned_player,
			null,
			null,
			5);

	// AchievementInfo methods.

	@Override
	public final int getPoints()
	{
		// This is the value given as points to either constructor, for example 15 for the world
		// champion entries.
		return points;
	}

	/**
	 * Formats titleId with at most one label argument: GOLD_STRAIGHT gives titleId filled with the
	 * gold label, WORLD_CHAMPION_GENIUS with the VERY_HARD label, and WRITER the bare string.
	 * Java's formatter ignores arguments beyond the placeholders, so a title with none still shows
	 * as written.
	 */
	@Override
	public final String getTitle(Context context)
	{

		// Silver and gold are checked before difficulty. Those entries all have a null difficulty,
		// so the order only matters if one of them ever gets a difficulty.
		return isSilver() ? context.getString(
				titleId,
				context.getString(R.string.label_silver))
				: isGold()
						? context.getString(
								titleId,
								context.getString(R.string.label_gold))
						: difficulty != null ? context.getString(
								titleId,
								context.getString(difficulty.labelResId))
								: context.getString(titleId);

	}

	/**
	 * Fixed per entry; the hidden entries are the ball, calendar, date and series ones, among
	 * others.
	 */
	@Override
	public final Visibility getVisibility()
	{
		return visibility;
	}

	/**
	 * Takes a Context only to resolve the resource id.
	 */
	@Override
	public final String getDescription(Context context)
	{

		// This returns the string of the first resource id given to the constructor. It does not
		// use formatId.
		return context.getString(descriptionId);

	}

	@Override
	public final UnlockType getUnlockType()
	{
		return unlockType;
	}

	/**
	 * Only these six entries take the gold label in their title and detailed text. A new gold
	 * variant must be added here as well as to the matching ball-count list in getDetailedText.
	 */
	private final boolean isGold()
	{
		// equals on enum constants is identity, so this is six reference checks and needs no null
		// guard.
		return equals(GOLD_FOUR_OF_A_KIND) || equals(GOLD_THREE_OF_A_KIND)
				|| equals(GOLD_ONE_PAIR) || equals(GOLD_ROYAL_STRAIGHT)
				|| equals(GOLD_STRAIGHT) || equals(GOLD_LITTLE_STRAIGHT);
	}

	/**
	 * Only these six entries take the silver label. This list mirrors isGold, and both need
	 * updating together.
	 */
	private final boolean isSilver()
	{
		return equals(SILVER_FOUR_OF_A_KIND) || equals(SILVER_THREE_OF_A_KIND)
				|| equals(SILVER_ONE_PAIR) || equals(SILVER_ROYAL_STRAIGHT)
				|| equals(SILVER_STRAIGHT) || equals(SILVER_LITTLE_STRAIGHT);
	}

	/**
	 * Builds the text that fills in the placeholders of formatId. The branches are tried in a
	 * fixed order: ball-count entries first, then the series entries, then difficulty, count or
	 * plain args. An entry placed in two branches only ever reaches the first one that matches.
	 */
	public final String getDetailedText(Context context)
	{
		// Zero means no ball-count branch matched. The value 1 is reused below to flag the series
		// entries; 2 to 4 is the number of balls passed into the format.
		int formatter = 0;

		// Two-ball entries: the double balls, little straights and one pairs in plain, silver and
		// gold. ONE_PAIR ends as formatId formatted with 2.
		if (equals(DOUBLE_SILVER_BALL)
		|| equals(DOUBLE_GOLD_BALL)
		|| equals(LITTLE_STRAIGHT)
		|| equals(ONE_PAIR)
		|| equals(SILVER_LITTLE_STRAIGHT)
		|| equals(GOLD_LITTLE_STRAIGHT)
		|| equals(GOLD_ONE_PAIR)
		|| equals(SILVER_ONE_PAIR))
		{
			formatter = 2;
		}
		else
		{
			// Three-ball entries: triple balls, straights and three of a kind, in all variants.
			if (equals(TRIPLE_SILVER_BALL)
			|| equals(TRIPLE_GOLD_BALL)
			|| equals(STRAIGHT)
			|| equals(THREE_OF_A_KIND)
			|| equals(SILVER_STRAIGHT)
			|| equals(GOLD_STRAIGHT)
			|| equals(GOLD_THREE_OF_A_KIND)
			|| equals(SILVER_THREE_OF_A_KIND))
			{
				formatter = 3;
			}
			else
			{
				// Four-ball entries; there is no else, so an entry in none of the three lists
				// leaves formatter at 0 and goes on to the series check.
				if (equals(QUADRUPLE_SILVER_BALL)
				|| equals(QUADRUPLE_GOLD_BALL)
				|| equals(ROYAL_STRAIGHT)
				|| equals(FOUR_OF_A_KIND)
				|| equals(SILVER_ROYAL_STRAIGHT)
				|| equals(GOLD_ROYAL_STRAIGHT)
				|| equals(GOLD_FOUR_OF_A_KIND)
				|| equals(SILVER_FOUR_OF_A_KIND))
					formatter = 4;
			}
		}
		// Silver and gold variants get an extra label argument after the count. For example
		// GOLD_STRAIGHT formats formatId with 3 and the gold label.
		if (formatter > 0)
			return isSilver() ? context.getString(
					formatId,
					formatter,
					context.getString(R.string.label_silver))
					: isGold() ? context.getString(
							formatId,
							formatter,
							context.getString(R.string.label_gold)) : context
							.getString(formatId, formatter);

		// Series entries were built with args {3}, so args[0] is never null here. The ball-count
		// branch above has already returned, so this flag cannot collide with it.
		if ((equals(SERIES)
		|| equals(SILVER_SERIES)
		|| equals(GOLD_SERIES)
		|| equals(ROYAL_SERIES)
		|| equals(ROYAL_SILVER_SERIES)
		|| equals(ROYAL_GOLD_SERIES)
		|| equals(SILVER_BALLS_SERIES)
		|| equals(GOLD_BALLS_SERIES))
		)
			formatter = 1;

		if (formatter > 0)
		{
			// The three labels are passed in the order of the placeholders in the series format
			// strings. The variable5 formats take a fourth argument, the silver or gold label.
			// Entries that are not listed fall through to an empty string.
			return equals(SILVER_BALLS_SERIES) ? context.getString(
					formatId,
					args[0],
					context.getString(R.string.label_double_silver_ball),
					context.getString(R.string.label_triple_silver_ball),
					context.getString(R.string.label_quadruple_silver_ball))
					: equals(GOLD_BALLS_SERIES) ? context.getString(
							formatId,
							args[0],
							context.getString(R.string.label_double_gold_ball),
							context.getString(R.string.label_triple_gold_ball),
							context.getString(R.string.label_quadruple_gold_ball))
							: equals(SERIES) ? context.getString(
									formatId,
									args[0],
									context.getString(R.string.label_one_pair),
									context.getString(R.string.label_three_of_a_kind),
									context.getString(R.string.label_four_of_a_kind))
									: equals(SILVER_SERIES) ? context
											.getString(
													formatId,
													args[0],
													context.getString(R.string.label_one_pair),
													context.getString(R.string.label_three_of_a_kind),
													context.getString(R.string.label_four_of_a_kind),
													context.getString(R.string.label_silver))
											: equals(GOLD_SERIES) ? context
													.getString(
															formatId,
															args[0],
															context.getString(R.string.label_one_pair),
															context.getString(R.string.label_three_of_a_kind),
															context.getString(R.string.label_four_of_a_kind),
															context.getString(R.string.label_gold))
													: equals(ROYAL_SERIES) ? context
															.getString(
																	formatId,
																	args[0],
																	context.getString(R.string.label_little_straight),
																	context.getString(R.string.label_straight),
																	context.getString(R.string.label_royal_straight))
															: equals(ROYAL_SILVER_SERIES) ? context
																	.getString(
																			formatId,
																			args[0],
																			context.getString(R.string.label_little_straight),
																			context.getString(R.string.label_straight),
																			context.getString(R.string.label_royal_straight),
																			context.getString(R.string.label_silver))
																	: equals(ROYAL_GOLD_SERIES) ? context
																			.getString(
																					formatId,
																					args[0],
																					context.getString(R.string.label_little_straight),
																					context.getString(R.string.label_straight),
																					context.getString(R.string.label_royal_straight),
																					context.getString(R.string.label_gold))
																			: "";
		}
		// With no difficulty and no args, formatId is shown as it stands. Calculation, medal,
		// apple, counter and dunce entries show args[0] through AdsUtils.formatCount, which
		// requires that value to be an Integer. Every other entry passes its whole args array as
		// the format arguments. Entries that have a difficulty use its name as the only argument.
		return difficulty == null ? args == null ? context.getString(formatId)
				: !isCalculation() && !isMedal() && !equals(DUNCE_CAP)
						&& !equals(RED_APPLE) && !equals(BRONZE_APPLE)
						&& !equals(SILVER_APPLE) && !equals(GOLDEN_APPLE)
						&& !equals(COUNTER_OUT_OF_SERVICE) ? context.getString(
						formatId, args) : context.getString(
						formatId,
						AdsUtils.formatCount(context, ((Integer) args[0]))) : context
				.getString(formatId, context.getString(difficulty.labelResId));

	}

	// Internal methods.
	private MachineAchievement(Visibility visibility,
			UnlockType unlockType,
			int descriptionId,
			int titleId,
			int formatId,
			PlayMode challengeType,
			int points,
			Object... args)
	{

		// The int-points constructor: the first int after the mode becomes points and every later
		// value lands in args, ints boxed to Integer. DUNCE_CAP, for example, gets points 5 and
		// args {-50000}.
		this.unlockType = unlockType;
		this.visibility = visibility;

		this.descriptionId = descriptionId;

		this.titleId = titleId;

		this.formatId = formatId;

		// Entries built here never reach the difficulty branches of getTitle or getDetailedText.
		this.difficulty = null;

		this.challengeType = challengeType;

		this.points = points;

		// The varargs array is kept as passed; getArgs hands out this same array.
		this.args = args;
	}

	/**
	 * This constructor is used for entries whose seventh value is a Difficulty or null, and whose
	 * last value is the points. It always leaves args null, so getDetailedText uses the difficulty
	 * name or the bare format for these entries.
	 */
	private MachineAchievement(Visibility visibility,
			UnlockType unlockType,
			int descriptionId,
			int titleId,
			int formatId,
			PlayMode challengeType,
			Difficulty difficulty,
			int points)
	{

		this.unlockType = unlockType;
		this.visibility = visibility;

		this.descriptionId = descriptionId;

		this.titleId = titleId;

		this.formatId = formatId;

		// May be null, as for WORLD_CHAMPION_ALL_CATEGORIES and the plain entries; getTitle and
		// getDetailedText check for null before reading labelResId.
		this.difficulty = difficulty;

		this.challengeType = challengeType;

		this.points = points;

		this.args = null;
	}

	/**
	 * Delegates to GameUtils.percentComplete over the whole achievement catalog, so the result
	 * depends on the catalog length.
	 */
	static final int toIndex(int increments)
	{
		// Unlike toPercent, this method does no capping of its own.
		return GameUtils.percentComplete(
				increments,
				Constants.achievements);
	}

	/**
	 * Returns 1 if the visitor achievement is unlocked and 0 otherwise, so the result can be added
	 * into a count. findAchievement must return a non-null entry for this achievement.
	 */
	static int isVisitorUnlocked(AchievementSyncManager achievementSyncManager)
	{

		return achievementSyncManager.findAchievement(
				VISITOR_OF_THE_EXPOSITION_UNIVERSELLE_OF_1889)
				.isUnlocked() ? 1 : 0;
	}

	/**
	 * The cast requires every entry in Constants.achievements that can match an id to be
	 * an MachineAchievement.
	 */
	static final MachineAchievement find(Context context, String id)
	{

		// A match of another AchievementInfo type throws ClassCastException here.
		return (MachineAchievement) GameUtils.findAchievementById(context, Constants.achievements, id);

	}

	/**
	 * Progress is measured against the catalog size minus 2. For example, with 52 entries, 25
	 * increments gives 100 * 25 / 50 = 50. Integer division truncates the result, and any result
	 * above 100 is capped at 100. A catalog of exactly 2 entries would divide by zero.
	 */
	static int toPercent(int increments)
	{
		// Capped at 100.
		int percent = 100 * increments / (Constants.achievements.length - 2);
		// The cap keeps the value at 100 when increments exceed the catalog size minus 2.
		return percent <= 100 ? percent : 100;

	}

	/**
	 * Values below 10 get a leading zero, so 7 becomes "07%". Values of 10 and above are appended
	 * as they are, so 100 becomes "100%".
	 */
	static String formatPercent(int percent)
	{

		// For 42 no zero is added, giving 42%.
		StringBuilder builder = new StringBuilder();

		if (percent < 10)
			builder.append('0');

		return builder.append(percent).append('%').toString();

	}

	/**
	 * Medal entries have their win count, args[0], formatted as a count in getDetailedText.
	 */
	final boolean isMedal()
	{
		// Each medal's args[0] is its win count: 5, 25, 50 or 100.
		return equals(BEGINNER_MEDAL) || equals(APPRENTICE_MEDAL)
				|| equals(EXPERT_MEDAL) || equals(MASTER_MEDAL);
	}

	/**
	 * Calculation entries have their result count, args[0], formatted as a count. This must match
	 * the calculatorGroup array.
	 */
	final boolean isCalculation()
	{
		// The six entries whose args[0] is a result count, in the order of calculatorGroup.
		return equals(CAILLOU) || equals(ABACUS) || equals(NAPIER_BONES)
				|| equals(SLIDE_RULE) || equals(PASCAL_CALCULATOR)
				|| equals(ARITHMOMETER);
	}

	/**
	 * Null for every int-points entry and for the entries built with a null difficulty.
	 */
	final Difficulty getDifficulty()
	{

		return difficulty;

	}

	final boolean isUnlocked()
	{
		return GameUtils.isHidden(this);
	}

	/**
	 * Returns the stored array itself, null for entries of the Difficulty constructor; writing
	 * into it changes what getDetailedText shows.
	 */
	final Object[] getArgs()
	{
		return args;
	}

	/**
	 * Second of the three resource ids; getTitle fills it with a silver, gold or difficulty label
	 * when one applies.
	 */
	final int titleId;

	/**
	 * Third resource id; only getDetailedText formats it.
	 */
	final int formatId;

	private final Visibility visibility;

	/**
	 * First resource id; getDescription returns its string unformatted.
	 */
	private final int descriptionId;

	/**
	 * Set by both constructors, mostly 5; the world champions and the all-categories entry have
	 * 15, the weekly champions and the master medal 10.
	 */
	private final int points;

	private final UnlockType unlockType;

	private final PlayMode challengeType;

	/**
	 * Set only by the Difficulty constructor; when present it supplies the single label argument
	 * for both the title and the detailed text.
	 */
	private final Difficulty difficulty;

	/**
	 * Either null or the int-points varargs; getDetailedText reads args[0] for the series and
	 * count entries and the whole array otherwise.
	 */
	private final Object[] args;

	/**
	 * Ordered by rising count, from 100 up to 10000000, in the same order as the enum entries.
	 */
	static final MachineAchievement[] calculatorGroup =
	{
			CAILLOU,
			ABACUS,
			NAPIER_BONES,
			SLIDE_RULE,
			PASCAL_CALCULATOR,
			ARITHMOMETER };

	/**
	 * Ordered from VERY_EASY up to VERY_HARD difficulty.
	 */
	static final MachineAchievement[] barberacGroup =
	{
			BARBERAC_HAT,
			BARBERAC_GOATEE,
			BARBERAC_SIDEBURNS,
			BARBERAC_MUSTACHE,
			BARBERAC_HAIR };
	/**
	 * Ordered from VERY_EASY up to VERY_HARD difficulty, in the same order as the other champion
	 * groups.
	 */
	static final MachineAchievement[] worldChampionGroup =
	{
			WORLD_CHAMPION_SCHOOLKID,
			WORLD_CHAMPION_STUDENT,
			WORLD_CHAMPION_GRADUATE,
			WORLD_CHAMPION_PROFESSOR,
			WORLD_CHAMPION_GENIUS };

	/**
	 * Ordered from VERY_EASY up to VERY_HARD difficulty.
	 */
	static final MachineAchievement[] circleChampionGroup =
	{
			CIRCLE_CHAMPION_SCHOOLKID,
			CIRCLE_CHAMPION_STUDENT,
			CIRCLE_CHAMPION_GRADUATE,
			CIRCLE_CHAMPION_PROFESSOR,
			CIRCLE_CHAMPION_GENIUS };

	/**
	 * Ordered from VERY_EASY up to VERY_HARD difficulty.
	 */
	static final MachineAchievement[] weeklyChampionGroup =
	{
			WEEKLY_CHAMPION_SCHOOLKID,
			WEEKLY_CHAMPION_STUDENT,
			WEEKLY_CHAMPION_GRADUATE,
			WEEKLY_CHAMPION_PROFESSOR,
			WEEKLY_CHAMPION_GENIUS };
}
