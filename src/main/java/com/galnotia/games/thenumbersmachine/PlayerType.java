package com.galnotia.games.thenumbersmachine;

/**
 * Type des joueurs.
 */
public enum PlayerType {

	/**
	 * Player types: local human, online human and local AI.
	 */
	LOCALE_HUMAN,

	ONLINE_HUMAN,

	LOCALE_AI;

}
