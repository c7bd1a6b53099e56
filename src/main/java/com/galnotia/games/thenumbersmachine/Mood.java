/*
 * Moods attached to messages, such as the sad mood of a refused formula change.
 */
package com.galnotia.games.thenumbersmachine;

public enum Mood
{
	VERY_HAPPY_MOOD,
	HAPPY_MOOD,
	NO_PARTICULAR_MOOD,
	SAD_MOOD,
	SURPRISINGLY_MOOD,
	NEUTRAL_MOOD,
	MOCK_MOOD;
}
