package com.galnotia.games.library.activity;

/**
 * Receives errors reported through the Facebook widget callback; the exception is ignored.
 */
final class FacebookErrorListener implements com.facebook.widget.b {

	final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity activity;

	FacebookErrorListener(final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Exception exception) {
	}
}
