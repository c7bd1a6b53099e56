/*
 * Copies current event values from a Google Play Games events load into the manager's event
 * progress. Only events the activity defines, and whose offline usage marks them as used by the
 * client, have their value overwritten. The result buffer is released afterwards, even when
 * processing fails.
 */
package com.galnotia.games.library.quests;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.Events;

final class EventCallback implements ResultCallback
{
	final AchievementSyncManager manager;
	EventCallback(final AchievementSyncManager manager){
		super();
		this.manager = manager;
	}

	@Override
	public final void onResult(final Result result)
	{
		Events.LoadEventsResult r = (Events.LoadEventsResult)result;				
		try
		{
            for (final Event p : r.getEvents()) {
                OfflineUsageSource t = this.manager.findEvent(p.getEventId());                
                if (t == null)
                {                    
                    continue;
                }
                if (OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE.equals(t.getOfflineUsage())
                        || OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE.equals(t.getOfflineUsage())) {
                    manager.getEventProgress(t).setValue(p.getValue());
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
