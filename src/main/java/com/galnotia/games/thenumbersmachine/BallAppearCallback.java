/*
 * Relays the a callback from an org.andengine.b.b.c.b to BallAppearSprite.access$000, which calls
 * a(false) on the held sprite.
 */
package com.galnotia.games.thenumbersmachine;

final class BallAppearCallback implements org.andengine.b.b.c.a {
    
    final BallAppearSprite sprite;

    BallAppearCallback(BallAppearSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public final void a(org.andengine.b.b.c.b trackModifier) {
        BallAppearSprite.access$000(sprite);
    }
    
}
