/*
 * Scene that holds a single background sprite. Entering, leaving and entity lookup do nothing, and
 * isComplete always returns false. initBackground builds a ClearingSprite from the background
 * texture and engine options, starts it fully transparent, fits it to the camera and attaches it
 * to this scene.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.sprite.ClearingSprite;
import com.galnotia.games.library.texture.MissingElementException;

final class BackgroundScreen extends MachineSceneBase {
	/**
	 * Null until initBackground succeeds.
	 */
	ClearingSprite background;

	BackgroundScreen(final GameResources parentScene, final LayerType layer, final SceneChangeListener callback) {
		super(parentScene, layer, null);
	}

	@Override
	final org.andengine.c.e.c findEntityById(final int id) {
		return null;
	}

	@Override
	protected final void onEnterScene(final SceneItem scene) {
	}

	@Override
	public final boolean isComplete() {
		return false;
	}

	@Override
	protected final void onLeaveScene(final SceneItem scene) {
	}

	/**
	 * A MissingElementException from the texture lookup propagates to the caller before the field
	 * is assigned.
	 */
	final void initBackground() throws MissingElementException {
		background = new ClearingSprite(((GameResources) getParentScene()).getDataOne().getTexture(SpriteAsset.BACKGROUND),
				((GameResources) getParentScene()).getEngineOptions());
		// The sprite starts fully transparent.
		background.setAlpha(0.0f);
		applyCamera(getMachine(), background);
		// The sprite is both sized to the screen and attached as a child of this scene.
		b(background);
	}
}
