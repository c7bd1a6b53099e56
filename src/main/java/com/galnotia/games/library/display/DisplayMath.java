package com.galnotia.games.library.display;

/**
 * Display Mathematics.
 * 
 */
final class DisplayMath {

	/**
	 * Start position centering an element of the given size in the first half of the dimension.
	 */
	static float halfCenterOffset(final int dimension, final float scale) {
		// Centres an element within the first half. For example, a dimension of 800 and a size of
		// 100 give (400 - 100) / 2 = 150.
		return (dimension / 2.0F - scale) / 2.0F;
	}

	/**
	 * Start position centering an element of the given size in the second half of the dimension.
	 */
	static float halfCenterOffsetPlus(final int dimension, final float scale) {
		// Adds half the dimension to the first-half result. For example, 800 and 100 give 150 +
		// 400 = 550.
		return (dimension / 2.0F - scale) / 2.0F + dimension / 2.0F;
	}
}
