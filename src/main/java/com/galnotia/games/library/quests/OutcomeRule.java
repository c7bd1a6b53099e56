package com.galnotia.games.library.quests;

/**
 * Decides which of two scores wins, the higher or the lower.
 */
public enum OutcomeRule {

    /**
     * Le joueur ou le groupe de joueurs ayant le meilleur score est déclaré vainqueur.
     */
    PLAYER_WIN_WITH_GREATER_SCORE,

    /**
     * Le joueur ou le groupe de joueurs ayant le moins bon score est déclaré vainqueur.
     */
    PLAYER_WIN_WITH_LOWER_SCORE,

}
