/*
 * Holds the current context and turns game moments into device feedback: short vibration patterns
 * for signals, and a long toast with the app label and version for the credits.
 */
package com.galnotia.social.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.widget.Toast;

/**
 * Social helper shared by the activities of a game: each new activity binds it to itself, and the
 * game's moments (a medal, the hidden keyhole, the end of the credits) are signalled through it.
 */
public final class DelegatingAction {

	private static final long SIGNAL_MILLIS = 80;

	/**
	 * Replaced by every setContext call; each method below reads it, so setContext must run first.
	 */
	private Context context;

	public void setContext(final Context context) {
		this.context = context;
	}

	/** A short vibration of the device. */
	public void signal() {
		vibrate(0, SIGNAL_MILLIS);
	}

	/** Two signals, for the hidden keyhole. */
	public void unlockKeyhole() {
		// The pattern 0, 80, 80, 80 means no delay, 80 ms on, 80 ms off, then 80 ms on.
		vibrate(0, SIGNAL_MILLIS, SIGNAL_MILLIS, SIGNAL_MILLIS);
	}

	/** Vibrates the device by the pattern (pauses and vibrations in turn), once. */
	private void vibrate(final long... pattern) {
		final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// A repeat index of -1 plays the pattern once instead of looping.
			vibrator.vibrate(pattern, -1);
		}
	}

	/** Names the game and its version, at the end of the closing credits. */
	public void showCredits() {
		String version = "";
		try {
			// A space separates the version from the label; NameNotFoundException is caught, so
			// the toast is shown either way.
			version = " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
		}
		Toast.makeText(context, context.getApplicationInfo().loadLabel(context.getPackageManager()) + version, Toast.LENGTH_LONG).show();
	}
}
