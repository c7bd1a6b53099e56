package com.galnotia.games.thenumbersmachine;

/**
 * Handling on the game bar list.
 * 
 *
 */
final class BarHandler extends EntryList {
	/**
	 * Constructor.
	 */
	public BarHandler() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	protected String getTagName() {
		// This tag must stay distinct from the "bo" of BoardHandler and other lists so the two
		// lists can be told apart when read back.
		return "ba";
	}

}
