/*
 * Three values with no fields; only the third one joins hiding with a display of progress.
 */
package com.galnotia.games.library.quests;

/**
 * Whether an achievement shows before it is unlocked; a hidden and progressive one shows its
 * progress once revealed.
 */
public enum Visibility {
	VISIBLE,
	HIDDEN,
	HIDDEN_AND_PROGRESSIVE
}
