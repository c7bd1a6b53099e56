package com.galnotia.games.library.scene;

import com.galnotia.games.library.activity.GameActivityBase;

/**
 * Scène plate, ne définissant qu'un seul et unique enfant.
 *
 */
public abstract class PlainScene extends BaseScene {
	/**
	 * Construit une scène plate.
	 * 
	 * @param activity activité courante
	 */
	public PlainScene(GameActivityBase activity) {
			// The single child always sits at index 0, which matches DefaultSceneConfig.getId.
			super(activity, new DefaultSceneConfig[] { DefaultSceneConfig.getInstance() });
	}

	@Override
	protected final SceneItem createChild(SceneConfig config) {
		// The listener is always null for the child built here.
		return buildChild((DefaultSceneConfig) config, null);
	}

	/**
	 * Construit l'unique enfant de la scène.
	 * 
	 * @param config configuration de l'enfant
	 * @param listener écouteur de changement de scène
	 * @return l'enfant construit
	 */
	protected abstract GameNode buildChild(DefaultSceneConfig config,
			SceneChangeListener listener);
}
