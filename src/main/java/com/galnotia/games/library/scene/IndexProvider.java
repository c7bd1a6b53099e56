/*
 * BaseScene takes this from an entering child as its pending index.
 */
package com.galnotia.games.library.scene;

public interface IndexProvider {
	int getPendingIndex();
}
