package com.galnotia.games.library.widget;

/**
 * Button whose look depends on its state and on the data it carries.
 */
public interface StatefulButton {

	/**
	 * @return The data the button carries, null if none.
	 */
	Object getUserData();

	/**
	 * Puts the button back in its normal state.
	 */
	void resetState();

}
