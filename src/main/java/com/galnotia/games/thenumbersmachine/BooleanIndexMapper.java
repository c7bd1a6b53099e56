package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.animation.ItemAnimation;

/**
 * {@link ItemAnimation} for a 4 state button with icons representing 2 boolean
 * states. This is done by providing a pair of button states for each boolean
 * value. For the given boolean value the {@link ItemAnimation#indexOf(Object)
 * indexOf()} the selected button state for the {@link #TRUE_INSTANCE} and
 * {@link #FALSE_INSTANCE} objects will differ.
 * <p>
 * Since the {@link ItemAnimation} is always allowed for a given button state
 * {@link #matches(ButtonState)} will always return true.
 * </p>
 * <p>
 * Two instances of this class are available as constants, as a
 * convenience.
 *
 * @see #TRUE_INSTANCE
 * @see #FALSE_INSTANCE
 */
final class BooleanIndexMapper extends ItemAnimation {

	/**
	 * {@link BooleanIndexMapper} instance that uses the first pair of button
	 * states
	 */
	final static BooleanIndexMapper TRUE_INSTANCE = new BooleanIndexMapper(true);

	/**
	 * {@link BooleanIndexMapper} instance that uses the second pair of button
	 * states
	 */
	final static BooleanIndexMapper FALSE_INSTANCE = new BooleanIndexMapper(false);

	/**
	 * Index of the first of this instance's two button states: 0 selects states 0 and 1, 2 selects
	 * states 2 and 3.
	 */
	private final int stateOffset;

	private BooleanIndexMapper(final boolean isTrue) {
		if (isTrue) {
			stateOffset = 0;
		} else {
			stateOffset = 2;
		}
	}

	/**
	 * Maps a boolean key to one of the four button states. TRUE_INSTANCE gives true to 0 and false
	 * to 1; FALSE_INSTANCE gives true to 2 and false to 3. The key must be a Boolean: any other
	 * type throws ClassCastException, and null throws NullPointerException on unboxing.
	 */
	@Override
	protected final int indexOf(final Object key) {
		if (((Boolean) key).booleanValue()) {
			return stateOffset;
		}
		return stateOffset + 1;
	}

	/**
	 * Every button state is accepted, so this mapper never filters by state.
	 */
	@Override
	public final boolean matches(final ButtonState buttonState) {
		return true;
	}
}
