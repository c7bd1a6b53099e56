/*
 * Singleton sprite provider that accepts every button state but supplies a FrameRange only for
 * NORMAL and PRESSED, and returns null for every other state.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;

final class ButtonTileState extends AbstractStateSpriteProvider {

	private static final ButtonTileState INSTANCE = new ButtonTileState();

	private ButtonTileState() { }

	static final ButtonTileState getInstance() { return INSTANCE; }

	@Override
	public final boolean matches(ButtonState source) {
		return true;
	}

	@Override
	public final Chainable getStateSprite(final ButtonState source) {

		if (source.equals(ButtonState.NORMAL)) {

			// NORMAL and PRESSED pass the same arguments with the first two swapped: 6 and 0 here,
			// 0 and 6 for PRESSED.
			return new com.galnotia.games.library.widget.animation.FrameRange(6, 0, (byte) 0);

		} else if (source.equals(ButtonState.PRESSED)) {

			return new com.galnotia.games.library.widget.animation.FrameRange(0, 6, (byte) 0);
		}

		// Reached for any state other than NORMAL and PRESSED, even though matches accepts them
		// all.
		return null;
	}
}
