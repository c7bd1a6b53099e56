/*
 * Declares start and stop hooks plus a boolean setter for the active state.
 */
package com.galnotia.games.thenumbersmachine;

interface GameLifecycle {

	public void onStart();
	
	public void setActive(boolean active);
	
	public void onStop();
	
}
