/*
 * Applies the result of an achievements load from Google Play Games to the manager's local
 * entries. Each returned achievement is matched by id, and its state sets the local entry to
 * accomplished, revealed or default. The manager's loaded flag is set only after a successful
 * status, and once it is set, later results are ignored. The result buffer is released in every
 * case.
 */
package com.galnotia.games.library.quests;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

final class AchievementCallback implements ResultCallback
{
	final AchievementSyncManager manager;
		AchievementCallback(final AchievementSyncManager manager){
			super();
			this.manager = manager;
		}

		@Override
		public final void onResult(final Result result)
		{
			Achievements.LoadAchievementsResult r = (Achievements.LoadAchievementsResult)result;				
			try
			{
				if (!this.manager.loaded)
				{
					if (r.getStatus().isSuccess())
					{
						if (r.getAchievements() != null)
						{
							for (final Achievement t : r.getAchievements())
							{
								// Achievements the activity does not define give null here and are
								// skipped.
								AccomplishmentEntry s = manager.findAchievementById(t.getAchievementId());
								if (s != null)
								{
									if (t.getState() == Achievement.STATE_UNLOCKED)
									{
										s.forceAccomplished();
									}
									else if (t.getState() == Achievement.STATE_REVEALED)
									{
										s.resetToRevealed();
									}
									else
									{
										s.resetToDefault();
									}
								}
							}
						}
						this.manager.loaded = true;
					}				
				}
			}
			finally
			{
				if (r != null)
				{
					r.release();
				}
			}
		}
}
