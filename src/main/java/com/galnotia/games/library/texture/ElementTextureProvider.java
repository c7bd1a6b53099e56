package com.galnotia.games.library.texture;

import com.galnotia.games.pack.PackLayer;

/**
 * Textures come back indexed by element; an element that is not an image of the pack throws.
 */
public interface ElementTextureProvider
        extends TexturePackManager
{
    /**
     * Permet de récupérer la région associée à l'élément spécifié
     * <p>
     * Retournera null si la région n'a pas encore été chargée
     *
     * @param pElement Elément de pack dont on souhaite récupérer la région
     * @return Région associée ou null si elle n'a pas été chargée
     * @throws MissingElementException si l'élément n'est pas une image du pack
     */
    abstract org.andengine.opengl.c.c.b getTexture(final PackLayer pElement) throws MissingElementException;


}
