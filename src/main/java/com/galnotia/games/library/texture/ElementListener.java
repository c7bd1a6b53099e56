package com.galnotia.games.library.texture;

import com.galnotia.games.pack.PackLayer;

/**
 * Permet d'être notifié du chargement d'un élément
 */
public interface ElementListener
{
    /**
     * onElementLoading comes before a load attempt and onElementLoaded after it.
     */
    public abstract void onElementLoading (final PackLayer pElement);
    public abstract void onElementLoaded (final PackLayer pElement);
}
