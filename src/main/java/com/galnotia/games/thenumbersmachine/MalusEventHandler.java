package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.widget.animation.BaseAnimation;

abstract class MalusEventHandler extends BaseAnimation {
    /**
     * Constructor.
     */
    public MalusEventHandler() {
        super();
    }

    /**
     * Shows the given effect for the sprite's game, if the sprite is bound to one.
     */
    @Override
    public final void applyFrame(final GameSprite processor, 
            final VibrationPattern p) {
        // Every sprite passed here must be a TextureLoaderBase, or the cast throws.
        final TextureLoaderBase processor2 = ((TextureLoaderBase)processor);
        // Passes a null game for sprites that are not bound to a mode, and the pattern must be a
        // GameEffect.
        processor2.getGameContext().showPlayerView(processor2 instanceof ModeBoundElement 
                ? ((ModeBoundElement)processor2).getGame() : null, (GameEffect)p);
    }
}
