/*
 * Two shared instances pick sprite indices for a toggle: OFF uses 0 and 1, and ON uses 2 and 3.
 * The lower index is taken when the source value is false and the higher when it is true, and only
 * NORMAL and PRESSED get a sprite.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ItemAnimation;

final class ToggleButtonState extends ItemAnimation {

	static final ToggleButtonState ON  = new ToggleButtonState(true);
	static final ToggleButtonState OFF = new ToggleButtonState(false);

	private final int stateOffset;

	private ToggleButtonState(final boolean selected) {

		// The offset puts ON's pair two indices past OFF's, so ON with a value of true gives 3.
		if (selected) {

			stateOffset = 2;

		} else {

			stateOffset = 0;
		}
	}

	@Override
	public final boolean matches(ButtonState source) {
		return true;
	}

	@Override
	public final Chainable getSprite(final ButtonState source, final MultiValueSource background) {

		if (source.equals(ButtonState.PRESSED)) {

			// The result is discarded, so PRESSED shows the same index as NORMAL.
			background.isMultiSelect();
		}

		Chainable spriteSpec = null;

		if (source.equals(ButtonState.NORMAL) || source.equals(ButtonState.PRESSED)) {

			spriteSpec = new com.galnotia.games.library.widget.animation.IndexedSprite( ((Boolean) background.getValue()).booleanValue()
					? stateOffset + 1
					: stateOffset);
		}

		return spriteSpec;
	}
}
