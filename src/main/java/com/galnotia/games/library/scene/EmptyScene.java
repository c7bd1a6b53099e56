/*
 * Child node whose enter and leave hooks do nothing, so a switch runs only the listener and
 * interface callbacks of GameNode.
 */
package com.galnotia.games.library.scene;

/**
 * Implémentation inactive d'un {@link GameNode}.
 * 
 *
 */
public final class EmptyScene extends GameNode {
	public EmptyScene(DefaultSceneConfig config,
			SceneChangeListener listener) {
		super(config, listener);
	}
	@Override
	protected final void onEnterScene(SceneItem previousScene) {
	}
	@Override
	protected final void onLeaveScene(SceneItem nextScene) {
	}
}
