/*
 * Records a screen view under the given name through the activity's analytics tracker.
 */
package com.galnotia.games.library.activity;

import com.google.android.gms.analytics.HitBuilders;

/**
 * 
 * Track Screen by its name.
 * 
 */
final class TrackViewTask implements Runnable {

	private final String screenName;
	private final HitBuilders.ScreenViewBuilder builder;
	final AbstractGalnotiaGMSGameWithSplashTrackedActivity activity;

	TrackViewTask(final AbstractGalnotiaGMSGameWithSplashTrackedActivity a, final String screenName, final HitBuilders.ScreenViewBuilder builder) {
		this.activity = a;
			this.screenName = screenName;
			this.builder = builder;
				 
			}
			
			@Override
			public void run() {
				// The name is set on the tracker before the hit is built so that the sent hit
				// carries it. The tracker also keeps this name for the hits that follow.
				activity.getTracker().setScreenName(screenName);				
				activity.getTracker().send(builder.build());
			}
}
