/*
 * A single hook with no arguments and no result, so implementers act only through side effects.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Implemented by pages whose option button runs an action when it is pressed.
 */
interface OptionCallback {

	void onOptionPressed();
}
