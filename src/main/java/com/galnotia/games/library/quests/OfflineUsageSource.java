package com.galnotia.games.library.quests;

/**
 * Interface d'un objet indiquant son usage hors ligne.
 */
public interface OfflineUsageSource extends Source {

    /**
     * Renvoyer mde quelle manière l'objet doit être considéré hors-ligne.
     */
    OfflineUsage getOfflineUsage();

}
