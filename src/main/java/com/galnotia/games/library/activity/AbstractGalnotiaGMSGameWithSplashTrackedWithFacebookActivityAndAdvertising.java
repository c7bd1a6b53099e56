/*
 * Adds an ad banner laid over the top of the engine's view, and an interstitial loaded at
 * creation. The banner follows the activity's lifecycle, paused, resumed and destroyed with it.
 * Showing the interstitial is posted to the UI thread, where ShowInterstitialTask handles each
 * request code.
 */
package com.galnotia.games.library.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galnotia.ads.view.AdBannerView;
import com.galnotia.games.library.animation.MachineListenerBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Game activity with ads: a banner over the top of the game's view, and an interstitial shown
 * between games when the game allows it.
 */
public abstract class AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivityAndAdvertising
		extends AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity {

	/**
	 * The handler the game posts its messages to; the subclass sets it before onCreate.
	 */
	protected MachineListenerBase bannerHandler;

	private AdBannerView banner;
	private InterstitialAd interstitialAd;

	/**
	 * Whether the interstitial may show for this request.
	 */
	protected abstract boolean shouldShowAd(int requestCode);

	protected abstract String getAdUnitId();

	protected abstract AdBannerView createBanner();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded once here; nothing in this class loads another after it shows.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getAdUnitId());
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Lays the banner over the top of the engine's view.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// Created after super.onSetContentView, so it is added on top of the engine's view;
		// onResume, onPause and cleanupResources use it without a null check.
		this.banner = createBanner();
		addContentView(this.banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		this.banner.loadAdRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.banner.resumeAd();
	}

	@Override
	protected void onPause() {
		// Paused before the superclass pauses, and destroyed before its cleanup, the reverse of
		// the setup order.
		this.banner.pauseAd();
		super.onPause();
	}

	@Override
	protected void cleanupResources() {
		this.banner.destroyAd();
		super.cleanupResources();
	}

	public final AdBannerView getAdView() {
		return this.banner;
	}

	public final InterstitialAd getInterstitialAd() {
		return this.interstitialAd;
	}

	/**
	 * Shows the interstitial for this request if one has loaded and shouldShowAd allows it.
	 */
	public final void showInterstitial(final int requestCode) {
		// Callable from any thread, since the work is posted to the UI thread.
		runOnUiThread(new ShowInterstitialTask(this, requestCode));
	}

	public final MachineListenerBase getHandler() {
		return this.bannerHandler;
	}
}
