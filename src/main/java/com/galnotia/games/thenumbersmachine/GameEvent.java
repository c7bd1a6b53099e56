package com.galnotia.games.thenumbersmachine;

import android.content.Context;
import com.galnotia.games.library.quests.OfflineUsage;
import com.galnotia.games.library.quests.OfflineUsageSource;

/**
 * The possible events of {@link TheNumbersMachine} game.
 *
 * <p>Implements {@link OfflineUsageSource} to tell whether each event is used by the client and stored offline.</p>
 *
 */
enum GameEvent implements OfflineUsageSource {
    /**
     * The user got a result.
     */
    RESULTS_FOUND(1, R.string.event_results_found_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user got a result with two balls.
     */
    RESULTS_FOUND_WITH_TWO_BALLS(2, R.string.event_results_found_with_two_balls_id),
    /**
     * The user got a result with three balls.
     */
    RESULTS_FOUND_WITH_THREE_BALLS(3, R.string.event_results_found_with_three_balls_id),
    /**
     * The user got a result with four balls.
     */
    RESULTS_FOUND_WITH_FOUR_BALLS(4, R.string.event_results_found_with_four_balls_id),
    /**
     * The user got a result with two silver balls.
     */
    RESULTS_FOUND_WITH_TWO_SILVER_BALLS(5, R.string.event_results_found_with_two_silver_balls_id),
    /**
     * The user got a result with three silver balls.
     */
    RESULTS_FOUND_WITH_THREE_SILVER_BALLS(6, R.string.event_results_found_with_three_silver_balls_id),
    /**
     * The user got a result with four silver balls.
     */
    RESULTS_FOUND_WITH_FOUR_SILVER_BALLS(7, R.string.event_results_found_with_four_silver_balls_id),
    /**
     * The user got a result with two gold balls.
     */
    RESULTS_FOUND_WITH_TWO_GOLD_BALLS(8, R.string.event_results_found_with_two_gold_balls_id),
    /**
     * The user got a result with three gold balls.
     */
    RESULTS_FOUND_WITH_THREE_GOLD_BALLS(9, R.string.event_results_found_with_three_gold_balls_id),
    /**
     * The user got a result with four gold balls.
     */
    RESULTS_FOUND_WITH_FOUR_GOLD_BALLS(10, R.string.event_results_found_with_four_gold_balls_id),
    /**
     * The user got a result with one ball.
     */
    RESULTS_FOUND_WITH_ONE_BALL(11, R.string.event_results_found_with_one_ball_id),
    /**
     * The user got a result with one silver ball.
     */
    RESULTS_FOUND_WITH_ONE_SILVER_BALL(12, R.string.event_results_found_with_one_silver_ball_id),
    /**
     * The user got a result with one gold ball.
     */
    RESULTS_FOUND_WITH_ONE_GOLD_BALL(13, R.string.event_results_found_with_one_gold_ball_id),
    /**
     * The user got a result with a pair.
     */
    RESULTS_FOUND_WITH_A_PAIR(14, R.string.event_results_found_with_a_pair_id),
    /**
     * The user got a result with a silver pair.
     */
    RESULTS_FOUND_WITH_A_SILVER_PAIR(15, R.string.event_results_found_with_a_silver_pair_id),
    /**
     * The user got a result with a gold pair.
     */
    RESULTS_FOUND_WITH_A_GOLD_PAIR(16, R.string.event_results_found_with_a_gold_pair_id),
    /**
     * The user got a result with three of a kind.
     */
    RESULTS_FOUND_WITH_A_THREE_OF_A_KIND(17, R.string.event_results_found_with_a_three_of_a_kind_id),
    /**
     * The user got a result with three silver of a kind.
     */
    RESULTS_FOUND_WITH_A_THREE_OF_A_KIND_SILVER(18, R.string.event_results_found_with_a_three_of_a_kind_silver_id),
    /**
     * The user got a result with three gold of a kind.
     */
    RESULTS_FOUND_WITH_A_THREE_OF_A_KIND_GOLD(19, R.string.event_results_found_with_a_three_of_a_kind_gold_id),
    /**
     * The user got a result with four of a kind.
     */
    RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND(20, R.string.event_results_found_with_a_four_of_a_kind_id),
    /**
     * The user got a result with four silver of a kind.
     */
    RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND_SILVER(21, R.string.event_results_found_with_a_four_of_a_kind_silver_id),
    /**
     * The user got a result with four gold of a kind.
     */
    RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND_GOLD(22, R.string.event_results_found_with_a_four_of_a_kind_gold_id),
    /**
     * The user got a result with a little straight.
     */
    RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT(23, R.string.event_results_found_with_a_little_straight_id),
    /**
     * The user got a result with a silver little straight.
     */
    RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT_SILVER(24, R.string.event_results_found_with_a_little_straight_silver_id),
    /**
     * The user got a result with a gold little straight.
     */
    RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT_GOLD(25, R.string.event_results_found_with_a_little_straight_gold_id),
    /**
     * The user got a result with a straight.
     */
    RESULTS_FOUND_WITH_A_STRAIGHT(26, R.string.event_results_found_with_a_straight_id),
    /**
     * The user got a result with a silver straight.
     */
    RESULTS_FOUND_WITH_A_STRAIGHT_SILVER(27, R.string.event_results_found_with_a_straight_silver_id),
    /**
     * The user got a result with a gold straight.
     */
    RESULTS_FOUND_WITH_A_STRAIGHT_GOLD(28, R.string.event_results_found_with_a_straight_gold_id),
    /**
     * The user got a result with a royal straight.
     */
    RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT(29, R.string.event_results_found_with_a_royal_straight_id),
    /**
     * The user got a result with a silver royal straight.
     */
    RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT_SILVER(30, R.string.event_results_found_with_a_royal_straight_silver_id),
    /**
     * The user got a result with a gold royal straight.
     */
    RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT_GOLD(31, R.string.event_results_found_with_a_royal_straight_gold_id),
    /**
     * The user won an online battle.
     */
    ONLINE_BATTLES_WON(32, R.string.event_online_battles_won_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle.
     */
    ONLINE_BATTLES_LOST(33, R.string.event_online_battles_lost_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle.
     */
    LOCAL_BATTLES_WON(34, R.string.event_local_battles_won_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle.
     */
    LOCAL_BATTLES_LOST(35, R.string.event_local_battles_lost_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won an online battle in very easy mode.
     */
    ONLINE_BATTLES_WON_VERY_EASY(36, R.string.event_online_battles_won_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won an online battle in easy mode.
     */
    ONLINE_BATTLES_WON_EASY(37, R.string.event_online_battles_won_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won an online battle in normal mode.
     */
    ONLINE_BATTLES_WON_NORMAL(38, R.string.event_online_battles_won_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won an online battle in hard mode.
     */
    ONLINE_BATTLES_WON_HARD(39, R.string.event_online_battles_won_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won an online battle in very hard mode.
     */
    ONLINE_BATTLES_WON_VERY_HARD(40, R.string.event_online_battles_won_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle in very easy mode.
     */
    LOCAL_BATTLES_WON_VERY_EASY(41, R.string.event_local_battles_won_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle in easy mode.
     */
    LOCAL_BATTLES_WON_EASY(42, R.string.event_local_battles_won_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle in normal mode.
     */
    LOCAL_BATTLES_WON_NORMAL(43, R.string.event_local_battles_won_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle in hard mode.
     */
    LOCAL_BATTLES_WON_HARD(44, R.string.event_local_battles_won_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a local battle in very hard mode.
     */
    LOCAL_BATTLES_WON_VERY_HARD(45, R.string.event_local_battles_won_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle in very easy mode.
     */
    ONLINE_BATTLES_LOST_VERY_EASY(46, R.string.event_online_battles_lost_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle in easy mode.
     */
    ONLINE_BATTLES_LOST_EASY(47, R.string.event_online_battles_lost_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle in normal mode.
     */
    ONLINE_BATTLES_LOST_NORMAL(48, R.string.event_online_battles_lost_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle in hard mode.
     */
    ONLINE_BATTLES_LOST_HARD(49, R.string.event_online_battles_lost_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost an online battle in very hard mode.
     */
    ONLINE_BATTLES_LOST_VERY_HARD(50, R.string.event_online_battles_lost_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle in very easy mode.
     */
    LOCAL_BATTLES_LOST_VERY_EASY(51, R.string.event_local_battles_lost_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle in easy mode.
     */
    LOCAL_BATTLES_LOST_EASY(52, R.string.event_local_battles_lost_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle in normal mode.
     */
    LOCAL_BATTLES_LOST_NORMAL(53, R.string.event_local_battles_lost_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle in hard mode.
     */
    LOCAL_BATTLES_LOST_HARD(54, R.string.event_local_battles_lost_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a local battle in very hard mode.
     */
    LOCAL_BATTLES_LOST_VERY_HARD(55, R.string.event_local_battles_lost_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user got a result in very easy mode.
     */
    RESULTS_FOUND_VERY_EASY(56, R.string.event_results_found_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user got a result in easy mode.
     */
    RESULTS_FOUND_EASY(57, R.string.event_results_found_easy_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user got a result in normal mode.
     */
    RESULTS_FOUND_NORMAL(58, R.string.event_results_found_normal_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user got a result in hard mode.
     */
    RESULTS_FOUND_HARD(59, R.string.event_results_found_hard_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user got a result in very hard mode.
     */
    RESULTS_FOUND_VERY_HARD(60, R.string.event_results_found_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE),
    /**
     * The user won a shield.
     */
    SHIELDS_WON(61, R.string.event_shields_won_id),
    /**
     * The user won an online shield.
     */
    ONLINE_SHIELDS_WON(62, R.string.event_online_shields_won_id),
    /**
     * The user won a local shield.
     */
    LOCAL_SHIELDS_WON(63, R.string.event_local_shields_won_id),
    /**
     * The user unblocked a door.
     */
    UNBLOCKED_DOORS(64, R.string.event_unblocked_doors_id),
    /**
     * The user unblocked an online door.
     */
    ONLINE_UNBLOCKED_DOORS(65, R.string.event_online_unblocked_doors_id),
    /**
     * The user unblocked a local door.
     */
    LOCAL_UNBLOCKED_DOORS(66, R.string.event_local_unblocked_doors_id),
    /**
     * The user blocked a door.
     */
    BLOCKED_DOORS(67, R.string.event_blocked_doors_id),
    /**
     * The user blocked an online door.
     */
    ONLINE_BLOCKED_DOORS(68, R.string.event_online_blocked_doors_id),
    /**
     * The user blocked a local door.
     */
    LOCAL_BLOCKED_DOORS(69, R.string.event_local_blocked_doors_id),
    /**
     * Event related to the number of balls.
     */
    X_BALLS(70, R.string.event_x_balls_id),
    /**
     * The user got a result with silver balls.
     */
    SILVER_BALLS(71, R.string.event_silver_balls_id),
    /**
     * The user got a result with gold balls.
     */
    GOLD_BALLS(72, R.string.event_gold_balls_id),
    /**
     * The series events up to 81 take the two-argument constructor, so they are never used by the
     * client and never stored offline.
     */
    SERIES(73, R.string.event_series_id),
    SILVER_SERIES(74, R.string.event_silver_series_id),
    GOLD_SERIES(75, R.string.event_gold_series_id),
    ROYAL_SERIES(76, R.string.event_royal_series_id),
    ROYAL_SERIES_SILVER(77, R.string.event_royal_silver_series_id),
    ROYAL_SERIES_GOLD(78, R.string.event_royal_gold_series_id),
    SILVER_OR_GOLD_BALLS_SERIES(79, R.string.event_silver_or_gold_balls_series_id),
    SILVER_BALLS_SERIES(80, R.string.event_silver_balls_series_id),
    GOLD_BALLS_SERIES(81, R.string.event_gold_balls_series_id),
    /**
     * The challenge events keep the default offline usage, so none of them is used by the client
     * or stored offline.
     */
    CHALLENGES_WON(82, R.string.event_challenges_won_id),
    CHALLENGES_WON_VERY_EASY(83, R.string.event_challenges_won_very_easy_id),
    CHALLENGES_WON_EASY(84, R.string.event_challenges_won_easy_id),
    CHALLENGES_WON_NORMAL(85, R.string.event_challenges_won_normal_id),
    CHALLENGES_WON_HARD(86, R.string.event_challenges_won_hard_id),
    CHALLENGES_WON_VERY_HARD(87, R.string.event_challenges_won_very_hard_id),
    /**
     * These events carry only an identifier and a label resource, and they take the same default
     * offline usage as the series events.
     */
    THE_ANSWER_TO_ALL_THINGS(88, R.string.event_the_answer_to_all_things_id),
    BIG_BROTHER_IS_WATCHING_YOU(89, R.string.event_big_brother_is_watching_you_id),
    LEET_SPEAK(90, R.string.event_leet_speak_id),
    PASSWORD_OF_PROFESSOR(91, R.string.event_password_of_professor_id),
    THE_ANSWER_OF_THE_YEAR(92, R.string.event_the_answer_of_the_year_id),
    /**
     * The user won a battle against a player holding the crown.
     */
    BATTLES_WON_AGAINST_CROWNED_PLAYER(93, R.string.event_battles_won_against_crowned_player_id),
    /**
     * The user won a quick battle.
     */
    QUICK_BATTLES_WON(94, R.string.event_quick_battles_won_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle.
     */
    QUICK_BATTLES_LOST(95, R.string.event_quick_battles_lost_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a quick battle in very easy mode.
     */
    QUICK_BATTLES_WON_VERY_EASY(96, R.string.event_quick_battles_won_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a quick battle in easy mode.
     */
    QUICK_BATTLES_WON_EASY(97, R.string.event_quick_battles_won_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a quick battle in normal mode.
     */
    QUICK_BATTLES_WON_NORMAL(98, R.string.event_quick_battles_won_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a quick battle in hard mode.
     */
    QUICK_BATTLES_WON_HARD(99, R.string.event_quick_battles_won_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user won a quick battle in very hard mode.
     */
    QUICK_BATTLES_WON_VERY_HARD(100, R.string.event_quick_battles_won_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle in very easy mode.
     */
    QUICK_BATTLES_LOST_VERY_EASY(101, R.string.event_quick_battles_lost_very_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle in easy mode.
     */
    QUICK_BATTLES_LOST_EASY(102, R.string.event_quick_battles_lost_easy_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle in normal mode.
     */
    QUICK_BATTLES_LOST_NORMAL(103, R.string.event_quick_battles_lost_normal_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle in hard mode.
     */
    QUICK_BATTLES_LOST_HARD(104, R.string.event_quick_battles_lost_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user lost a quick battle in very hard mode.
     */
    QUICK_BATTLES_LOST_VERY_HARD(105, R.string.event_quick_battles_lost_very_hard_id, OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE),
    /**
     * The user earned points.
     */
    POINTS_EARNED(106, R.string.event_points_earned_id),
    /**
     * The user earned points in very easy mode.
     */
    POINTS_EARNED_VERY_EASY(107, R.string.event_points_earned_very_easy_id),
    /**
     * The user earned points in easy mode.
     */
    POINTS_EARNED_EASY(108, R.string.event_points_earned_easy_id),
    /**
     * The user earned points in normal mode.
     */
    POINTS_EARNED_NORMAL(109, R.string.event_points_earned_normal_id),
    /**
     * The user earned points in hard mode.
     */
    POINTS_EARNED_HARD(110, R.string.event_points_earned_hard_id),
    /**
     * The user earned points in very hard mode.
     */
    POINTS_EARNED_VERY_HARD(111, R.string.event_points_earned_very_hard_id);

    /**
     * A numeric identifier that is set explicitly rather than taken from the ordinal, so
     * reordering the constants leaves stored or transmitted values unchanged. Each new constant
     * needs a fresh number that is not already in use.
     */
    private final int id;
    /**
     * A string resource id that is resolved through the Context in getLabel, so no text is read at
     * construction time.
     */
    private final int labelResId;
    /**
     * This value is returned unchanged by getOfflineUsage and is never null, because both
     * constructors set it.
     */
    private final OfflineUsage usage;

    /**
     * Events declared without a usage are treated as neither used by the client nor stored
     * offline. This covers about half of the constants, including every series, challenge, shield,
     * door and points event.
     */
    GameEvent(int id, int labelResId) {
        this(id, labelResId, OfflineUsage.NOT_USED_BY_CLIENT_AND_NOT_STORE_OFFLINE);
    }

    GameEvent(int id, int labelResId, OfflineUsage usage) {
        this.id = id;
        this.labelResId = labelResId;
        this.usage = usage;
    }

    /**
     * Maps a result's ball count and ball type to its specific event. Any type other than silver
     * or gold, including null, falls back to the plain variant. For example, (3, GOLD_BALL) gives
     * RESULTS_FOUND_WITH_THREE_GOLD_BALLS and (2, null) gives RESULTS_FOUND_WITH_TWO_BALLS.
     */
    static GameEvent fromBallCount(int ballCount, BallType ballType) {
        // The constant on the left of equals lets a null ballType fall through to the plain branch
        // without throwing.
        if (ballCount == 1) {
            if (BallType.SILVER_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_ONE_SILVER_BALL;
            } else if (BallType.GOLD_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_ONE_GOLD_BALL;
            } else {
                return RESULTS_FOUND_WITH_ONE_BALL;
            }
        } else if (ballCount == 2) {
            if (BallType.SILVER_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_TWO_SILVER_BALLS;
            } else if (BallType.GOLD_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_TWO_GOLD_BALLS;
            } else {
                return RESULTS_FOUND_WITH_TWO_BALLS;
            }
        } else if (ballCount == 3) {
            if (BallType.SILVER_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_THREE_SILVER_BALLS;
            } else if (BallType.GOLD_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_THREE_GOLD_BALLS;
            } else {
                return RESULTS_FOUND_WITH_THREE_BALLS;
            }
        } else if (ballCount == 4) {
            if (BallType.SILVER_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_FOUR_SILVER_BALLS;
            } else if (BallType.GOLD_BALL.equals(ballType)) {
                return RESULTS_FOUND_WITH_FOUR_GOLD_BALLS;
            } else {
                return RESULTS_FOUND_WITH_FOUR_BALLS;
            }
        }

        // Counts outside the range 1 to 4, such as 0, 5 or a negative number, have no event, so
        // callers must handle a null return.
        return null;
    }

    /**
     * Maps a difficulty to its result event. A null or unlisted difficulty never returns null and
     * falls back to the generic RESULTS_FOUND.
     */
    static GameEvent fromDifficulty(Difficulty difficulty) {
        if (Difficulty.VERY_EASY.equals(difficulty)) {
            return RESULTS_FOUND_VERY_EASY;
        } else if (Difficulty.EASY.equals(difficulty)) {
            return RESULTS_FOUND_EASY;
        } else if (Difficulty.NORMAL.equals(difficulty)) {
            return RESULTS_FOUND_NORMAL;
        } else if (Difficulty.HARD.equals(difficulty)) {
            return RESULTS_FOUND_HARD;
        } else if (Difficulty.VERY_HARD.equals(difficulty)) {
            return RESULTS_FOUND_VERY_HARD;
        }

        // This fallback shares its offline usage with the per-difficulty events, so it is still
        // used by the client and stored offline.
        return RESULTS_FOUND;
    }

    @Override
    public final OfflineUsage getOfflineUsage() {
        return usage;
    }

    @Override
    public final String getDescription(Context context) {
        return "";
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(labelResId);
    }
}
