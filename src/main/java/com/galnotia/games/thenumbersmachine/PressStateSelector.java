/*
 * Selects a button sprite from its press state alone, through one shared instance that accepts
 * every state and lists the game's shared button items as its items.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.IndexedSprite;
import com.galnotia.games.library.widget.animation.ItemLookup;

/**
 * The pressed state selector that chooses the button texture based on the press
 * state of the button, exclusively.
 *
 */
final class PressStateSelector extends ItemLookup {
	private final static IndexedSprite NORMAL_STATE = IndexedSprite.NORMAL;
	private final static IndexedSprite PRESSED_STATE = IndexedSprite.PRESSED;
	private final static PressStateSelector INSTANCE = new PressStateSelector();

	private PressStateSelector() {}

	final static PressStateSelector getInstance(){
		return INSTANCE;
	}

	@Override
	public final Chainable getSprite(final ButtonState buttonState, final MultiValueSource valueSource) {

		// A null buttonState throws here, since equals is called on it.
		if (buttonState.equals(ButtonState.NORMAL)) {
			return NORMAL_STATE;
		} else if (buttonState.equals(ButtonState.PRESSED)) {
			valueSource.isReadOnly();
			return PRESSED_STATE;
		}

		// States other than NORMAL and PRESSED get no sprite.
		return null;
	}

	@Override
	public final Object[] getItems() {
		// Returns the shared array itself, so changes made through it reach every user of
		// GameConstants.BUTTON_ITEMS.
		return GameConstants.BUTTON_ITEMS;
	}

	@Override
	public final boolean matches(final ButtonState buttonState) {
		return true;
	}
}
