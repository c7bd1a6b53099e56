/*
 * Lists the share networks, each holding a string resource id that getLabel resolves against the
 * given context, so the label follows the device language.
 */
package com.galnotia.social.platform;

import android.content.Context;

import com.galnotia.games.library.StringResources;

/**
 * The social networks a score can be shared on; the label names the network in the tracked
 * share sources.
 */
public enum SocialPlatform {
	GOOGLE_PLUS(StringResources.SHARE_GOOGLE_PLUS),
	FACEBOOK(StringResources.SHARE_FACEBOOK);

	private final int labelResId;

	private SocialPlatform(final int labelResId) {
		this.labelResId = labelResId;
	}

	public final String getLabel(final Context context) {
		return context.getString(labelResId);
	}
}
