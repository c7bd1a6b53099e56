/*
 * Interface with a single onReady method that takes no arguments and returns nothing.
 */
package com.galnotia.games.library.snapshot;

public interface Callback {
	void onReady();
}
