/*
 * Holds static helpers only, and the private constructor keeps the class from being instantiated.
 */
package com.galnotia.games.library.widget;

import java.util.Arrays;

/**
 * Helpers for arrays of long.
 */
public final class LongArrays {

	private LongArrays() {
	}

	/**
	 * @return A new array of the given length with every slot set to the value.
	 */
	public static long[] filled(final int length, final long value) {
		// A negative length throws NegativeArraySizeException here, before any fill takes place.
		final long[] result = new long[length];
		Arrays.fill(result, value);
		return result;
	}

}
