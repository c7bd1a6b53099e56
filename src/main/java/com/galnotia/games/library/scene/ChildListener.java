package com.galnotia.games.library.scene;

public interface ChildListener {
	/**
	 * Called when this scene is entered.
	 * 
	 * @param newScene the previously current scene
	 */
	void onChildEntered(final SceneItem newScene);

	/**
	 * Called when this scene is left.
	 * 
	 * @param newScene the next scene
	 */
	void onChildLeaving(final SceneItem newScene);
}
