/*
 * Single shared style that picks the sprite for an operator token button from its state and from
 * the Operator stored as the button's user data. A button without user data always uses frame 18.
 * NORMAL shows the operator's digits index, SELECTED shows the next index, and PRESSED resets the
 * button and plays a PressAnimation with that next index.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.StatefulButton;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.IndexedSprite;
import com.galnotia.games.library.widget.animation.StateAnimationStyle;

final class TokenStateStyle extends StateAnimationStyle implements ScoreTables {
    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private final static TokenStateStyle INSTANCE = new TokenStateStyle();

    private TokenStateStyle() {
    }

    /**
     * Retrieves an instance of this class.
     *
     * @return An instance.
     */
    static final TokenStateStyle getInstance() {
        return INSTANCE;
    }

    @Override
    public final Chainable getSprite(ButtonState state,
            StatefulButton button) {
        final Chainable sprite;
        if (state.equals(ButtonState.NORMAL)) {
            // Frame 18 is used for any button that carries no Operator.
            sprite = button.getUserData() == null
                    ? new IndexedSprite(18)
                    : new IndexedSprite(((Operator) button.getUserData()).digits);
        } else if (state.equals(ButtonState.PRESSED)
                || state.equals(ButtonState.SELECTED)) {
            if (button.getUserData() == null) {
                sprite = new IndexedSprite(18);
            } else {
                // One past the normal frame, e.g. an operator with digits 4 uses frame 5 while
                // pressed or selected.
                final int level = ((Operator) button.getUserData()).digits + 1;
                if (state.equals(ButtonState.PRESSED)) {
                    button.resetState();
                    sprite = new PressAnimation(this, level,
                            ((Operator) button.getUserData()).digits + 1);
                } else {
                    sprite = new IndexedSprite(level);
                }
            }
        } else {
            // Any state other than NORMAL, PRESSED or SELECTED yields no sprite.
            sprite = null;
        }
        return sprite;
    }

    @Override
    public final Object[] getLabels() {
        // Labels come straight from the shared Constants.operators array.
        return Constants.operators;
    }

    @Override
    public final boolean isAvailable(ButtonState state) {
        return true;
    }
}
