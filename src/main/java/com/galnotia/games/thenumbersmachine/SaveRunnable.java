/*
 * Saves the game only when its group is marked TO_SAVE; after a successful save it refreshes the
 * main layer's items and marks the group UP_TO_DATE.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.util.log.ExceptionLogger;

final class SaveRunnable implements Runnable {
	final GameDataGroup owner;

	SaveRunnable(GameDataGroup iOwner) {
		owner = iOwner;
	}

	@Override
	public final void run() {
		if (SaveState.TO_SAVE.equals(owner.saveState)){
			//Etat de modification
			try {
				//Effectuer la sauvegarde
				owner.gameState.save((Context) owner.gameState.getScene().getActivity());
				owner.gameState.getMainLayer().refreshItems(false, false);
				owner.saveState = SaveState.UP_TO_DATE;
			}
			catch (final Exception e) {
				// On failure the state stays TO_SAVE, so a later run attempts the save again.
				ExceptionLogger.logException(e);
			}
		}
	} // run

} // SaveRunnable
