/*
 * Describes the message shown for a locked feature: no particular mood, no icon, and -1 for both
 * rows and span count. The text is the feature's detailed text, or the generic "feature is not
 * available" string when no feature was given.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

final class LockedFeatureInfo extends SizeSpec {

	private final MachineAchievement feature;

	public LockedFeatureInfo(final MachineAchievement name) {
		feature = name;
	}

	@SuppressWarnings("static-method")
	@Override
	final Mood getSource() {
		return Mood.NO_PARTICULAR_MOOD;
	}

	@Override
	final int getRows() {
		return -1;
	}

	@Override
	final int getSpanCount() {
		return -1;
	}

	@Override
	final ButtonKind getIcon() {
		return null;
	}

	@Override
	final String getText(final Context context) {
		return feature == null ? context.getString(R.string.label_the_feature_is_not_available) : feature.getDetailedText(context);
	}

}
