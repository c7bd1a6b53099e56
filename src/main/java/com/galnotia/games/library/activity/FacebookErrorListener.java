package com.galnotia.games.library.activity;

/**
 * Receives errors reported through the Facebook widget callback; the exception is formatted but
 * not passed anywhere.
 */
final class FacebookErrorListener implements com.facebook.widget.b {

	final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity activity;

	FacebookErrorListener(final AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Exception exception) {
		String errorMessage = String.format("Error: %s", exception.toString());
	}
}
