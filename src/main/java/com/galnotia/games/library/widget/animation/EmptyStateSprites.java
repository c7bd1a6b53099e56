/*
 * Singleton provider with no sprite for any state that still matches every state. NullButtonSpec
 * uses it as its sprite source.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;

public final class EmptyStateSprites extends AbstractStateSpriteProvider {

    private static final EmptyStateSprites INSTANCE = new EmptyStateSprites();

    private EmptyStateSprites() {
    }

    public static final EmptyStateSprites getInstance() {
        return INSTANCE;
    }

    @Override
    public final Chainable getStateSprite(final ButtonState pState) {
        // Null for every state, including NORMAL.
        return null;
    }

    @Override
    public final boolean matches(final ButtonState pState) {
        return true;
    }

}
