/*
 * Ranks a player by victories, each rank with a code, a label resource and a victory threshold of
 * 0, 1, 10, 25 or 50.
 */
package com.galnotia.games.thenumbersmachine;

enum PlayerRank {
	
	/**
	 * Aucun
	 */
	NONE(0,R.string.label_none,0),
	
	/**
	 * Débutant
	 */
	BEGINNER(1,R.string.label_beginner,1),
	
	/**
	 * Apprenti
	 */
	APPRENTICE(2,R.string.label_apprentice,10),
	
	/**
	 * Expert
	 */
	EXPERT(3,R.string.label_expert,25),
	
	/**
	 * Maître
	 */
	MASTER(4,R.string.label_master,50);
	
	/**
	 * The victoryCount argument is kept in hierarchy.
	 */
	private PlayerRank(final int code,final int labelRes,final int victoryCount) {
		this.code=code;
		this.labelRes=labelRes;
		this.hierarchy=victoryCount;
	}
	
	private final int code;
	private final int labelRes;
	private final int hierarchy;
	
}
