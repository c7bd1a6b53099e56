package com.galnotia.games.library.quests;

/**
 * Succès tel que le jeu le déclare dans son catalogue.
 */
public interface AchievementInfo extends GameAchievement {

}
