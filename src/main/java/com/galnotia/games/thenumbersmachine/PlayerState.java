package com.galnotia.games.thenumbersmachine;

/**
 * Player state made of a top and bottom panel, an id and a shield.
 */
interface PlayerState {

	void setFlag(final int flag, final boolean enabled);

	LedIndicator getTop();

	String getId();

	ProtectionShield getMode2();

	LedIndicator getBottom();
}
