/*
 * Five speed levels, each with an integer value from 0 to 4 and a label string resource. fromValue
 * finds a level by its value and falls back to MIDDLE, so 7 gives MIDDLE. isFasterThan compares
 * the values.
 */
package com.galnotia.games.library.speed;

import android.content.Context;

import com.galnotia.games.library.StringResources;

public enum Speed {
	VERY_SLOW(0, StringResources.SPEED_VERY_SLOW),
	SLOW(1, StringResources.SPEED_SLOW),
	MIDDLE(2, StringResources.SPEED_MIDDLE),
	FAST(3, StringResources.SPEED_FAST),
	VERY_FAST(4, StringResources.SPEED_VERY_FAST)
	;
	
	public static final Speed DEFAULT = MIDDLE;
	
	private final int value;
	private final int labelResId;
	
	private Speed(final int value, final int labelResId) {
		this.value = value;
		this.labelResId = labelResId;
	}

	public static Speed fromValue(int value) {
		Speed result = MIDDLE;
		
		// Each value belongs to exactly one level, so the scan stops at the first match. values()
		// builds a fresh array on every call.
		for(int iSpeed = values().length; --iSpeed>=0;) {
			if (values()[iSpeed].getValue() == value) {
				result = values()[iSpeed];
				break;
			}
		}
		
		return result;
	}

	public int getValue() {
		return this.value;
	}

	public String getLabel(final Context context) {
		return context.getString(this.labelResId);
	}

	public boolean isFasterThan(final Speed speed) {
		return this.value > speed.value;
	}
}
