/*
 * A non-modal scene layer holding one ChoiceMenu, built on the first getOverlay call and reused
 * after that. Entering and leaving the scene do nothing, so the field keeps its menu across scene
 * changes.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.util.log.ExceptionLogger;

final class OverlayScene extends MachineSceneBase {
	
	private ChoiceMenu overlay;

	public OverlayScene(final GameResources resources, final LayerType layerId, final SceneChangeListener listener) {
		super(resources, layerId, null);
	}

	@Override
	protected final void onEnterScene(final SceneItem item) {
		// nothing to preload
	}

	@Override
	protected final void onLeaveScene(final SceneItem item) {
		// all is preserved
	}

	@Override
	public final boolean isModal() {
		return false;
	}

	@Override
	final org.andengine.c.e.c findEntityById(int index) {
		return null;
	}

	/**
	 * Builds the menu once, centres it horizontally at a height of 80 times the DATA01 scale, and
	 * attaches it. If a TexturePackException is thrown, it is only logged, and the caller can get
	 * null back.
	 */
	final ChoiceMenu getOverlay() {
		if (this.overlay == null) {
			try {
				this.overlay = new ChoiceMenu(this);
				this.overlay.setPosition(
						this.getMachine().getDisplayHelper().centerX(this.overlay.getBoxLayer()),
						80 * DataPack.DATA01.getScale());
				this.attachChild(this.overlay);
			} catch (final TexturePackException exception) {
				ExceptionLogger.logException(exception);
			}
		}
		return this.overlay;
	}
}
