/*
 * Matches only LevelPointerMoveModifier instances; LevelPointer passes it before each move.
 */
package com.galnotia.games.thenumbersmachine;

final class LevelPointerMoveFilter implements org.andengine.c.a.k {

	@Override
	public final boolean a(Object modifier) {

		return modifier instanceof LevelPointerMoveModifier;
	}
}
