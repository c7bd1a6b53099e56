package com.galnotia.games.library.callbacks;

import android.content.Intent;

/**
 * Prise en charge du retour lors du déclenchemen d'une activité pour récupérer un résultat.
 */
public interface ActivityResultHandler {
    /**
     * Prise en charge du retour.
     * @param requestCode       Contexte de la demande ; elle est libre pour l'utilisateur de l'appel.
     * @param resultCode        Status du retour d'activité.
     * @param intent            Résultat de l'activité.
     * @return                  "true" si l'appel été reçu, "false" sinon.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * Libération des ressources occupées par ce gestionnaire de retour d'événement lors du déclenchemnt d'une activité.
     */
    void dispose();
}
