/*
 * Configures a SmokeEmitter from a GameScene's texture and timer, registers its fixed set of
 * objects through a(...), and only then hands itself to the scene's child through b(this).
 * startAnimation calls a(false) and registers a timed object built with 2.5F and a
 * ModifierEndListener. That listener calls finishAnimation back, which reaches the inherited ah(),
 * so a started animation ends through the listener.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class ModifiedSprite extends SmokeEmitter
{
    ModifiedSprite(final GameScene scene) throws MissingElementException
    {
        super(
                scene.getTexture(),
                scene.getTimer(),
                10.0F,
                30.0F,
                60);

        a(new org.andengine.c.b.b.f());
        a(new org.andengine.c.b.b.k(-85.0F, 85.0F, -285.0F, 5.0F));
        a(new org.andengine.c.b.b.a(-25.0F, 25.0F, -105.0F, 15.0F));
        a(new org.andengine.c.b.b.b(0.05F, 0.15F));
        a(new org.andengine.c.b.b.i());
        a(new org.andengine.c.b.b.g(1.0F, 1.0F));

        a(new org.andengine.c.b.c.f(2.5F));
        a(new org.andengine.c.b.c.i(2.5F, 2.5F, 18.0F));
        a(new org.andengine.c.b.c.a(0.0F, 2.25F, 0.2F, 0.0F));
        a(new org.andengine.c.b.c.h(0.0F, 2.5F, -80.0F, 80.0F));
        a(new org.andengine.c.b.c.e(2.25F, 0.5F, 0.5F, 0.5F));

        scene.getChild().b(this);
    }

    /**
     * The scene argument only goes to the listener. The listener also keeps this instance, and it
     * is that reference, not the scene, that later triggers finishAnimation.
     */
    final void startAnimation(final GameScene scene)
    {
        // STOP
        a(false);

        // ANIMATION
        a(new org.andengine.b.b.c.b(
                2.5F,
                new ModifierEndListener(this, scene)));
    }

    // Gives the timer callback access to the inherited protected ah()
    final void finishAnimation()
    {
        ah();
    }
}
