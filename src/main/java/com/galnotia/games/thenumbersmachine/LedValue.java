/*
 * Maps a count of results to a gauge state made of a sprite frame and a visibility flag. Because
 * fromCount clamps any int, callers can pass raw counters.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Level of a bonus or malus LED gauge: the number of results sent since the last reward. The
 * gauge sprite has four frames; frame 0 is the full gauge, shown by LED_VALUE_4 and while an
 * empty gauge blinks, so LED_VALUE_0 uses it unlit.
 */
enum LedValue {
	LED_VALUE_0(0, 0, false),
	LED_VALUE_1(1, 1, true),
	LED_VALUE_2(2, 2, true),
	LED_VALUE_3(3, 3, true),
	LED_VALUE_4(4, 0, true);

	/** Number of results the gauge counts. */
	final int count;
	/** Frame of the gauge sprite. */
	final int shift;
	/** Whether the gauge sprite is shown. */
	final boolean lit;

	LedValue(final int count, final int shift, final boolean lit) {
		this.count = count;
		this.shift = shift;
		this.lit = lit;
	}

	/** The level for a count, held within the gauge. */
	static LedValue fromCount(final int count) {
		final LedValue[] values = values();
		// Clamping sends negatives to LED_VALUE_0 and anything above 4, such as 7, to LED_VALUE_4;
		// it relies on declaration order matching count.
		return values[Math.max(0, Math.min(count, values.length - 1))];
	}
}
