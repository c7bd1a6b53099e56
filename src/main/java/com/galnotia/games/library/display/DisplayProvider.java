/*
 * Gives access to the DisplayHelper that holds screen sizes and positions.
 */
package com.galnotia.games.library.display;

public interface DisplayProvider {

	DisplayHelper getDisplayHelper();
}
