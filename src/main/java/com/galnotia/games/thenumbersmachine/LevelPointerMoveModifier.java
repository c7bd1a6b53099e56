/*
 * A 2.5-second eased step for a LevelPointer from its A() value to endX, with its B() value as
 * both start and end.
 */
package com.galnotia.games.thenumbersmachine;

final class LevelPointerMoveModifier extends org.andengine.c.a.m {

	final LevelPointer pointer;

	LevelPointerMoveModifier(final LevelPointer pointer, final LevelPointer listener, final float endX) {
		super(2.5F,
				listener.A(), endX,
				listener.B(), listener.B(),
				listener, LevelPointer.defaultEaseFunction);

		this.pointer = pointer;
	}
}
