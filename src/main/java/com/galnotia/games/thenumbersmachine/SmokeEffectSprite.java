/*
 * Smoke emitter tied to a BoardCell, built at the cell's pivot with its game context and the
 * values 9, 9 and 9, then given a(false). playEffect sets it up for one SmokeEffect and schedules
 * a SmokeEffectCallback, which calls a(false) again through access$000.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class SmokeEffectSprite extends SmokeEmitter {

    private final BoardCell host;

    SmokeEffectSprite(BoardCell parent) throws MissingElementException {
        super(parent.getPivot(), parent.getGameContext(), 9.0f, 9.0f, 9);
        host = parent;
        a(false);
    }

    static void access$000(SmokeEffectSprite sprite) {
        sprite.a(false);
    }

    /**
     * Returns true only for the two known presets with a positive duration; in any other case
     * nothing is scheduled and false is returned.
     */
    final boolean playEffect(SmokeEffect effect) {
        boolean playable = false;

        // The chosen duration drives every timing below. For the exit preset on a plain cell it is
        // 0.6166667, so duration minus a tenth is 0.555, and the callback fires after duration/5,
        // about 0.123.
        float duration = host instanceof CellWithBonus
            ? effect.endDelay : effect.startDelay;
        if (duration > 0) {
            a(false);

            // y and z are emptied on every play before the preset's objects are passed to a.
            y.clear();
            z.clear();

            if (effect != null)
                for (org.andengine.c.b.b.h shape: effect.shapes) a(shape);
            
            if (SmokeEffect.SMOKE_EFFECT_OF_BALL_EXIT_GAME.equals(effect)) {
                playable = true;
                a((new org.andengine.c.b.c.f(duration - (duration / 10f))));
                a(new org.andengine.c.b.c.i(duration, 2.5f, 30f));
                a(new org.andengine.c.b.c.a(0f, duration - (duration / 10f), 0.9f, 0.1f));
                a(new org.andengine.c.b.c.h(0f, duration, -180f, 180f));
                a((new org.andengine.c.b.c.e(duration - 
                        (duration / 10f), 1f, 1f, 1f)));
            } else if (SmokeEffect.SMOKE_EFFECT_OF_BALL_APPEARS.equals(effect)) { 
                playable = true;
                a((new org.andengine.c.b.c.f(duration)));
                a(new org.andengine.c.b.c.i(duration, 2.5f, 25f));
                a(new org.andengine.c.b.c.a(0f, duration - (duration / 10f), 0.9f, 0.1f));
                a(new org.andengine.c.b.c.h(0f, duration, -80f, 80f));
                a((new org.andengine.c.b.c.e(duration - 
                    (duration / 10f), 0.5f, 0.5f, 0.5f)));
            }

            if (playable) {
                a(true);
                a(new org.andengine.b.b.c.b(duration / 5f, new
                    SmokeEffectCallback(this)));
            }
        }
        
        return playable;
    }
    
}
