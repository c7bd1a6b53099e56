/*
 * Splash progress bar: reset sets how many layers to expect and empties the fill, then each
 * increment grows the fill in proportion to count over max.
 */
package com.galnotia.games.library.level;

/**
 * Bar of the splash that fills as the layers of a pack load: a rectangle holding a fill
 * rectangle whose width is the share of layers loaded.
 */
final class ProgressBar extends org.andengine.c.c.b {

	private final org.andengine.c.c.b fill;

	private int count;

	private int max;

	ProgressBar(final float width, final float height, final org.andengine.opengl.d.e vertexBufferManager) {
		super(0.0F, 0.0F, width, height, vertexBufferManager);
		this.fill = new org.andengine.c.c.b(0.0F, 0.0F, 0.0F, height, vertexBufferManager);
		b(this.fill);
	}

	/**
	 * Empties the bar for a load of the given number of layers.
	 */
	void reset(final int max) {
		this.max = max;
		this.count = 0;
		this.fill.c(0.0F);
	}

	/**
	 * One more layer is loaded.
	 */
	void increment() {
		this.count++;
		// With max 4, the first increment passes m_() times 1 over 4, a quarter; reset must run
		// first with max above zero.
		this.fill.c(m_() * this.count / this.max);
	}

	/**
	 * Gives the fill its colour, a blue that stands out from the grey of the bar.
	 */
	void resetFillColor() {
		this.fill.a(0.2F, 0.5F, 0.9F);
	}

}
