package com.galnotia.games.library.texture;

import com.galnotia.games.pack.LayerSource;

/**
 * Permet d'être notifié du chargement du pack graphique d'un modèle
 */
public interface PackListener extends ElementListener
{
    /**
     * Called once at the start of a whole-pack load, before any element.
     */
    public abstract void onLoaded (final LayerSource pPack);

    /**
     * Called on the calling thread after the whole-pack load has finished.
     */
    public abstract void onPackLoaded();
}
