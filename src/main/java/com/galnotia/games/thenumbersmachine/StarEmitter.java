package com.galnotia.games.thenumbersmachine;

import org.andengine.c.b.a_2;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Base for star emitters with a fixed rate of 20 to 20 and a capacity of 20, using the STAR
 * texture.
 */
abstract class StarEmitter extends a_2 {
    StarEmitter(final org.andengine.c.b.a.e dr, final GameManager scene)
            throws MissingElementException {
        super(dr, 20F, 20F, 20, scene.getDataStore().getTexture(SpriteAsset.STAR),
                scene.getLayerManager().getEngineOptions());
    }
}
