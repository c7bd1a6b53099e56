/*
 * Builds a character sprite from the standing-up image in the parent scene's second data set and
 * attaches a FaceSprite child at (85, -42) scaled by DATA01.h(), which getFace exposes.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class CharacterSprite extends org.andengine.c.f.e {
    private final FaceSprite face;
    
    CharacterSprite(MachineSceneBase scene) throws MissingElementException {
        super(0.0f, 0.0f, ((GameResources) scene.getParentScene())
                .getDataTwo().getTexture(ImageAsset.BARBERAC_STANDING_UP),
                scene.getMachine().ar());
        face = new FaceSprite(85.0f * DataPack.DATA01.h(),
                    -42.0f * DataPack.DATA01.h(), scene);
        b(face);
    }
    
    final FaceSprite getFace() {
        return face;
    }
}
