package com.galnotia.games.library;

import android.os.Build;

/**
 * Constants about the device and shared value sets.
 */
public interface DeviceConstants {

	/**
	 * True from Android 4.4 (KitKat, API 19) on.
	 */
	boolean isApi19OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	/**
	 * The two values of a boolean option, false first.
	 */
	Object[] booleanValues = { Boolean.FALSE, Boolean.TRUE };

}
