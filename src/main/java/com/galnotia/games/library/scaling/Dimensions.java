/*
 * A read-only width and height, implemented by Size and read by ImageScaler.
 */
package com.galnotia.games.library.scaling;

public interface Dimensions {
	int getWidth();
	int getHeight();
}
