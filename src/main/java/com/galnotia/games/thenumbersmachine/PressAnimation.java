/*
 * Press effect made of two 0.15-second steps, one going from 1 to 0.85 and one from 0.85 back to
 * 1. The first step carries a ToggleCallback holding the origin and saturated values.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.callback.ToggleCallback;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ChainedNode;

final class PressAnimation extends org.andengine.c.a.r
        implements ChainedNode {
    final TokenStateStyle style;

    PressAnimation(TokenStateStyle style,
                   int origin, int saturated) {
        super(new org.andengine.c.a.q(
                0.15f,
                1f, 0.85f, new ToggleCallback(
                origin, saturated)),
                new org.andengine.c.a.q(
                        0.15f, 0.85f,
                        1f,
                        org.andengine.e.h.a.j.a()));
        this.style = style;
    }

    /**
     * Returns null, so nothing follows this animation in the chain.
     */
    @Override
    public final Chainable getNext() {
        return null;
    }
}
