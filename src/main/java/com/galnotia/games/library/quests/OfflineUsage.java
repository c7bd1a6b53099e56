package com.galnotia.games.library.quests;

/**
 * Enumération des manières dont un objet est utilisé par le client et stocké hors ligne.
 */
public enum OfflineUsage {

    /**
     * Utilisé par le client et stocké hors ligne.
     */
    USED_BY_CLIENT_AND_STORE_OFFLINE,

    /**
     * Utilisé par le client et non stocké hors ligne.
     */
    USED_BY_CLIENT_AND_NOT_STORE_OFFLINE,

    /**
     * Non utilisé par le client et stocké hors ligne.
     */
    NOT_USED_BY_CLIENT_AND_STORE_OFFLINE,

    /**
     * Non utilisé par le client et non stocké hors ligne.
     */
    NOT_USED_BY_CLIENT_AND_NOT_STORE_OFFLINE

}
