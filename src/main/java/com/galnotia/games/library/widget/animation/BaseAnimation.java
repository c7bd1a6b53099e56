/*
 * Base for single-node animations that cast their engine target to GameSprite. On a(target, index)
 * the sprite is enabled and a non-null frame from createFrame is applied. On a(target) the sprite
 * is disabled, given the last frame index when indices exist, and then passed getNext() through
 * applyState. getFrameCount is fixed at 0, and getNext returns null unless overridden.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.vibration.VibrationPattern;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public abstract class BaseAnimation implements FrameSequence, b_2 {

    public abstract VibrationPattern createFrame(GameSprite pSprite);

    public abstract void applyFrame(GameSprite pSprite, VibrationPattern pFrame);

    @Override
    public Chainable getNext() {
        return null;
    }

    @Override
    public final int getFrameCount() {
        return 0;
    }

    @Override
    public void a(final a_2 pTarget) {
        // The target must be a GameSprite; any other type throws ClassCastException.
        GameSprite sprite = (GameSprite) pTarget;
        sprite.disable();
        final int[] indices = getFrameIndices();
        if (indices != null) {
            // Uses the last index, for example 7 for {4, 5, 6, 7}. A non-null empty array throws.
            sprite.b(indices[indices.length - 1]);
        }
        // getNext() must return a BaseAnimation or null; the default returns null.
        sprite.applyState((BaseAnimation) getNext());
    }

    @Override
    public void a(final a_2 pTarget, final int pIndex) {
        GameSprite sprite = (GameSprite) pTarget;
        sprite.enable();
        VibrationPattern frame = createFrame(sprite);
        if (frame != null) {
            applyFrame(sprite, frame);
        }
    }

    @Override
    public final void a(final a_2 pTarget, final int pIndex,
            final int pFrameIndex) {
    }

    @Override
    public final void b(a_2 pTarget, int pLoopCount, int pFinishedLoopCount) {
    }

}
