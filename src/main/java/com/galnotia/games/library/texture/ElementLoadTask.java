/*
 * Loads one layer of a ThreadedTexturePack by finding the index whose layer equals the element and
 * asking the owner to load that slot, without a listener.
 */
package com.galnotia.games.library.texture;

import com.galnotia.games.pack.PackLayer;

final class ElementLoadTask implements Runnable
{

    final ThreadedTexturePack owner;
    private final PackLayer              element;
    private final ElementListener listener;

    ElementLoadTask(final ThreadedTexturePack owner, final PackLayer element)
    {
        this.owner = owner;
        this.element = element;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        // Recherche l'index de l'élément
        final int size = owner.getLayers().length;
        // There is no break, so every equal layer is loaded, and an element that is not in the
        // pack loads nothing.
        for (int idx=0; idx<size; idx++)
        {
            if (element.equals(owner.getLayers()[idx]))
            {
                // Charge l'élément à l'index spécifié
                owner.loadElementAt(idx, element, listener);
            }
        }


    }

}
