/*
 * Thrown by getTexture when no image layer equals the element; the message names the element and
 * the pack.
 */
package com.galnotia.games.library.texture;

import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

public final class MissingElementException
    extends TexturePackException
{
    public MissingElementException(final PackLayer pElement, final PackSpec pPack)
    {
        super("L'élément " + pElement.toString() + " n'est pas une image ou n'existe pas dans le pack "
                + pPack.getName());
    }
}
