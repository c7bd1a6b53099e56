package com.galnotia.games.library.scene;

public interface SceneChangeListener {
	/**
	 * Called when a child is left for another one.
	 * 
	 * @param leavingScene the leaving item
	 * @param enteringScene the new entering scene, may be <code>null</code>
	 */
	void onChildSwitched(final SceneItem leavingScene, final SceneItem enteringScene);

	/**
	 * Called when a child is entered.
	 * 
	 * @param enteredScene the entered child
	 */
	void onChildRemoved(final SceneItem enteredScene);
}
