/*
 * Extends PlayerState with a Google Play Games Participant, a linked next player, a display name,
 * a key and a GameSnapshot callback, plus hooks for results and connection.
 */
package com.galnotia.games.thenumbersmachine;

import com.google.android.gms.games.multiplayer.Participant;

interface MultiplayerPlayer extends PlayerState {

	boolean isUnlocked(final BattleNotice achievement);

	Participant getParticipant();

	MultiplayerPlayer getNext();

	GameSnapshot getListener();

	String getKey();

	void handleResult(final Participant player, final FormulaDefinition grid,
		final Difficulty difficulty);

	void setName(final String displayName);

	String getDisplayName();

	void setCallback(final GameSnapshot callback);

	void onConnected();
}
