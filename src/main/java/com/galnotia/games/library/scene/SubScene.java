package com.galnotia.games.library.scene;

import com.galnotia.games.library.display.DisplayHelper;

/**
 * Enfant d'une scène {@link BaseScene}, qui connaît sa scène parente.
 *
 */
public abstract class SubScene extends GameNode {
	private final BaseScene parentScene;

	/**
	 * Construit un sous enfant dans un contexte de type {@link BaseScene}
	 * 
	 * @param parentScene l'instance de scene parente à l'enfant
	 * @param pConfig configuration de l'enfant
	 * @param resultListener écouteur de changement de scène
	 */
	public SubScene(BaseScene parentScene,
			SceneConfig pConfig,
			SceneChangeListener resultListener) {
		super(pConfig, resultListener);
		this.parentScene = parentScene;
	}

	/**
	 * Indique que l'enfant a terminé sa tâche courante.
	 * 
	 * @return vrai si l'enfant a terminé sa tâche courante
	 */
	public abstract boolean isComplete();

	/**
	 * Delegates to the display of the parent scene's activity.
	 */
	protected final DisplayHelper getSettings() {
		return this.parentScene.getActivity().getDisplayHelper();
	}

	/**
	 * Retourne l'instance de la scene parente
	 * 
	 * @return l'instance de scene parente
	 */
	public final BaseScene getParentScene() {
		return this.parentScene;
	}

	/**
	 * Indique si cet enfant est l'enfant courant de sa scène parente.
	 * 
	 * @return	vrai si cet enfant est celui affiché par le parent
	 */
	public final boolean isParentCurrent() {
		// True only when the parent's current index equals this child's configured index.
		return this.parentScene.getCurrentIndex() == getConfig().getId();
	}
}
