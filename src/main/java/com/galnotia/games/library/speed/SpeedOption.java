/*
 * Presents a Speed as a TrackedItem. The label and summary are fixed string resources, it is
 * always enabled with a duration of 1, and its value is the wrapped speed's localized label, read
 * from the activity on each call.
 */
package com.galnotia.games.library.speed;

import android.app.Activity;

import com.galnotia.games.library.StringResources;
import com.galnotia.social.action.TrackedItem;

public final class SpeedOption implements TrackedItem {
	private final Activity activity;
	private final Speed speed;
	
	public SpeedOption(final Activity activity, final Speed speed) {
		super();
		this.activity = activity;
		this.speed = speed;
	}

	@Override
	public String getLabel() {
		return this.activity.getString(StringResources.SPEED_OPTION_LABEL);
	}

	@Override
	public String getSummary() {
		return this.activity.getString(StringResources.SPEED_OPTION_SUMMARY);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public long getDuration() {
		return 1;
	}

	@Override
	public String getValue() {
		return this.speed.getLabel(this.activity);
	}
}
