/*
 * An immutable width and height pair implementing Dimensions, which ImageScaler returns as the
 * result of its size computations.
 */
package com.galnotia.games.library.scaling;

public final class Size implements Dimensions {
	private final int width;
	private final int height;
	
	public Size(final int width, final int height) {
		super();
		this.width = width;
		this.height = height;
	}
	
	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}
}
