/*
 * Configures a DigitalCounter for the reset bonus from the parent scene's default texture and the
 * BONUS_RESET sprite, with getMaxValue returning 9.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class ResetBar extends DigitalCounter {
    ResetBar(final float centerX, final MachineSceneBase scene)
            throws MissingElementException {
        super(centerX, 15, 6, ((GameResources) scene.getParentScene())
                .defaultTexture, org.andengine.e.d.a.a, 1, scene,
                SpriteAsset.BONUS_RESET);
    }
    
    @Override
    protected final int getMaxValue() {
        return 9;
    }
}
