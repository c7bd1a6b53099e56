/*
 * Listener created by ModifiedSprite.startAnimation; whatever argument a(...) receives, it calls
 * finishAnimation on the sprite given to its constructor.
 */
package com.galnotia.games.thenumbersmachine;

final class ModifierEndListener implements org.andengine.b.b.c.a
{
    final ModifiedSprite modifiedSprite;
    private final GameScene scenario;

    ModifierEndListener(final ModifiedSprite pModifiedSPrite, final GameScene situation)
    {
        modifiedSprite = pModifiedSPrite;
        scenario = situation;
    }

    @Override
    public final void a(org.andengine.b.b.c.b pScenario)
    {
        modifiedSprite.finishAnimation();
    }

}
