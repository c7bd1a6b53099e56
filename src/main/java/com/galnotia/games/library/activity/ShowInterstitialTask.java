/*
 * Shows the advertising activity's interstitial ad when it is present, loaded and allowed for the
 * given request code.
 */
package com.galnotia.games.library.activity;

final class ShowInterstitialTask implements Runnable {
	
	private final int requestCode;
	final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivityAndAdvertising advertising;

	ShowInterstitialTask(final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivityAndAdvertising a, final int requestCode) {
		this.advertising = a;
		this.requestCode = requestCode;
	}
	
	@Override
	public void run() {
		// The && chain stops early, so isLoaded and shouldShowAd are only reached once the ad
		// exists.
		if(this.advertising.getInterstitialAd() != null && this.advertising.getInterstitialAd().isLoaded() &&
			this.advertising.shouldShowAd(requestCode)) {
			advertising.getInterstitialAd().show();
		}			
	}
}
