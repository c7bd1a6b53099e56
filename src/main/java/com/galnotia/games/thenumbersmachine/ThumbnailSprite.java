/*
 * Builds a thumbnail sprite from the parent scene's first data set with a FaceSprite child at (67,
 * 11) scaled by DATA01.h(), exposed through getFace. Its per-frame a_ runs the base update and
 * then passes the same elapsed time to its children through GameUtils.updateChildrenRecursively.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;

final class ThumbnailSprite extends org.andengine.c.f.e {
    private boolean highlighted = false;
    private final FaceSprite face;
    
    ThumbnailSprite(MachineSceneBase scene) throws MissingElementException {
        super(0.0f, 0.0f, ((GameResources) scene.getParentScene())
                .getDataOne().getTexture(SpriteAsset.BARBERAC_THUMBNAIL),
                scene.getMachine().ar());
        face = new FaceSprite(67.0f * DataPack.DATA01.h(),
                                    11.0f * DataPack.DATA01.h(), scene);

        if (highlighted) {
            a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            at();
        }
        b(face);
    }
    
    final FaceSprite getFace() { return face; }

    @Override
    public final void a_(final float pSecondsElapsed) {
        super.a_(pSecondsElapsed);
        GameUtils.updateChildrenRecursively(this, pSecondsElapsed);
    }
}
