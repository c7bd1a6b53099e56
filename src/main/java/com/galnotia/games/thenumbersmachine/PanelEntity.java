/*
 * Thin ResourceSprite subclass whose three constructors forward either a position with a
 * SpriteAsset or an ImageAsset, or a BackgroundImage alone, to the matching superclass
 * constructor. Each one can throw MissingElementException, so callers must handle it.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class PanelEntity extends ResourceSprite {

	PanelEntity(float x, float y, GameResources mainGameScene, SpriteAsset spriteAsset)
			throws MissingElementException {
		super(x, y, mainGameScene, spriteAsset);
	}
	
	PanelEntity(float x, float y, GameResources mainGameScene, ImageAsset imageAsset)
			throws MissingElementException {
		super(x, y, mainGameScene, imageAsset);
	}
	
	PanelEntity(GameResources mainGameScene, BackgroundImage backgroundImage)
			throws MissingElementException {
		super(mainGameScene, backgroundImage);
	}
}
