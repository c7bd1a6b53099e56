/*
 * Runs once on the UI thread to finish a door animation for one board cell, working through the
 * Game it was given and the cell it targets.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.widget.animation.BaseAnimation;

import org.andengine.c.f.a_2;

/**
 * The end of a door animation of the machine, posted to the UI thread by Game: the cell rests on
 * the last frame of the animation and passes on to the animation that follows it, and the ball
 * sent away through that door (BaseGame.sendBall with display) leaves the cell, as it does at once
 * without display.
 */
final class SceneSwitchTask implements Runnable {
    private final Game animation;
    private final a_2 target;

    SceneSwitchTask(final Game animation, final a_2 target) {
        this.animation = animation;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be both a GameSprite and a BoardCell, since run casts it to each.
        final GameSprite sprite = (GameSprite) target;
        sprite.disable();
        final int[] frames = animation.getFrameIndices();
        // When the animation has no frame indices, the sprite keeps its current frame and only the
        // next state is applied.
        if (frames != null) {
            sprite.b(frames[frames.length - 1]);
        }
        sprite.applyState((BaseAnimation) animation.getNext());
        final BoardCell cell = (BoardCell) target;
        // The transfer runs after the next animation is applied, and refresh comes last so it
        // draws the cell after the ball has left.
        cell.getGame().onCellTransfer(false, cell, true);
        cell.refresh();
    }
}
