package com.galnotia.games.library.quests;

import android.content.Context;

/**
 * Interface d'un objet défini auprès des services de jeu (classement, événement).
 */
public interface Source {

    /**
     * Renvoyer le libellé de l'objet, lu dans les ressources du contexte.
     */
    String getLabel(Context context);

}
