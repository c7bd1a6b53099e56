/*
 * Describes one level in a linked sequence, reached through getNext and getParent. It provides
 * difficulty-dependent bounds, counts, scores, names and per-position entries, and isLast marks
 * the end of the sequence.
 */
package com.galnotia.games.thenumbersmachine;

interface LevelProvider {

	LevelProvider getNext();

	int getMaxFor(final Difficulty difficulty);

	int getMinFor(final Difficulty difficulty);

	boolean isLast();

	SlotState getPlayerAt(final int position, final Difficulty difficulty);

	String getName(final Difficulty difficulty);

	String getLabel(final Difficulty difficulty);

	Operator getResult(final CellBarType entry, final Difficulty difficulty);

	int getTotalFor(final Difficulty difficulty);

	int getScoreFor(final Difficulty difficulty);

	LevelProvider getParent();

	int getCountAt(final int position, final Difficulty difficulty);

	int getIndexAt(final int position, final Difficulty difficulty);

	int getNumber();

	int getCountFor(final Difficulty difficulty);

	CellBarType getEntry(final int position, final Difficulty difficulty);

	int getLevelCount(final Difficulty dif);

	boolean isLastChance();
}
