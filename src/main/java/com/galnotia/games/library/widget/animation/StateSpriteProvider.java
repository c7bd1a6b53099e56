/*
 * A state matcher that also supplies the sprite chain to show for a state.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;

public interface StateSpriteProvider extends StateMatcher {

    Chainable getStateSprite(ButtonState pState);

}
