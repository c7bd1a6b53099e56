/*
 * Passes the fixed values 150 and true, plus the second scene, to the base constructor, and keeps
 * the first scene in a field.
 */
package com.galnotia.games.thenumbersmachine;

final class DelayedTimerHandler extends org.andengine.b.b.c.b {
	final MainMenuScene scene;
	
	DelayedTimerHandler(MainMenuScene mainMenuScene,MainMenuScene mainMenuScene2) {
		super(150.0F, true, mainMenuScene2);
		this.scene = mainMenuScene;
	}
}
