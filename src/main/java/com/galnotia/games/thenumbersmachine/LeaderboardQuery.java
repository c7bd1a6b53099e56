/*
 * Holds one player's entry for a leaderboard scope and a difficulty slot. The scope and slot are
 * fixed at construction, while both name fields stay mutable and have to be filled in by the
 * caller before they are read.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Classe permettant de conserver les informations d'un joueur pour un jeu et
 * une difficulté.
 */
final class LeaderboardQuery {

	/** Jeu concerné */
	final LeaderboardScope game;

	/** Slot où s'inscrit le joueur */
	final Difficulty slot;

	/** Prénom du joueur */
	String firstName;

	/** Nom de famille du joueur */
	String lastName;

	/**
	 * Constructeur.
	 * 
	 * @param game
	 *            Jeu concerné
	 * @param slot
	 *            Slot où s'inscrit le joueur
	 */
	LeaderboardQuery(LeaderboardScope game, Difficulty slot) {
		// Names start null until they are filled in.
		super();

		this.game = game;
		this.slot = slot;

		firstName = null;
		lastName = null;
	}
}
