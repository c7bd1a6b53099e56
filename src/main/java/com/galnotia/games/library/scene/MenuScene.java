package com.galnotia.games.library.scene;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.vibration.Identifiable;
import com.galnotia.social.action.TrackingService;

/**
 * Scène à sons et musique dont les enfants sont des {@link SubScene}, et qui écoute leurs
 * changements.
 *
 */
public abstract class MenuScene extends MusicSoundScene
										implements SceneChangeListener {

	public MenuScene(AbstractGalnotiaGameActivity activity, SceneConfig[] childrenConfig,
			final Identifiable[] sounds) {
		super(activity, childrenConfig, sounds);
	}
	
	@Override
	public final void onChildRemoved(final SceneItem enteredScene) {
		// The screen is tracked only when the activity implements TrackingService.
		if (getActivity() instanceof TrackingService) {
			((TrackingService) getActivity()).trackScreen(
					enteredScene.getLabel(getActivity().getContext()));
		}

		// reset child sprites
		int sity = enteredScene.af();
		while (--sity >= 0) {
			enteredScene.j(sity).al();
		}
		
		// The node is made visible again after its children are reset, undoing reset's d(false).
		enteredScene.d(true);
	}

	@Override
	public final void onChildSwitched(final SceneItem leavingScene, final SceneItem enteringScene) {
		if (enteringScene != null) {
			if (enteringScene.hasMusic()) {
				// The cast assumes every leaving child is a SubScene; any other type throws
				// ClassCastException.
				SubScene leavings = (SubScene) leavingScene;
				leavings.reset();
			}
		}
	}

	/**
	 * Réinitialise l'élément du jeu en attente.
	 */
	public final void resetNext() {
		SubScene newScene = (SubScene) getPendingChild();
		// Throws NullPointerException when no child is pending.
		newScene.reset();
	}

	/**
	 * Retourne vrai si le jeu en court accuse une complétude.
	 * 
	 * @return vrai si la scene est complete
	 */
	public final boolean isCurrentFinished() {
		if (hasCurrentChild()) {
			SubScene currentScene = (SubScene) getCurrentChild();
			return currentScene.isComplete();
		}
		return false;
	}
	
	/**
	 * Retourne vrai si l'enfant courant est verrouillé.
	 * 
	 * @return vrai si l'enfant courant est verrouillé
	 */
	public final boolean isCurrentLocked() {
		SceneItem currentScene = getCurrentChild();
		// The cast is reached only when a current child exists.
		return hasCurrentChild() && ((SubScene) currentScene).getConfig().isLocked();
	}
	
	public final boolean isNextLocked() {
		SubScene nextScene = (SubScene) getPendingChild();
		return nextScene != null && nextScene.getConfig().isLocked();
	}
}
