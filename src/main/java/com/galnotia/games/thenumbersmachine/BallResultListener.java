/*
 * Callback that receives a ball's value, its DigitDisplay, and drawn and sound flags.
 */
package com.galnotia.games.thenumbersmachine;

interface BallResultListener {

	public void onBallResult(DigitDisplay display, boolean drawnAndClassical, int value, boolean playSound);
	
}
