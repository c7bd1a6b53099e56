/*
 * Scopes for champion tables, each pairing a collection code and a period code with title and
 * championship string resources. PUBLIC_ALL_TIME_ALL_CATEGORIES is the only scope that ignores the
 * player's difficulty: it yields a null difficulty, the all-grades label, the mode's overall
 * battle and a picture name without a level. The others read the difficulty from the game data, so
 * that must be set.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

public enum LeaderboardScope
{
	/**
	 * Shares its codes with PUBLIC_ALL_TIME; only the identity checks below tell them apart.
	 */
	PUBLIC_ALL_TIME_ALL_CATEGORIES( 0, 2, R.string.label_world_champion, R.string.label_world_championship ),
	PUBLIC_ALL_TIME( 0, 2, R.string.label_world_champion, R.string.label_world_championship ),
	SOCIAL_ALL_TIME( 1, 2, R.string.label_circle_champion, R.string.label_circles_championship ),
	PUBLIC_WEEKLY( 0, 1, R.string.label_weekly_champion, R.string.label_weekly_championship );

	private final int collection;
	private final int period;
	private final int titleResId;
	private final int championshipResId;

	private LeaderboardScope( int collection, int period, int titleResId, int championshipResId )
	{
		this.collection = collection;
		this.period = period;
		this.titleResId = titleResId;
		this.championshipResId = championshipResId;
	}

	final int getCollection()
	{
		return collection;
	}

	final Difficulty getDifficulty( TheNumbersMachine gameActivity )
	{
		// Callers must accept null for the all-categories scope.
		return equals( PUBLIC_ALL_TIME_ALL_CATEGORIES ) ? null : gameActivity.getGameData().getDifficulty();
	}

	public final String getTitle( Context context )
	{
		return context.getString( titleResId );
	}

	final int getPeriod()
	{
		return period;
	}

	public final String getChampionshipTitle( Context context )
	{
		return context.getString( championshipResId );
	}

	final String getGradeLabel( final TheNumbersMachine gameActivity )
	{
		return equals( PUBLIC_ALL_TIME_ALL_CATEGORIES ) ? gameActivity.getString( R.string.label_all_grades ) : gameActivity
			.getString( gameActivity.getGameData().getDifficulty().labelResId );
	}

	public final ChallengeLeaderboard getRanking( TheNumbersMachine mainActivity )
	{
		final PlayMode gameMode = mainActivity.getGameData().getChallenge();
		return equals( PUBLIC_ALL_TIME_ALL_CATEGORIES ) ? gameMode.getBattle() : gameMode.getBattleForDifficulty( mainActivity.getGameData().getDifficulty() );
	}

	public final String getPictureUrl( final TheNumbersMachine gameActivity )
	{
		final StringBuilder sb = new StringBuilder();
		sb.append( gameActivity.getString( R.string.url_the_numbers_machine_facebook_picture_begin ) )
			.append( gameActivity.getGameData().getChallenge()
				.getValue() );
		if( !equals( PUBLIC_ALL_TIME_ALL_CATEGORIES ) )
		{
			sb.append( gameActivity.getGameData().getDifficulty().level );
		}
		// Suffix example: SOCIAL_ALL_TIME has collection 1 and period 2, giving 'sa.png';
		// PUBLIC_WEEKLY gives 'pw.png'; a period of 0 would give 'd'.
		sb.append( collection == 1 ? 's' : 'p' ).append(
			period == 0 ? 'd' : period == 1 ? 'w' : 'a' )
			.append( '.' ).append( "png" );
		return sb.toString();
	}
}
