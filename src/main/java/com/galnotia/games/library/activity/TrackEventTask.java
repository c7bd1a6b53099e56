/*
 * Sends one analytics event built from a TrackedItem. Its label, summary and value become the
 * event's category, action and label, and its duration becomes the numeric value.
 */
package com.galnotia.games.library.activity;

import com.galnotia.social.action.TrackedItem;
import com.google.android.gms.analytics.HitBuilders;

final class TrackEventTask implements Runnable {
	
	final AbstractGalnotiaGMSGameWithSplashTrackedActivity activity;
	private final HitBuilders.EventBuilder builder;
	private final TrackedItem event;

	TrackEventTask(final AbstractGalnotiaGMSGameWithSplashTrackedActivity a, final TrackedItem event, final HitBuilders.EventBuilder builder) {
		this.activity = a;
		this.event = event;
		this.builder = builder;
			 
	}
	
	@Override
	public void run() {
		// The shared builder is filled and built on each run, then sent through the activity's
		// tracker.
		activity.getTracker().send(builder
				.setCategory(event.getLabel())
				.setAction(event.getSummary())
				.setLabel(event.getValue())
				.setValue(event.getDuration())
				.build());
	}

}
