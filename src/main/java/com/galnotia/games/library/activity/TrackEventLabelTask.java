/*
 * Sends an analytics event whose fields come from an ActionProvider queried with the activity. The
 * label becomes the category, the summary the action and the value the label, with the numeric
 * value fixed at 1.
 */
package com.galnotia.games.library.activity;

import com.galnotia.social.action.ActionProvider;
import com.google.android.gms.analytics.HitBuilders;

final class TrackEventLabelTask implements Runnable {

	private final ActionProvider eventSource;
	private final HitBuilders.EventBuilder builder;
	final AbstractGalnotiaGMSGameWithSplashTrackedActivity activity;

	TrackEventLabelTask(final AbstractGalnotiaGMSGameWithSplashTrackedActivity a, final ActionProvider eventSource, final HitBuilders.EventBuilder builder) {
		this.activity = a;
			this.eventSource = eventSource;
			this.builder = builder;
				 
			}
			
			@Override
			public void run() {
				final String eventLabel = eventSource.getLabel(activity);
				final String eventAction = eventSource.getSummary(activity);
				final String eventValue = eventSource.getValue(activity);
				// Each getter is called again here with the same activity to fill the builder,
				// which is then built and sent through the activity's tracker.
				activity.getTracker().send(builder.setCategory(eventSource.getLabel(activity)).setAction(eventSource.getSummary(activity))
						.setLabel(eventSource.getValue(activity)).setValue(1L).build());
			}
}
