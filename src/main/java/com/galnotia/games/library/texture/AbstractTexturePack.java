package com.galnotia.games.library.texture;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

import java.util.ArrayList;
import java.util.List;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Associe à chaque élément image d'un pack la région de texture correspondante.
 */
abstract class AbstractTexturePack
    implements ElementTextureProvider
{

    protected final BaseGameActivity activity;
    private final PackSpec                        pack;
    private final PackLayer[]                     elements;
    protected final org.andengine.opengl.c.c.b[]         textures;

    // Indique si l'ensemble des textures du pack a été chargé
    private transient boolean loaded;

    /**
     * Only the image layers are kept; the texture array matches them index by index.
     */
    public AbstractTexturePack (final BaseGameActivity activity, final PackSpec pack)
    {
        this.activity = activity;
        this.pack = pack;
        // Everything below uses the index from this filtered list, not the layer's position in the
        // pack.
        this.elements = filterLoadable(pack);
        this.textures = new org.andengine.opengl.c.c.b[elements.length];
    }

    /**
     * Synchronized because loading runs on worker threads while the flag is read from other
     * threads.
     */
    protected final synchronized void setLoaded (final boolean pLoaded)
    {
        loaded = pLoaded;
    }

    @Override
    public final org.andengine.opengl.c.c.b getTexture(final PackLayer pElement) throws MissingElementException
    {
        // Linear search by equals; with duplicate layers the first match wins. Returns null when
        // the element is known but not yet loaded.
        final PackLayer[] pElements = elements;
        for (int i=0; i<pElements.length; i++)
        {
            if (pElements[i].equals(pElement)) return textures[i];
        }

        throw new MissingElementException(pElement, pack);
    }

    /**
     * Retire de la liste des éléments d'un pack les éléments qui ne font pas partie des images
     *
     * @param pPack Pack dont il faut filtrer la liste des éléments
     * @return Tableau des éléments d'images
     */
    private static PackLayer[] filterLoadable (final PackSpec pPack)
    {
        int count = 0;
        final List<PackLayer> filteredList = new ArrayList<PackLayer>();
        for (final PackLayer element : pPack.getLayers())
        {
            if (element.getFormat().isImage())
            {
                filteredList.add(element);
                count ++;
            }
        }

        // count always equals the list size, so toArray fills the array exactly.
        return filteredList.toArray(new PackLayer[count]);
    }

    @Override
    public final PackLayer[] getLayers ()
    {
        return elements;
    }

    @Override
    public final PackSpec getPack ()
    {
        return pack;
    }

    /**
     * Clears both the internal and the external cache folders of the activity.
     */
    final void clearCaches ()
    {
        AdsUtils.clearCacheDir(activity);
        AdsUtils.clearExternalCacheDir(activity);
    }
}
