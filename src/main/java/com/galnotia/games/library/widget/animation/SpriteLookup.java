/*
 * A state matcher that also lists items and builds the sprite chain for a button state and a
 * multi-value source.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;

public interface SpriteLookup extends ButtonStateMatcher {
	
	Object[] getItems();
	
	Chainable getSprite(ButtonState pState, MultiValueSource pSource);
	
}
