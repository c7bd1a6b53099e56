/*
 * Three save states: outdated, up to date, and to save.
 */
package com.galnotia.games.thenumbersmachine;

public enum SaveState
{
	OUTDATED,
	UP_TO_DATE,
	TO_SAVE;
}
