/*
 * Multiplayer player that submits an AdversaryMessage under one or more ids.
 */
package com.galnotia.games.thenumbersmachine;

interface ScoreSubmitter extends MultiplayerPlayer {

	int submitScore(final AdversaryMessage message, final String... id);
}
