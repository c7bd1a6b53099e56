/*
 * Declares only two values with no fields or behaviour: ACCOMPLISHED has ordinal 0 and REVEALED
 * has ordinal 1.
 */
package com.galnotia.games.library.quests;

/**
 * Change of an achievement's state.
 */
public enum AchievementEvent {
	ACCOMPLISHED,
	REVEALED
}
