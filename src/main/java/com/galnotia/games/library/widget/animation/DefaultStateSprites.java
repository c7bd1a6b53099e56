/*
 * Singleton provider that maps NORMAL and PRESSED to the shared IndexedSprite constants and every
 * other state to null.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;

public final class DefaultStateSprites extends AbstractStateSpriteProvider {

    private static final DefaultStateSprites INSTANCE = new DefaultStateSprites();

    private DefaultStateSprites() {
    }

    public static final DefaultStateSprites getInstance() {
        return INSTANCE;
    }

    @Override
    public final Chainable getStateSprite(final ButtonState pState) {
        // SELECTED and DISABLED get null, so IndexedSprite.SELECTED is never returned here.
        if (pState.equals(ButtonState.NORMAL)) {
            return IndexedSprite.NORMAL;
        } else if (pState.equals(ButtonState.PRESSED)) {
            return IndexedSprite.PRESSED;
        } else {
            return null;
        }
    }

    /**
     * Returns true for NORMAL, SELECTED and DISABLED, and false only for PRESSED.
     */
    @Override
    public final boolean matches(final ButtonState pState) {
        return !pState.equals(ButtonState.PRESSED);
    }

}
