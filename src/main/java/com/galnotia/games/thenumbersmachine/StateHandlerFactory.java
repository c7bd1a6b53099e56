package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.AbstractStateSpriteProvider;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.IndexedSprite;

/**
 * State handler for {@link IndexedSprite}-based
 * button state-controlled sprites.
 */
final class StateHandlerFactory extends AbstractStateSpriteProvider {
	
	/** The unique instance of this class. */
	private static final StateHandlerFactory INSTANCE = new StateHandlerFactory();
	
	/**
	 * Constructor (hidden).
	 */
	private StateHandlerFactory() { 
		// Nothing to do.
	}
	
	/**
	 * Get the unique instance of this class.
	 * @return the unique instance.
	 */
	public static StateHandlerFactory getInstance() {
		return INSTANCE;
	}
		 
	/** {@inheritDoc} */
	@Override
	public Chainable getStateSprite(final ButtonState state) {
		// Normal state uses sprite 0, disabled state sprite 2,
		// any other state sprite 1.
		return state.equals(ButtonState.NORMAL)
									?	new IndexedSprite(0)
									:	(state.equals(ButtonState.DISABLED)
												? new IndexedSprite(2)
												: new IndexedSprite(1));
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean matches(ButtonState _state) {
		// No restriction on states.
		return true;
	}

}
