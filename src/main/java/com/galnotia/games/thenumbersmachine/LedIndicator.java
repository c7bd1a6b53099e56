/*
 * Draws a player's LED from a texture in the parent scene's second data set and shows a LedValue
 * either at once or through a blink sequence. setValue ignores the value already set. Without
 * animation it applies the value's lit flag and shift directly; with animation it restarts blink,
 * whose callbacks into a apply the shift and lit flag as its steps report.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.texture.MissingElementException;

public final class LedIndicator extends org.andengine.c.f.f implements org.andengine.c.a.j {
    private LedValue value;
    private final org.andengine.c.a.l blink;
    private final GameResources scene;
    private final PlayerSide player;

    public LedIndicator(final float pX, final float pY, final PlayerSide player,
            final GameResources scene, final ImageAsset texture)
            throws MissingElementException {
        super(pX, pY, (org.andengine.opengl.c.c.c)
                scene.getDataTwo().getTexture(texture), scene.getEngineOptions());
        this.scene = scene;
        this.player = player;
        this.at();
        a(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA);
        // animate must be false here, since blink is assigned only on the next line.
        setValue(LedValue.LED_VALUE_0, false);
        // Both the outer l and its first h step get this as listener, so their callbacks arrive in
        // a below.
        blink = new org.andengine.c.a.l(new org.andengine.c.a.r(new org.andengine.c.a.h(0.55f, this), new
                org.andengine.c.a.c(0.275f), new org.andengine.c.a.g(0.55f)),
                this);
    }
    
    final void setValue(final LedValue newValue, final boolean animate) {
        // This check also passes on the first call, while value is still null.
        if (!newValue.equals(value)) {
            this.value = newValue;
            if (animate) {
                d(true);
                al();
                blink.d();
                a(blink);
            } else {
                d(this.value.lit);
                b(newValue.shift);
            }
        }
    }

    @Override
    public final void a(final org.andengine.e.h.f modifier,
            final Object pItem) {
        if (modifier instanceof org.andengine.c.a.h) {
            // For the h step, a zero shift is swapped for LED_VALUE_4's, and nothing is passed
            // when aC() already equals value.shift; any other callback applies both shift and lit.
            if (aC() != value.shift) {
                if (value.shift == 0) {
                    b(LedValue.LED_VALUE_4.shift);
                } else {
                    b(value.shift);
                }
            }
        } else {
            b(value.shift);
            d(value.lit);
        }
    }

    @Override
    public final void b(final org.andengine.e.h.f modifier,
            final Object pItem) {}
}
