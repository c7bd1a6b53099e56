/*
 * Opens the game on a splash LevelScene that wraps the game's own scene as its loader, and
 * forwards tracking calls to a Google Analytics tracker. Tracking work is posted to the UI thread
 * through small task objects, each given a fresh hit builder.
 */
package com.galnotia.games.library.activity;

import android.os.Bundle;

import com.galnotia.games.library.level.LevelScene;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.social.action.ActionProvider;
import com.galnotia.social.action.TrackedItem;
import com.galnotia.social.action.TrackerSink;
import com.galnotia.social.action.TrackingService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Game activity that opens on a splash, which unpacks the cached packs and loads the game's scene
 * before handing the engine to it, and that sends screens and events to the analytics tracker.
 */
public abstract class AbstractGalnotiaGMSGameWithSplashTrackedActivity extends AbstractGalnotiaGMSGameActivity
		implements TrackerSink, TrackingService {

	private Tracker tracker;
	private LevelScene splash;

	/**
	 * The game's scene, shown once the splash has loaded it.
	 */
	protected abstract BaseScene createSplashScene();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The tracker is named after the package and created before super.onCreate, so it exists
		// for the later callbacks.
		this.tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
		super.onCreate(savedInstanceState);
	}

	@Override
	public final org.andengine.c.d.f onCreateScene() {
		this.splash = new LevelScene(this);
		this.splash.setLoader(createSplashScene());
		return this.splash;
	}

	@Override
	public final void onPopulateScene(final org.andengine.c.d.f scene) {
		// Starts the splash's loading, then drops the field so the activity no longer holds the
		// splash.
		this.splash.onLoaded(this.splash);
		this.splash.load();
		this.splash = null;
	}

	public final Tracker getTracker() {
		return this.tracker;
	}

	/**
	 * Sends the item as an event, unless it is disabled.
	 */
	@Override
	public final void setAction(final TrackedItem item) {
		// Disabled items send nothing.
		if (item.isEnabled()) {
			runOnUiThread(new TrackEventTask(this, item, new HitBuilders.EventBuilder()));
		}
	}

	@Override
	public final void setProvider(final ActionProvider provider) {
		// Providers are posted without any enabled check.
		runOnUiThread(new TrackEventLabelTask(this, provider, new HitBuilders.EventBuilder()));
	}

	@Override
	public final void trackScreen(final String screenName) {
		// Every call posts a new task with a new screen-view builder.
		runOnUiThread(new TrackViewTask(this, screenName, new HitBuilders.ScreenViewBuilder()));
	}
}
