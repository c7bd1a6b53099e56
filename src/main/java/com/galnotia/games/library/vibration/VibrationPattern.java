package com.galnotia.games.library.vibration;

/**
 * 
 * Create a Vibration Pattern.
 * Each pattern is representing :
 * - the pause duration
 * - vibration duration
 * - optional second pause duration
 * - optional second vibration duration
 * and so on.
 * 
 * 
 * 
 */
public interface VibrationPattern {

	/**
	 * Timing arrays in pause, vibrate, pause, vibrate order, starting with no initial pause.
	 */
	long[] SHORT_PATTERN = new long[] { 0, 2, 1, 1 };

	long[] LONG_PATTERN = new long[] { 0, 1, 1, 1 };

	/**
	 * 
	 * @return Identifiable type
	 * 
	 */
	Identifiable getType();

	/**
	 * 
	 * @return Pause duration between two patterns.
	 * 
	 */
	float getDelay();

	/**
	 * 
	 * @return Vibration duration between two pauses.
	 * 
	 */
	float getDuration();

	/**
	 * 
	 * @return Number of repetition for the vibration
	 * 
	 */
	int getRepeat();

	/**
	 * 
	 * @return The power of the vibration.
	 * 
	 */
	float getIntensity();

	/**
	 * 
	 * @param power
	 *            The power of the vibration.
	 * 
	 * @return The full pattern array
	 * 
	 */
	long[] getPattern(final float power);

	/**
	 * 
	 * @return The priority of this pattern.
	 * 
	 */
	byte getPriority();

	/**
	 * 
	 * @return If the pattern is enabled.
	 * 
	 */
	boolean isEnabled();

	/**
	 * Volume of the sound on the left, 0 to 1.
	 */
	float getLeftVolume();

	/**
	 * Volume of the sound on the right, 0 to 1.
	 */
	float getRightVolume();

	/**
	 * Playback rate of the sound, 1 for its normal speed.
	 */
	float getRate();

	/**
	 * Times the sound plays again after the first, -1 for ever.
	 */
	int getLoopCount();
}
