/*
 * Three values with no fields, ordered from hidden through revealed to unlocked, with ordinals 0
 * to 2.
 */
package com.galnotia.games.library.quests;

/**
 * Display state of an achievement sprite.
 */
public enum AchievementStatus {
	ACHIEVEMENT_HIDDEN,
	ACHIEVEMENT_REVEALED,
	ACHIEVEMENT_UNLOCKED
}
