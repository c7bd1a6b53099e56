package com.galnotia.social.action;

import android.content.Context;

/**
 * Social helper shared by the activities of a game: each new activity binds it to itself.
 */
public final class DelegatingAction {

	private Context context;

	public void setContext(final Context context) {
		this.context = context;
	}
}
