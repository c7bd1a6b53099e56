package com.galnotia.games.thenumbersmachine;

/**
 * Handling on the game board list.
 *
 */
final class BoardHandler extends EntryList {

	/** {@inheritDoc} */
	@Override
	protected String getTagName() {
		// Distinct from BarHandler's "ba"; changing it alters the tag written for the list.
		return "bo";
	}

}
