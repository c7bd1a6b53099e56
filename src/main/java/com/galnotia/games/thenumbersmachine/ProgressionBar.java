/*
 * Configures a DigitalCounter for bonus progression, tinted with BONUS_PROGRESSION_COLOR and using
 * the parent scene's default texture and the BONUS_PROGRESSION sprite, with getMaxValue returning
 * 99.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class ProgressionBar extends DigitalCounter {
    private static final org.andengine.e.d.a BONUS_PROGRESSION_COLOR
            = new org.andengine.e.d.a(0.9137255f, 1.0f, 0.41960785f);

    ProgressionBar(final float centerX, final MachineSceneBase scene)
            throws MissingElementException {
        super(centerX, 13, 1, ((GameResources) scene.getParentScene())
                .defaultTexture, BONUS_PROGRESSION_COLOR, 2, scene,
                SpriteAsset.BONUS_PROGRESSION);
    }
    
    @Override
    protected final int getMaxValue() {
        return 99;
    }
}
