package com.galnotia.games.thenumbersmachine;

/**
 * Runnable posted when a child layer enters: resets the shared timer handler and registers it on
 * the scene.
 */
final class ShowMainMenuTask implements Runnable
{
	final MainMenuScene	scene;

	ShowMainMenuTask(final MainMenuScene scene)
	{
		this.scene = scene;
	}

	@Override
	public final void run()
	{
		// r() is called on the handler before it is registered again.
		this.scene.menuController.r();
		this.scene.a((org.andengine.b.b.d)this.scene.menuController);
	}
}
