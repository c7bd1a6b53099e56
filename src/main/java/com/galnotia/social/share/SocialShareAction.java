/*
 * Turns a share target into a tracked item, resolving its strings through the activity each time a
 * getter is called.
 */
package com.galnotia.social.share;

import android.app.Activity;

import com.galnotia.games.library.StringResources;
import com.galnotia.social.action.TrackedItem;

/**
 * Tracked action for a finished share: "share" as label, the target's name as summary and its
 * share id as value.
 */
public final class SocialShareAction implements TrackedItem {
	private final Activity activity;
	private final ShareTarget target;

	public SocialShareAction(final Activity activity, final ShareTarget target) {
		super();
		this.activity = activity;
		this.target = target;
	}

	/**
	 * Always enabled, so every finished share is tracked.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * The label is the same for every target; only the summary and the value change with the
	 * target.
	 */
	@Override
	public String getLabel() {
		return this.activity.getString(StringResources.SHARE);
	}

	@Override
	public String getSummary() {
		return this.activity.getString(this.target.getDescriptionRes());
	}

	@Override
	public String getValue() {
		// The title of a share target is its share id, a number, not a string resource.
		return Integer.toString(this.target.getTitleRes());
	}

	/**
	 * The fixed duration of 1 becomes the event value of every share event.
	 */
	@Override
	public long getDuration() {
		return 1;
	}
}
