/*
 * Provides one shared sprite provider that accepts every button state but yields null as the
 * sprite for each.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;

/**
 * This {@link AbstractStateSpriteProvider} returns {@code null} for all
 * {@link ButtonState}s.
 *
 */
final class NullStateSelector extends AbstractStateSpriteProvider {

	/**
	 * Built once at class load; the private constructor leaves getInstance as the only access.
	 */
	private final static NullStateSelector INSTANCE = new NullStateSelector();

	private NullStateSelector() {}

	final static NullStateSelector getInstance(){
		return INSTANCE;
	}

	@Override
	public final Chainable getStateSprite(final ButtonState buttonState) {
		return null;
	}

	@Override
	public final boolean matches(final ButtonState buttonState) {
		return true;
	}
}
