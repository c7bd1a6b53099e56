package com.galnotia.games.thenumbersmachine;

import org.andengine.c.b.a_2;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Base for smoke particle emitters. The caller chooses the rate range and capacity, and the
 * texture comes from the scene's data store.
 */
abstract class SmokeEmitter extends a_2 {
    SmokeEmitter(final org.andengine.c.b.a.e dr, final GameManager scene,
            final float minRate, final float maxRate, final int capacity)
                    throws MissingElementException {
        // A missing SMOKE texture throws MissingElementException, which reaches the caller.
        super(dr, minRate, maxRate, capacity, scene.getDataStore().getTexture(SpriteAsset.SMOKE), 
                scene.getLayerManager().getEngineOptions());
    }
}
