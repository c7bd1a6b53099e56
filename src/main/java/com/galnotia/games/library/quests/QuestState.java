package com.galnotia.games.library.quests;

/**
 * Enumération définissant les états possibles pour un quête sur le Google Play Service.
 */
public enum QuestState {

    /**
     * Ce quête n'est pas encore ouvert.
     */
    UPCOMING,

    /**
     * Ce quête est ouvert.
     */
    OPEN,

    /**
     * L'utilisateur a accepté ce quête.
     */
    ACCEPTED,

    /**
     * Ce quête a expiré.
     */
    EXPIRED,

    /**
     * Ce quête est terminé.
     */
    COMPLETED,

    /**
     * Ce quête a échoué.
     */
    FAILED;

    /** Convertir le code numérique d'état de quête du Google Play Service en objet */
    public static QuestState fromCode(int value) {
        QuestState questState = null;

        if (3 == value) {
            questState = ACCEPTED;
        }
        else if (4 == value) {
            questState = COMPLETED;
        }
        else if (5 == value) {
            questState = EXPIRED;
        }
        else if (6 == value) {
            questState = FAILED;
        }
        else if (2 == value) {
            questState = OPEN;
        }
        else if (1 == value) {
            questState = UPCOMING;
        }

        return questState;
    }

}
