package com.galnotia.games.library.quests;

import android.content.Context;

/**
 * Interface d'un objet indiquant son usage hors ligne.
 */
public interface OfflineUsageSource extends Source {

    /**
     * Renvoyer mde quelle manière l'objet doit être considéré hors-ligne.
     */
    OfflineUsage getOfflineUsage();

    /**
     * Renvoyer la description de l'objet.
     */
    String getDescription(Context context);

}
