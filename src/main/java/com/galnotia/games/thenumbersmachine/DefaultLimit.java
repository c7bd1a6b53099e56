package com.galnotia.games.thenumbersmachine;

/**
 * Level provider with a number of 999, no parent or next level, always the last level and the last chance.
 */
abstract class DefaultLimit implements com.galnotia.games.thenumbersmachine.LevelProvider {

	@Override
	public final int getNumber() {
		return 999;
	}
	@Override
	public final LevelProvider getParent() {
		return null;
	}
	@Override
	public final LevelProvider getNext() {
		return null;
	}
	@Override
	public final boolean isLast() {
		return true;
	}
	@Override
	public final boolean isLastChance() {
		return true;
	}

}
