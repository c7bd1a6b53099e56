/*
 * Builds a StarEmitter at a BoardCell's pivot with its game context, calls a(false), passes it a
 * fixed set of org.andengine objects and then passes itself to the cell's b method. playAnimation
 * calls a(false), then a(true), and schedules an org.andengine.b.b.c.b of 1.2, the same figure
 * given at construction. That object's BallAppearCallback later calls a(false) again through
 * access$000.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class BallAppearSprite extends StarEmitter {
    
    private final BoardCell host;

    BallAppearSprite(BoardCell cell) throws MissingElementException {
        super(cell.getPivot(), cell.getGameContext());
        this.host = cell;

        a(false);

        a(new org.andengine.c.b.b.f());
        a(new org.andengine.c.b.b.k(-25f, 25f, -85f, 85f));
        a(new org.andengine.c.b.b.a(-15, 15, -305, -305));
        a(new org.andengine.c.b.b.b(0.85f, 1f));
        a(new org.andengine.c.b.b.j());
        a(new org.andengine.c.b.b.i());
        a((new org.andengine.c.b.c.f(1.2f)));
        a(new org.andengine.c.b.c.i(1f, 0.1f, 1.5f));
        a(new org.andengine.c.b.c.a(0.5f, 1.0f, 0.9f, 0.0f));
        a(new org.andengine.c.b.c.h(0.5f, 1f, 280f, 680f));

        host.b(this);
    }

    final void playAnimation() {
        a(false);

        a(true);
        a(new org.andengine.b.b.c.b(1.2f, new BallAppearCallback(this)));
    }

    /**
     * Reached only from BallAppearCallback once the 1.2 set in playAnimation has run out.
     */
    static void access$000(BallAppearSprite sprite) {
        sprite.a(false);
    }
    
}
