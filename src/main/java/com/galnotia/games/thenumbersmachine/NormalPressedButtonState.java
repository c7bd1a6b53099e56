/*
 * Singleton lookup whose items are the difficulty levels. For NORMAL and PRESSED it builds an
 * IndexedSprite from the code of the Difficulty that the value source holds. Every other state
 * gets null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ItemLookup;

final class NormalPressedButtonState extends ItemLookup {

	private static final NormalPressedButtonState INSTANCE = new NormalPressedButtonState();

	private NormalPressedButtonState() { }

	static final NormalPressedButtonState getInstance() { return INSTANCE; }

	@Override
	public final Object[] getItems() { return GameConstants.DIFFICULTY_LEVELS; }

	@Override
	public final boolean matches(ButtonState source) {
		return true;
	}

	@Override
	public final Chainable getSprite(final ButtonState source, final MultiValueSource background) {

		Chainable spriteSpec = null;

		if (source.equals(ButtonState.NORMAL)) {

			// Assumes background.getValue() holds a Difficulty; any other type throws
			// ClassCastException here.
			spriteSpec = new com.galnotia.games.library.widget.animation.IndexedSprite(((Difficulty) background.getValue()).code);

		} else if (source.equals(ButtonState.PRESSED)) {

			// The result of isMultiSelect is discarded, so PRESSED builds the same sprite as
			// NORMAL.
			background.isMultiSelect();

			spriteSpec = new com.galnotia.games.library.widget.animation.IndexedSprite(((Difficulty) background.getValue()).code);
		}

		return spriteSpec;
	}
}
