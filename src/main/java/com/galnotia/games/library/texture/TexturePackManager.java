package com.galnotia.games.library.texture;

import com.galnotia.games.pack.LayerSource;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

/**
 * Loads and unloads a pack's textures, either all at once or one element at a time.
 */
public interface TexturePackManager
    extends LayerSource
{
    /**
     * Charge d'un coup l'ensemble des éléments filtrés du pack
     *
     * @param pListener Observateur du chargement des éléments qui peut être null (aucune notification ne sera alors réalisée)
     */
    abstract void loadAll (final PackListener pListener);

    /**
     * Charge d'un coup un seul élément graphique identifié
     *
     * @param pElement Elément graphique dont on souhaite charger la texture
     */
    abstract void loadElement (final PackLayer pElement);

    /**
     * Permet de vider la texture d'un seul élément graphique du pack.
     *
     * @param pElement Elément graphique dont on souhaite vider la texture
     */
    abstract void unloadElement (final PackLayer pElement);

    /**
     * Permet de vider d'un seul coup tous les éléments graphiques d'un pack
     */
    abstract void unloadAll ();

    /**
     * The pack these textures come from.
     */
    abstract PackSpec getPack();
}
