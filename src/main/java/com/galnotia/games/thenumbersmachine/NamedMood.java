/*
 * Immutable pairing of a name string with a Mood, both set once at construction and read through
 * getters.
 */
package com.galnotia.games.thenumbersmachine;

final class NamedMood {
	private final String name;
	private final Mood mood;

	NamedMood(final String name, final Mood mood) {
		this.name = name;
		this.mood = mood;
	}

	final String getName() {
		return this.name;
	}

	final Mood getMood() {
		return this.mood;
	}
}
