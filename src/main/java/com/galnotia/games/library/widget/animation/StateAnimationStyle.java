package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.StatefulButton;

/**
 * Style giving the animation of a stateful button for each of its states.
 */
public abstract class StateAnimationStyle {

	/**
	 * @return The animation for the state of the button, null if the state has none.
	 */
	public abstract Chainable getSprite(ButtonState pState, StatefulButton pButton);

	/**
	 * @return The labels the style shows.
	 */
	public abstract Object[] getLabels();

	/**
	 * @return True if the style has a look for the state.
	 */
	public abstract boolean isAvailable(ButtonState pState);

}
