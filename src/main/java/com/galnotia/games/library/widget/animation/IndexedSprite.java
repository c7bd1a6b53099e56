/*
 * Repeating node whose repeat count is the index it was built with; the NORMAL, PRESSED and
 * SELECTED constants use 0, 1 and 2.
 */
package com.galnotia.games.library.widget.animation;

public final class IndexedSprite implements RepeatingNode {

    public static final IndexedSprite NORMAL = new IndexedSprite(0);
    public static final IndexedSprite PRESSED = new IndexedSprite(1);
    public static final IndexedSprite SELECTED = new IndexedSprite(2);
    private final Chainable next;
    private final int index;

    public IndexedSprite(final int pIndex) {
        this(pIndex, (byte) 0);
    }

    /**
     * pUnused is ignored and next is always null, so an IndexedSprite ends any chain it is in.
     */
    public IndexedSprite(final int pIndex, final byte pUnused) {
        index = pIndex;
        next = null;
    }

    @Override
    public final Chainable getNext() {
        return next;
    }

    /**
     * AnimationRunner passes this value to context.b and then moves to getNext.
     */
    @Override
    public final int getRepeatCount() {
        return index;
    }

}
