/*
 * Singleton sprite provider that accepts every button state. It returns IndexedSprite 0 for
 * NORMAL, IndexedSprite 2 for SELECTED and FrameRange(0, 3, 0) for PRESSED. Any other state gets
 * null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;

final class ThreeStateButtonState extends AbstractStateSpriteProvider {

	private static final ThreeStateButtonState INSTANCE = new ThreeStateButtonState();

	private ThreeStateButtonState() { }

	static final ThreeStateButtonState getInstance() { return INSTANCE; }

	@Override
	public final boolean matches(ButtonState source) {
		return true;
	}

	@Override
	public final Chainable getStateSprite(final ButtonState source) {

		if (source.equals(ButtonState.NORMAL)) {

			return new com.galnotia.games.library.widget.animation.IndexedSprite(0);

		} else if (source.equals(ButtonState.SELECTED)) {

			return new com.galnotia.games.library.widget.animation.IndexedSprite(2);

		} else if (source.equals(ButtonState.PRESSED)) {

			// Only PRESSED gets a frame range; the other two handled states get single indices.
			return new com.galnotia.games.library.widget.animation.FrameRange(0, 3, (byte) 0);
		}

		return null;
	}
}
