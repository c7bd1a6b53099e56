/*
 * Adds Facebook sharing: one FacebookHelper, created with the activity, routes dialog errors to a
 * listener bound to this activity, and isFacebookEnabled tells whether the Facebook share dialog
 * can be shown.
 */
package com.galnotia.games.library.activity;

import com.facebook.widget.FacebookDialog;

/**
 * Game activity that shares through the Facebook app when it is there.
 */
public abstract class AbstractGalnotiaGMSGameWithSplashTrackedWithFacebookActivity
		extends AbstractGalnotiaGMSGameWithSplashTrackedActivity {

	private final FacebookHelper facebookHelper = new FacebookHelper(new FacebookErrorListener(this));

	/**
	 * Whether a Facebook share dialog can be presented.
	 */
	public final boolean isFacebookEnabled() {
		return FacebookDialog.canPresentShareDialog(this);
	}

	public final FacebookHelper getFacebookHelper() {
		return this.facebookHelper;
	}
}
