package com.galnotia.games.library.quests;

/**
 * Interface d'un classement du jeu.
 */
public interface LeaderboardSource extends OutcomeRuleSource {

}
