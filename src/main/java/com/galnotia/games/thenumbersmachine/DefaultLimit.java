package com.galnotia.games.thenumbersmachine;

/**
 * Level provider with a count of 999, no parent or next level, and always enabled and active.
 */
abstract class DefaultLimit implements com.galnotia.games.thenumbersmachine.LevelProvider {

	@Override
	public final int getCount() {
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
	public final boolean isEnabled() {
		return true;
	}
	@Override
	public final boolean isActive() {
		return true;
	}

}
