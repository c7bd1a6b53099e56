package com.galnotia.games.thenumbersmachine;

// A side: top, bottom, left or right.
enum Side {
	
	/**
	 * Order of constants is their ordinal.
	 */
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;
}
