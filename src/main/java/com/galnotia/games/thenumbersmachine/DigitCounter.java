/*
 * Frame animation for one number cell's digit change. It takes its frame codes from
 * Digit.getCompatibleDigits and pairs them with durations. While a change is running it keeps at
 * most one further target. getNext rebuilds the frames for that queued target and returns itself
 * so it runs again; with nothing queued it clears its state and ends the chain.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.widget.LongArrays;
import com.galnotia.games.library.widget.animation.Chainable;

final class DigitCounter extends MalusEventHandler {
    private final NumberCell owner;
    private int[] cellIndices;
    private long[] durations;
    private Digit pendingDigit;

    DigitCounter(NumberCell owner) {
        this.owner = owner;
        reset();
    }

    private void setDigits(Digit to) {
        cellIndices = owner.getSymbol().getCompatibleDigits(to,
                owner.getGrid());
        // Every frame lasts 62, except the first, whose delay grows with the cell index, e.g.
        // index 2 waits (2 + 1) * 31 = 93.
        durations = LongArrays.filled(cellIndices.length, 62L);
        // the first step waits longer for cells further down
        durations[0] = (owner.getIndex() + 1) * 31;
    }

    private void reset() {
        cellIndices = null;
        durations = null;
        pendingDigit = null;
    }

    @Override
    public final VibrationPattern createFrame(GameSprite sprite) {
        return GameEffect.COUNTER_DIGIT_CHANGE;
    }

    @Override
    public final Chainable getNext() {
        if (pendingDigit != null) {
            setDigits(pendingDigit);
            pendingDigit = null;
        } else {
            reset();
            return null;
        }
        return this;
    }

    final void setPendingDigit(Digit pendingDigit) {
        // With no run in progress the change starts at once; otherwise the newest target
        // overwrites any target already queued.
        if (cellIndices == null) {
            setDigits(pendingDigit);
        } else {
            this.pendingDigit = pendingDigit;
        }
    }

    @Override
    public final int[] getFrameIndices() {
        return cellIndices;
    }

    @Override
    public final long[] getFrameDurations() {
        return durations;
    }
}
