package com.galnotia.games.library.callbacks;

import com.google.android.gms.games.request.OnRequestReceivedListener;

/**
 * Listener pour les demande de jeu envoyées à un joueur d'un autre joueur.
 */
public interface RequestReceivedListener extends OnRequestReceivedListener {
    /**
     * Notification du listener que la liste des demandes de jeu a changé.
     */
    void onRequestsChanged();
}
