/*
 * Per-player access to LED indicators, protection shield, name and cell locking.
 */
package com.galnotia.games.thenumbersmachine;

interface PlayerState {

	void lockCells(final int count, final boolean safe);

	LedIndicator getTop();

	String getDisplayName();

	ProtectionShield getMode2();

	LedIndicator getBottom();
}
