/*
 * Runnable that asks the main menu's parent GameResources to show the CONFIRMATION_QUIT_GAME
 * dialog; a parent of any other type fails the cast.
 */
package com.galnotia.games.thenumbersmachine;

final class QuitGameAction implements Runnable {
	final MainMenuScene scene;
	
	QuitGameAction(MainMenuScene mainMenuScene) {
		super();
		this.scene = mainMenuScene;
	}

	@Override
	public final void run() {
		// Popup de confirmation de fermeture du jeu
		((GameResources)scene.getParentScene()).showDialog(DialogType.CONFIRMATION_QUIT_GAME);
	}
}
