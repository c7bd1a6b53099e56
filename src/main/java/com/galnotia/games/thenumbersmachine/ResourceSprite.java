/*
 * A sprite base whose constructor picks the texture pack by asset type: SpriteAsset from pack one,
 * ImageAsset from pack two, and BackgroundImage from pack three at the origin. Each uses the
 * manager's engine options and passes on MissingElementException from the lookup.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

abstract class ResourceSprite extends org.andengine.c.f.e {

	ResourceSprite(float px, float py, GameResources manager, SpriteAsset sprite) throws MissingElementException {
		super(px, py, manager.getDataOne().getTexture(sprite), manager.getEngineOptions());
	}
	ResourceSprite(float px, float py, GameResources manager, ImageAsset image) throws MissingElementException {
		super(px, py, manager.getDataTwo().getTexture(image), manager.getEngineOptions());
	}
	ResourceSprite(GameResources manager, BackgroundImage image) throws MissingElementException {
		super(0, 0, manager.getDataThree().getTexture(image), manager.getEngineOptions());
	}
}
