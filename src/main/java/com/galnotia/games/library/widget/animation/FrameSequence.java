/*
 * A chain node whose durations, indices and count AnimationRunner passes to its engine context.
 */
package com.galnotia.games.library.widget.animation;

public interface FrameSequence extends Chainable {

    int getFrameCount();

    int[] getFrameIndices();

    long[] getFrameDurations();

}
