/*
 * Runnable queued by ConfigurationScene.onLeaveScene; it calls ai() on the scene's pipeGroup, then
 * unloads each texture in pipeParts, the same list loaded on entry.
 */
package com.galnotia.games.thenumbersmachine;

final class ResetPipesTask implements Runnable
{
	final ConfigurationScene scene;
	
	ResetPipesTask(final ConfigurationScene pScene)
	{
		scene = pScene;
	}
	
	@Override
	public final void run()
	{
		scene.pipeGroup.ai();
		
		for (ImageAsset texture : ConfigurationScene.pipeParts){
			((GameResources)scene.getParentScene()).getDataTwo().unloadElement(texture);
		}
	}
}
