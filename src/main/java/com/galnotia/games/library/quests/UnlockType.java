/*
 * Three levels with no fields. The scoring in BallType gives any level other than easy or normal
 * the reaction it gives a hard one.
 */
package com.galnotia.games.library.quests;

/**
 * How hard an achievement is to unlock.
 */
public enum UnlockType {
	EASY_TO_UNLOCK,
	NORMAL_TO_UNLOCK,
	HARD_TO_UNLOCK
}
