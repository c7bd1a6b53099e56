package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.widget.animation.BaseAnimation;

/**
 * Frame animation of a cell of the machine (its doors, its digits). The effect the animation
 * gives when it starts, a sound with its vibration, is played by the root scene of the cell's game.
 */
abstract class CellAnimation extends BaseAnimation {

    @Override
    public final void applyFrame(final GameSprite sprite, final VibrationPattern frame) {
        ((TextureLoaderBase) sprite).getGameContext().getLayerManager().playSounds(frame);
    }
}
