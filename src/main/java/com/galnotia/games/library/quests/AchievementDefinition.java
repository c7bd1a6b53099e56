package com.galnotia.games.library.quests;

import android.content.Context;

/**
 * Définition d'un succès : identifiant et titre lus dans les ressources, points, difficulté et
 * visibilité.
 */
public interface AchievementDefinition {

    /**
     * Renvoyer les points que rapporte le succès.
     */
    int getPoints();

    /**
     * Renvoyer le titre du succès.
     */
    String getTitle(Context context);

    /**
     * Renvoyer la chaîne qui décrit le succès auprès des services de jeu (son identifiant).
     */
    String getDescription(Context context);

    /**
     * Renvoyer la difficulté d'obtention du succès.
     */
    UnlockType getUnlockType();

    /**
     * Renvoyer la visibilité du succès avant son obtention.
     */
    Visibility getVisibility();

}
