/*
 * Frame sequence over an inclusive run of consecutive frame indices, each with duration 25. It has
 * no next node and reports a frame count of 0.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.WidgetUtils;

public final class FrameRange implements FrameSequence {

    private final Chainable next;
    private final int frameCount;
    private final int[] frameIndices;
    private final long[] frameDurations;
    @SuppressWarnings("unused")
    private final boolean looping;

    private FrameRange(final int pFirstIndex, final int pLastIndex) {
        // frameCount stays 0 whatever the range length; the indices array holds the actual frames.
        frameCount = 0;
        looping = false;
        next = null;
        frameIndices = buildRange(pFirstIndex, pLastIndex);
        // One duration per index, all 25, built with WidgetUtils.createLongArray.
        frameDurations = WidgetUtils.createLongArray(frameIndices.length, 25);
    }

    /**
     * The byte argument is ignored; only this constructor is public.
     */
    public FrameRange(final int pFirstIndex, final int pLastIndex, final byte pUnused) {
        this(pFirstIndex, pLastIndex);
    }

    /**
     * Builds an inclusive range in either direction: (3, 6) gives {3, 4, 5, 6}, (6, 3) gives {6,
     * 5, 4, 3}, and (2, 2) gives {2}.
     */
    private static int[] buildRange(int pFirst, int pLast) {
        int[] range;
        if (pFirst == pLast) {
            range = new int[] { pFirst };
        } else if (pFirst < pLast) {
            range = new int[pLast - pFirst + 1];
            for (int i = 0; i < range.length; i++) {
                range[i] = pFirst + i;
            }
        } else {
            range = new int[pFirst - pLast + 1];
            for (int i = 0; i < range.length; i++) {
                range[i] = pFirst - i;
            }
        }
        return range;
    }

    @Override
    public final Chainable getNext() {
        return next;
    }

    @Override
    public final int getFrameCount() {
        return frameCount;
    }

    @Override
    public final int[] getFrameIndices() {
        return frameIndices;
    }

    @Override
    public final long[] getFrameDurations() {
        return frameDurations;
    }

}
