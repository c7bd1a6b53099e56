/*
 * Static helpers for showing achievements and leaderboards. They compute completion percentages,
 * find definitions by id and shorten player names. They also build text summaries of scores and
 * achievements into a StringBuilder. None of them keeps state between calls.
 */
package com.galnotia.games.library.quests;

import android.content.Context;

import com.galnotia.games.library.DeviceConstants;
import com.galnotia.games.library.StringResources;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.plus.model.people.Person;

public final class GameUtils implements DeviceConstants
{
	/**
	 * Multiplies count by 100 and divides by the sum of all definitions' points, using integer
	 * division. For example, a count of 30 with points 10, 20 and 30 gives 3000 / 60 = 50.
	 */
	public static final int percentComplete(final int count, final AchievementDefinition[] achievDefinitions)
	{
		int score = count * 100;
		int max = 0;
		for (final AchievementDefinition a : achievDefinitions)
		{
			max += a.getPoints();
		}
		return score / max;
	}

	/**
	 * Returns the definition whose getDescription for the context equals the id, or null if none
	 * does.
	 */
	public static AchievementDefinition findAchievementById(final Context c,
		final AchievementDefinition[] achievements,
		final String achievementID)
	{
		for (final AchievementDefinition test : achievements)
		{
			if (test.getDescription(c).equals(achievementID))
			{
				return test;
			}
		}
		return null;
	}

	/**
	 * Names longer than maxLength are cut to maxLength - 1 characters, and a maxLength of 0 or
	 * less turns cutting off. A null player or null name gives an empty string. For example,
	 * 'Alexandra' with a maxLength of 5 gives 'Alex'.
	 */
	public static String getTruncatedPlayerName(final Player player, final int maxLength)
	{
		return (player != null) && (player.getDisplayName() != null)
			? ((maxLength > 0) && (player.getDisplayName().length() > maxLength)
				? player.getDisplayName().substring(0, maxLength - 1)
				: player.getDisplayName())
			: "";
	}

	/**
	 * Display names of up to 15 characters are kept. A longer one is replaced by the given name,
	 * itself cut to 14 characters if it is longer than 15. Without a given name, the first 14
	 * characters of the display name are used.
	 */
	public static String getShortName(final Person player)
	{
		return (player != null) && (player.getDisplayName() != null)
			? (player.getDisplayName().length() > 15
				? (((player.hasName() && (player.getName().hasGivenName()))
					? (player.getName().getGivenName().length() > 15
						? player.getName().getGivenName().substring(0, 14)
						: player.getName().getGivenName())
					: (player.getDisplayName().substring(0, 14))))
				: player.getDisplayName())
			: "";
	}

	/**
	 * Strings longer than _int keep _int - 1 characters, and null gives an empty string.
	 */
	public static String truncate(final String fromPlayerName, final int _int)
	{
		return fromPlayerName == null
			? ""
			: ((fromPlayerName.length() > _int) ? fromPlayerName.substring(0, _int - 1) : fromPlayerName);
	}

	/**
	 * Appends a header row and then one row per score, with columns padded to 5, 50 and 20
	 * characters and separated by tabs. Nothing is appended for null or empty input.
	 */
	public static void appendLeaderboard(final Context applicationContext,
		final StringBuilder ret,
		final LeaderboardScore[] leaderboardScore)
	{
		if (leaderboardScore != null
			&& leaderboardScore.length > 0)
		{
			ret.append("\n");
			ret.append(
				String.format(
					"%1$-5s\t%2$-50s\t%3$-20s\n",
					"",
					applicationContext.getString(StringResources.PLAYER_HEADER),
					applicationContext.getString(StringResources.SCORE_HEADER)));
			for (final LeaderboardScore s : leaderboardScore)
			{
				ret.append(
					String.format(
						"%1$-5s\t%2$-50s\t%3$-20s\n",
						s.getDisplayRank(),
						s.getScoreHolderDisplayName(),
						s.getDisplayScore()));
			}
		}
	}

	/**
	 * Matches each loaded achievement to the activity's definitions by id in order to sum points.
	 * An unlocked achievement with no matching definition is still counted, but it adds no points
	 * and is listed under its service name.
	 */
	public static void appendAchievementSummary(final AbstractGalnotiaGMSGameActivity activity,
		final StringBuilder ret,
		final AchievementBuffer buf)
	{
		if (buf != null && buf.getCount() > 0)
		{
			final StringBuilder tips = new StringBuilder();
			int totalScore = 0;
			int totalUnlocked = 0;
			int maxScore = 0;
			ret.append("\n");
			for (final Achievement t : buf)
			{
				AchievementDefinition popular = null;
				for (final AchievementDefinition d : activity.getAchievements())
				{
					if (d.getDescription(activity).equals(t.getAchievementId()))
					{
						popular = d;
						break;
					}
				}
				if (popular != null)
				{
					maxScore += popular.getPoints();
				}
				if (t.getState() == Achievement.STATE_UNLOCKED)
				{
					++totalUnlocked;
					tips.append("\n\n✅ ");
					if (popular != null)
					{
						totalScore += popular.getPoints();
						tips.append(popular.getTitle(activity));
						// Hard achievements get three stars and normal ones one star; any other
						// type gets none.
						if (popular.getUnlockType().equals(UnlockType.HARD_TO_UNLOCK))
						{
							tips.append(" ✭✭✭");
						}
						else if (popular.getUnlockType().equals(UnlockType.NORMAL_TO_UNLOCK))
						{
							tips.append(" ✭");
						}
					}
					else
					{
						tips.append(t.getName());
					}
				}
			}
			ret.append("\n\n▶ ");
			ret.append(activity.getString(StringResources.ACHIEVEMENTS_UNLOCKED, totalUnlocked));
			ret.append("\n▶ ");
			ret.append(
				activity.getString(StringResources.COMPLETION_PERCENT, maxScore > 0 ? (totalScore * 100) / maxScore : 0));
			ret.append("\n");
			ret.append(tips);
		}
	}

	/**
	 * True for both hidden visibilities. flushToServices sends reveals only for achievements where
	 * this is true.
	 */
	public static final boolean isHidden(AchievementDefinition achievementModel)
	{
		return achievementModel.getVisibility().equals(Visibility.HIDDEN)
			|| achievementModel.getVisibility().equals(Visibility.HIDDEN_AND_PROGRESSIVE);
	}
}
