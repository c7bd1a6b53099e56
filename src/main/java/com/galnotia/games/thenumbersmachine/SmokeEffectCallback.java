/*
 * Relays the a callback from an org.andengine.b.b.c.b to SmokeEffectSprite.access$000, which calls
 * a(false) on the held sprite.
 */
package com.galnotia.games.thenumbersmachine;

final class SmokeEffectCallback implements org.andengine.b.b.c.a {

    final SmokeEffectSprite sprite;

    SmokeEffectCallback(SmokeEffectSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public final void a(org.andengine.b.b.c.b trackModifier) {
        SmokeEffectSprite.access$000(sprite);
    }
    
}
