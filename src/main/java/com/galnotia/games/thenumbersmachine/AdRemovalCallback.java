/*
 * Callback that MainMenuScene.showAdPrompt hands to the remove-ad button's slideIn. Its a rebuilds
 * the owning scene's item array without any RemoveAdMenu and stores it, then calls d(false) on the
 * object passed as data. Its b does nothing.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.c_2;

final class AdRemovalCallback implements org.andengine.c.a.j
{
	final MainMenuScene			menuScene;
	private final MainMenuScene	owningScene;

	AdRemovalCallback(final MainMenuScene scene, final MainMenuScene owner)
	{
		this.menuScene = scene;
		this.owningScene = owner;
	}

	@Override
	public final void a(final org.andengine.e.h.f event, final Object data)
	{
		final c_2 target = (c_2)data;
		// Keeps every menu item except the remove-ad button
		final WidgetButton[] array = new WidgetButton[this.owningScene.getItems().length - 1];
		int index = 0;
		for(final WidgetButton item : this.owningScene.getItems())
		{
			if(!(item instanceof RemoveAdMenu))
			{
				array[index] = item;
				++index;
			}
		}
		this.owningScene.setItems(array);
		target.d(false);
	}

	@Override
	public final void b(final org.andengine.e.h.f event, final Object data)
	{
	}
}
