/*
 * Builds a two-row achievement panel, with a title row and a reply row in which the machine
 * comments on the achievement, and serves it through the LocalizedOptionList overrides below. The
 * constructor does all the work. It advances a counter shared by every instance. It then walks a
 * first-match chain keyed on the achievement, the isUnlocked argument, the achievement's own
 * unlock state and its unlock type to pick one reply string and mood. A few replies pull live
 * figures from the machine's game data or the current year. A null achievement yields a fixed "not
 * available" panel and makes the label getters fall back to the unknown label.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.quests.UnlockType;

final class AchievementInfo extends LocalizedOptionList {

	/**
	 * Shared by all instances, so the reply picked depends on how many panels were built before
	 * this one. It starts at -1 so the first constructor call sees 0. The default branches of the
	 * switches cover both 3 and -1, so they come up twice in every five panels.
	 */
	static int variantCounter = -1;

	/**
	 * May be null; getLabelResourceId and getSubtitle check for that case and fall back to the
	 * unknown label.
	 */
	final MachineAchievement achievement;

	/**
	 * Always two entries, title then subtitle, filled once in the constructor and returned as the
	 * same array by getItems.
	 */
	final SizeSpec[] rows;
	
	/**
	 * The machine is read only for its game data when a reply shows a count. The isUnlocked
	 * argument picks between the unlocked and locked reply sets, while inside the unlocked set the
	 * achievement's own isUnlocked() further splits the unlock-type fallbacks.
	 */
	AchievementInfo(final TheNumbersMachine machine, final MachineAchievement achievement, final boolean isUnlocked) {
		// Cycles through 0..3 and -1 to vary the replies
		if (++variantCounter > 3) {
			variantCounter = -1;
		}
		this.achievement = achievement;
		final SizeSpec title;
		final TutorialMessage subtitle;
		// Without an achievement no title or reply can be looked up, so a neutral notice and a sad
		// apology fill both rows.
		if (this.achievement == null) {
			title = new TutorialMessage(R.string.label_the_feature_is_not_available, Mood.NEUTRAL_MOOD);
			subtitle = new TutorialMessage(R.string.label_sorry, Mood.SAD_MOOD);
		} else {
			// The title row is built the same way whether the achievement is unlocked or locked;
			// only the subtitle differs below.
			title = new LockedFeatureInfo(this.achievement);
			if (isUnlocked) {
				// The checks form a first-match chain: an achievement named in an earlier branch
				// never reaches the unlock-type fallbacks further down, so a new special case must
				// go above them.
				if (this.achievement.equals(MachineAchievement.DUNCE_CAP)) {
					subtitle = new TutorialMessage(R.string.label_Ouch, Mood.SAD_MOOD);
				} else if (this.achievement.isCalculation()) {
					// Player one's results count is formatted with AdsUtils.formatCount and passed
					// as the message argument; the locked set shows the same count with a mocking
					// mood instead of a very happy one.
					final long l = machine.getGameData().getResultsFound(PlayerSide.PLAYER_1);
					subtitle = new TutorialMessage(R.string.label_currently_you_have_found_variable1_results, Mood.VERY_HAPPY_MOOD, new Object[] {AdsUtils.formatCount(machine, l)});
				} else if (this.achievement.isMedal()) {
					// Online battles won, passing null as the second argument, fill the message
					// placeholder in the same formatted way.
					final long l2 = machine.getGameData().getBattlesWon(BattleType.ONLINE_BATTLE, null);
					subtitle = new TutorialMessage(R.string.label_for_now_you_have_won_battles_online, Mood.VERY_HAPPY_MOOD, new Object[] {AdsUtils.formatCount(machine, l2)});
				} else if (this.achievement.equals(MachineAchievement.THE_ANSWER_TO_ALL_THINGS)) {
					subtitle = new TutorialMessage(R.string.label_forty_two_of_course, Mood.VERY_HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.CALENDAR)) {
					// The current year is converted with String.valueOf and passed as the message
					// argument.
					subtitle = new TutorialMessage(R.string.label_variable1_the_answer_of_the_year, Mood.VERY_HAPPY_MOOD, new Object[] {String.valueOf(CurrentYear.getCurrentYear())});
				} else if (this.achievement.equals(MachineAchievement.COUNTER_OUT_OF_SERVICE)) {
					// Only a counter of 0, one panel in five, gets the mistake reply; 1, 2, 3 and
					// -1 all fall to the default.
					switch (variantCounter) {
						case 0:
							subtitle = new TutorialMessage(R.string.label_i_know_now_that_i_made_a_mistake_somewhere, Mood.SAD_MOOD);
							break;
						default:
							subtitle = new TutorialMessage(R.string.label_i_was_not_expecting_that_How_have_you_reached_this_score, Mood.SURPRISINGLY_MOOD);
							break;
					}
				} else if (this.achievement.equals(MachineAchievement.JACK_O_LANTERN)) {
					subtitle = new TutorialMessage(R.string.label_trick_or_treat, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.FIREWORKS)) {
					subtitle = new TutorialMessage(R.string.label_its_not_rocket_science, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.LUCKY_CHARM)) {
					subtitle = new TutorialMessage(R.string.label_you_are_in_luck, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.VISITOR_OF_THE_EXPOSITION_UNIVERSELLE_OF_1889) || this.achievement.equals(MachineAchievement.PHOTOGRAPHY_OF_RENNES)) {
					subtitle = new TutorialMessage(R.string.label_nice_town_isn_t_it, Mood.HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.SNAIL)) {
					subtitle = new TutorialMessage(R.string.label_my_god, Mood.SAD_MOOD);
				} else if (this.achievement.equals(MachineAchievement.FIVE_STARS)) {
					subtitle = new TutorialMessage(R.string.label_very_awesome, Mood.SURPRISINGLY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.BIG_BROTHER_IS_WATCHING_YOU)) {
					subtitle = new TutorialMessage(R.string.label_really, Mood.SURPRISINGLY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.LEET_SPEAK)) {
					subtitle = new TutorialMessage(R.string.label_you_speak_the_language_of_the_elite, Mood.SURPRISINGLY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.WRITER)) {
					subtitle = new TutorialMessage(R.string.label_thank_you_for_your_support, Mood.VERY_HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889)) {
					subtitle = new TutorialMessage(R.string.label_good_work, Mood.VERY_HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.PROSPECTUS)) {
					subtitle = new TutorialMessage(R.string.label_you_don_t_like_advertising_i_understand_that, Mood.NEUTRAL_MOOD);
				} else if (this.achievement.equals(MachineAchievement.KEYHOLE)) {
					subtitle = new TutorialMessage(R.string.label_its_a_secret, Mood.NEUTRAL_MOOD);
				} else if (this.achievement.equals(MachineAchievement.RED_ROSE)) {
					subtitle = new TutorialMessage(R.string.label_a_beautiful_gift_to_be_offered_for_this_occasion_is_not_it, Mood.HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.X_BALL)) {
					subtitle = new TutorialMessage(R.string.label_ball_x_description, Mood.VERY_HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.SILVER_BALL)) {
					subtitle = new TutorialMessage(R.string.label_ball_silver_description, Mood.NO_PARTICULAR_MOOD);
				} else if (this.achievement.equals(MachineAchievement.GOLD_BALL)) {
					subtitle = new TutorialMessage(R.string.label_ball_gold_description, Mood.HAPPY_MOOD);
				} else if (this.achievement.getUnlockType().equals(UnlockType.EASY_TO_UNLOCK)) {
					// Within this branch the achievement's own isUnlocked() result, not the
					// constructor argument, chooses between the two rotating reply sets.
					if (this.achievement.isUnlocked()) {
						switch (variantCounter) {
							case 0:
								subtitle = new TutorialMessage(R.string.label_i_am_not_impressed, Mood.MOCK_MOOD);
								break;
							case 1:
								subtitle = new TutorialMessage(R.string.label_too_easy, Mood.HAPPY_MOOD);
								break;
							case 2:
								subtitle = new TutorialMessage(R.string.label_nothing_could_be_easier, Mood.MOCK_MOOD);
								break;
							default:
								subtitle = new TutorialMessage(R.string.label_so_what, Mood.MOCK_MOOD);
								break;
						}
					} else {
						switch (variantCounter) {
							case 0:
								subtitle = new TutorialMessage(R.string.label_too_easy, Mood.NEUTRAL_MOOD);
								break;
							case 1:
								subtitle = new TutorialMessage(R.string.label_its_a_breeze, Mood.NO_PARTICULAR_MOOD);
								break;
							case 2:
								subtitle = new TutorialMessage(R.string.label_could_do_better, Mood.NO_PARTICULAR_MOOD);
								break;
							default:
								subtitle = new TutorialMessage(R.string.label_it_was_too_easy_nothing_to_be_proud_of, Mood.NEUTRAL_MOOD);
								break;
						}
					}
				} else if (this.achievement.getUnlockType().equals(UnlockType.NORMAL_TO_UNLOCK)) {
					if (this.achievement.isUnlocked()) {
						switch (variantCounter) {
							case 0:
								subtitle = new TutorialMessage(R.string.label_what_can_i_say, Mood.NEUTRAL_MOOD);
								break;
							case 1:
								subtitle = new TutorialMessage(R.string.label_for_you_it_is_an_amazing_feat, Mood.NEUTRAL_MOOD);
								break;
							case 2:
								subtitle = new TutorialMessage(R.string.label_it_s_not_complicated, Mood.NEUTRAL_MOOD);
								break;
							default:
								subtitle = new TutorialMessage(R.string.label_you_are_in_luck, Mood.SAD_MOOD);
								break;
						}
					} else {
						switch (variantCounter) {
							case 0:
								subtitle = new TutorialMessage(R.string.label_beginner_s_luck, Mood.NEUTRAL_MOOD);
								break;
							case 1:
								subtitle = new TutorialMessage(R.string.label_what_can_i_say, Mood.NEUTRAL_MOOD);
								break;
							case 2:
								subtitle = new TutorialMessage(R.string.label_for_you_it_is_an_amazing_feat, Mood.MOCK_MOOD);
								break;
							default:
								subtitle = new TutorialMessage(R.string.label_it_s_not_complicated, Mood.MOCK_MOOD);
								break;
						}
					}
				} else {
					if (this.achievement.isUnlocked()) {
						switch (variantCounter) {
							case 0:
								subtitle = new TutorialMessage(R.string.label_thats_incredible, Mood.SURPRISINGLY_MOOD);
								break;
							case 1:
								subtitle = new TutorialMessage(R.string.label_how_did_you_do_that, Mood.SURPRISINGLY_MOOD);
								break;
							case 2:
								subtitle = new TutorialMessage(R.string.label_blimey, Mood.SURPRISINGLY_MOOD);
								break;
							default:
								subtitle = new TutorialMessage(R.string.label_how_did_you_succeed_i_do_not_understand, Mood.SURPRISINGLY_MOOD);
								break;
						}
					} else {
						// These two achievements get fixed sad replies instead of the rotating
						// ones.
						if (this.achievement.equals(MachineAchievement.BARBERAC_HAIR)) {
							subtitle = new TutorialMessage(R.string.label_its_a_nightmare_i_do_not_understand_how_it_happened, Mood.SAD_MOOD);
						} else if (this.achievement.equals(MachineAchievement.BARBERAC_MUSTACHE)) {
							subtitle = new TutorialMessage(R.string.label_i_know_now_that_i_made_a_mistake_somewhere, Mood.SAD_MOOD);
						} else {
							switch (variantCounter) {
								case 0:
									subtitle = new TutorialMessage(R.string.label_oh_dear, Mood.SURPRISINGLY_MOOD);
									break;
								case 1:
									subtitle = new TutorialMessage(R.string.label_thats_incredible, Mood.SURPRISINGLY_MOOD);
									break;
								case 2:
									subtitle = new TutorialMessage(R.string.label_blimey, Mood.SURPRISINGLY_MOOD);
									break;
								default:
									subtitle = new TutorialMessage(R.string.label_very_awesome, Mood.SURPRISINGLY_MOOD);
									break;
							}
						}
					}
				}
			} else {
				// Locked set: the replies hint at how to earn the achievement or tease the player,
				// checked in the same first-match order.
				if (this.achievement.equals(MachineAchievement.VISITOR_OF_THE_EXPOSITION_UNIVERSELLE_OF_1889) || this.achievement.equals(MachineAchievement.PHOTOGRAPHY_OF_RENNES)) {
					subtitle = new TutorialMessage(R.string.label_a_trip_planned, Mood.VERY_HAPPY_MOOD);
				} else if (this.achievement.isCalculation()) {
					final long l = machine.getGameData().getResultsFound(PlayerSide.PLAYER_1);
					subtitle = new TutorialMessage(R.string.label_currently_you_have_found_variable1_results, Mood.MOCK_MOOD, new Object[] {AdsUtils.formatCount(machine, l)});
				} else if (this.achievement.isMedal()) {
					final long l2 = machine.getGameData().getBattlesWon(BattleType.ONLINE_BATTLE, null);
					subtitle = new TutorialMessage(R.string.label_for_now_you_have_won_battles_online, Mood.MOCK_MOOD, new Object[] {AdsUtils.formatCount(machine, l2)});
				} else if (this.achievement.equals(MachineAchievement.CIRCLE_CHAMPION_GENIUS) || this.achievement.equals(MachineAchievement.WORLD_CHAMPION_GENIUS) || this.achievement.equals(MachineAchievement.WEEKLY_CHAMPION_GENIUS) || this.achievement.equals(MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES)) {
					subtitle = new TutorialMessage(R.string.label_You_re_not_a_genius_so, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.WRITER) || this.achievement.equals(MachineAchievement.ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889) || this.achievement.equals(MachineAchievement.PROSPECTUS) || this.achievement.equals(MachineAchievement.CLOSING_CREDITS)) {
					subtitle = new TutorialMessage(R.string.label_you_can_do_that, Mood.SURPRISINGLY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.KEYHOLE) || this.achievement.equals(MachineAchievement.PASSWORD_OF_PROFESSOR)) {
					subtitle = new TutorialMessage(R.string.label_its_a_secret, Mood.NEUTRAL_MOOD);
				} else if (this.achievement.equals(MachineAchievement.DUNCE_CAP)) {
					subtitle = new TutorialMessage(R.string.label_my_god, Mood.SAD_MOOD);
				} else if (this.achievement.equals(MachineAchievement.COUNTER_OUT_OF_SERVICE)) {
					subtitle = new TutorialMessage(R.string.label_it_s_impossible, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.THE_ANSWER_TO_ALL_THINGS) || this.achievement.equals(MachineAchievement.CALENDAR)) {
					subtitle = new TutorialMessage(R.string.label_you_know_the_answer, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.SNAIL)) {
					subtitle = new TutorialMessage(R.string.label_its_a_breeze, Mood.SAD_MOOD);
				} else if (this.achievement.equals(MachineAchievement.BIG_BROTHER_IS_WATCHING_YOU)) {
					subtitle = new TutorialMessage(R.string.label_a_calculus_problem, Mood.MOCK_MOOD);
				} else if (this.achievement.equals(MachineAchievement.FIREWORKS) || this.achievement.equals(MachineAchievement.CHRISTMAS_PRESENT) || this.achievement.equals(MachineAchievement.JACK_O_LANTERN) || this.achievement.equals(MachineAchievement.LUCKY_CHARM) || this.achievement.equals(MachineAchievement.BOTTLE_OF_CHAMPAGNE) || this.achievement.equals(MachineAchievement.RED_ROSE)) {
					subtitle = new TutorialMessage(R.string.label_you_must_play_at_the_right_time_during_the_year_that_s_it, Mood.HAPPY_MOOD);
				} else if (this.achievement.equals(MachineAchievement.LEET_SPEAK)) {
					subtitle = new TutorialMessage(R.string.label_leet_speak_you_understand_what_i_am_saying, Mood.SURPRISINGLY_MOOD);
				} else if (this.achievement.getUnlockType().equals(UnlockType.EASY_TO_UNLOCK)) {
					switch (variantCounter) {
						case 0:
							subtitle = new TutorialMessage(R.string.label_too_easy, Mood.NEUTRAL_MOOD);
							break;
						case 1:
							subtitle = new TutorialMessage(R.string.label_nothing_could_be_easier, Mood.NO_PARTICULAR_MOOD);
							break;
						case 2:
							subtitle = new TutorialMessage(R.string.label_its_a_breeze, Mood.SAD_MOOD);
							break;
						default:
							subtitle = new TutorialMessage(R.string.label_it_is_too_easy_to_succeed_this_goal, Mood.SAD_MOOD);
							break;
					}
				} else if (this.achievement.getUnlockType().equals(UnlockType.HARD_TO_UNLOCK)) {
					switch (variantCounter) {
						case 0:
							subtitle = new TutorialMessage(R.string.label_Good_luck_You_ll_need_it, Mood.MOCK_MOOD);
							break;
						case 1:
							subtitle = new TutorialMessage(R.string.label_you_can_not_win_against_my_machine, Mood.MOCK_MOOD);
							break;
						case 2:
							subtitle = new TutorialMessage(R.string.label_You_re_not_a_genius_so, Mood.MOCK_MOOD);
							break;
						default:
							subtitle = new TutorialMessage(R.string.label_you_cannot_succeed_it_is_impossible, Mood.MOCK_MOOD);
							break;
					}
				} else {
					switch (variantCounter) {
						case 0:
							subtitle = new TutorialMessage(R.string.label_need_i_say_more, Mood.HAPPY_MOOD);
							break;
						case 1:
							subtitle = new TutorialMessage(R.string.label_what_else_to_say, Mood.NEUTRAL_MOOD);
							break;
						case 2:
							subtitle = new TutorialMessage(R.string.label_Good_luck, Mood.MOCK_MOOD);
							break;
						default:
							subtitle = new TutorialMessage(R.string.label_what_can_i_say, Mood.NO_PARTICULAR_MOOD);
							break;
					}
				}
			}
		}
		// The title must stay first and the subtitle second, since getItems hands out this array
		// as is.
		this.rows = new SizeSpec[] {
			title,
			subtitle
		};
	}

	@Override
	protected final int getLabelResourceId() {
		// A null achievement falls back to the unknown label; otherwise the achievement's titleId
		// is used, and getRows builds on this result.
		return (this.achievement == null)? R.string.label_unknown : this.achievement.titleId;
	}

	@Override
	public final String getLabel(final Context context) {
		// The same fixed label serves every achievement; the specific name comes from getSubtitle.
		return context.getString(R.string.variable_name_tutorial_achievement);
	}

	@Override
	public final String getSubtitle(final Context context) {
		// Reads the title from the achievement when present, else resolves the unknown label
		// through getLabelResourceId.
		return (this.achievement != null)? this.achievement.getTitle(context) : context.getString(this.getLabelResourceId());
	}

	@Override
	public final int getRows() {
		// The icon id is the label resource id shifted by 1000, so the "not available" panel uses
		// the unknown label.
		return this.getLabelResourceId() + 1_000;
	}

	@Override
	public final SizeSpec[] getItems() {
		return this.rows;
	}

	@Override
	public final ShowMode getLayout() {
		return ShowMode.ALWAYS_SHOW;
	}

}
