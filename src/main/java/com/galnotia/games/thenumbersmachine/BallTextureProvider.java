/*
 * Chooses the animation a ball type supplies for each button state: firstReward for NORMAL,
 * secondReward for SELECTED, and null for every other state.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;

final class BallTextureProvider extends AbstractStateSpriteProvider {

	private final BallType ballType;

	BallTextureProvider(final BallType ballType) {
		this.ballType = ballType;
	}

	@Override
	public final Chainable getStateSprite(final ButtonState state) {
		return state.equals(ButtonState.NORMAL) ? ballType.firstReward : state.equals(ButtonState.SELECTED) ? ballType.secondReward : null;
	}

	@SuppressWarnings("static-method")
	@Override
	public final boolean matches(final ButtonState state) {
		// Every state is accepted, so states other than NORMAL and SELECTED still reach
		// getStateSprite and receive null.
		return true;
	}

}
