/*
 * Runnable posted by MainMenuScene.onChildLeaving that passes the scene's menuController to the
 * scene's b.
 */
package com.galnotia.games.thenumbersmachine;

final class DetachMenuTask implements Runnable
{
	final MainMenuScene	scene;

	DetachMenuTask(final MainMenuScene scene)
	{
		this.scene = scene;
	}

	@Override
	public final void run()
	{
		this.scene.b(this.scene.menuController);
	}
}
