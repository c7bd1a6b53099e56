package com.galnotia.games.library.texture;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.pack.PackSpec;

/**
 * Sélecteur d'activation d'un nouveau jeu de couches (pack)
 * <p>
 * La variante est constituée par le passage d'un des packs à un autre.
 */
public final class TexturePackSelector
{
    /**
     * One texture manager per pack, in the same order as the packs given.
     */
    private final ElementTextureProvider[]   managers;
    private transient ElementTextureProvider current;


    public TexturePackSelector(AbstractGalnotiaGameActivity activity, PackSpec[] pPacks)
    {
        final int size = pPacks.length;
        managers = new ElementTextureProvider[size];
        for (int j=0; j<size; j++)
        {
            managers[j] = new ThreadedTexturePack(activity, pPacks[j]);
        }

        // Sélectionne le premier pack par défaut
        current = managers[0];
    }


    /**
     * Permet de sélectionner un autre pack de couche, cela consiste à définir une nouvelle variante à utiliser (customisation).
     * Si la couche sélectionnée n'existe pas, aucun changement n'est effectué et null est retourné
     *
     * @param pName Pack à sélectionner
     * @return Instance du gestionnaire de textures qui doit donc correspondre à la couche souhaitée
     * @see TexturePackManager
     * @see ElementTextureProvider
     */
    public final ElementTextureProvider selectPack (final PackSpec pName)
    {
        // Asking for the current pack returns it straight away.
        if (!current.getPack().equals(pName))
        {
            // Cherche à sélectionner un autre pack équipable
            for (int i = managers.length; --i >= 0 ;)
            {
                if (managers[i].getPack().equals(pName))
                {
                    current = managers[i];
                    return current;
                }
            }

            // Unknown pack: the current one stays as it was.
            return null;
        }
        else
        {
            return current;
        }

    }
}
