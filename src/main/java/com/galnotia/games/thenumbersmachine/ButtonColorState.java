/*
 * Singleton sprite provider that accepts every button state and maps each to an IndexedSprite
 * constant: NORMAL to NORMAL, DISABLED to SELECTED, and any other state to PRESSED.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;

final class ButtonColorState extends AbstractStateSpriteProvider {

	private static final ButtonColorState INSTANCE = new ButtonColorState();

	private ButtonColorState() { }

	static final ButtonColorState getInstance() { return INSTANCE; }

	@Override
	public final boolean matches(ButtonState source) {
		return true;
	}

	@Override
	public final Chainable getStateSprite(final ButtonState source) {

		// The nested choice never returns null, because any state other than NORMAL or DISABLED
		// falls through to the PRESSED constant.
		return source.equals(ButtonState.NORMAL)
				? com.galnotia.games.library.widget.animation.IndexedSprite.NORMAL
				: (source.equals(ButtonState.DISABLED)
				? com.galnotia.games.library.widget.animation.IndexedSprite.SELECTED
				: com.galnotia.games.library.widget.animation.IndexedSprite.PRESSED
		);
	}
}
