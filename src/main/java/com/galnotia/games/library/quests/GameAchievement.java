package com.galnotia.games.library.quests;

/**
 * Succès du jeu suivi par le gestionnaire des succès.
 */
public interface GameAchievement extends AchievementDefinition {

}
