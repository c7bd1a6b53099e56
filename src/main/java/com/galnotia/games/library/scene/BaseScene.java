package com.galnotia.games.library.scene;

import android.view.KeyEvent;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.texture.PackListener;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Représente une scène du jeu, composée d'enfants {@link SceneItem} dont un seul au plus
 * est courant.
 *
 */
public abstract class BaseScene extends org.andengine.c.d.f {
	/**
	 * Children are addressed by index, with -1 meaning "no child"; childAt maps -1 to null.
	 */
	private int currentIndex = -1;
	/**
	 * Index restored by switchToPending; -1 when nothing is waiting.
	 */
	private int pendingIndex = -1;
	private final GameActivityBase activity;
	private final org.andengine.c.h.d touchHandler;
	/**
	 * Construit une nouvelle scène.
	 * 
	 * @param activity activité courante
	 * @param configs configurations des enfants
	 */
	public BaseScene(GameActivityBase activity,
			SceneConfig[] configs) {
		this.activity = activity;
		// Children are added in array order, so each child's position should equal
		// config.getId() for childAt lookups to match.
		for (SceneConfig config : configs) {
			b(createChild(config));
		}
		// The touch handler is added after every configured child, so it sits at index
		// configs.length and never collides with a child index.
		this.touchHandler = new org.andengine.c.h.d();
		b(this.touchHandler);
	}
	
	/**
	 * Retourne le gestionnaire de touches.
	 * 
	 * @return gestionnaire de touches
	 */
	public final org.andengine.c.h.d getTouchHandler() {
		return this.touchHandler;
	}
	
	/**
	 * Invoqué une fois le pack chargé ; lance l'optimisation en arrière-plan.
	 * 
	 * @param texturesUpdate résultat du chargement
	 * 			{@link com.galnotia.games.library.texture.PackListener}
	 */
	public void onLoaded(PackListener texturesUpdate) {
		optimizeInBackground();
	}
	
	/**
	 * Vérifie la disponibilité du callback de la touche enfoncée.
	 * 
	 * @param pKeyCode	code de la touche
	 * @param pEvent		informations sur la touche
	 * @return			true si un callback a pu être invoqué
	 */
	public abstract boolean handleKeyEvent(int pKeyCode, KeyEvent pEvent);
	
	protected abstract SceneItem createChild(SceneConfig config);
	
	/**
	 * Retourne l'enfant correspondant à la configuration.
	 * 
	 * @param config		configuration de l'enfant
	 * @return	l'enfant existant, ou null si aucun n'est trouvé
	 */
	public final SceneItem addChild(SceneConfig config) {
		// A null config makes getId throw, which is turned into a null result.
		try {
			return childAt(config.getId());
		}
		catch (NullPointerException ne) {
			return null;
		}
	}
	
	/**
	 * Retourne l'enfant à l'index souhaité.
	 * 
	 * @param index an index belonging to this Scene
	 * @return l'enfant, null si aucun n'est trouvé
	 */
	protected final SceneItem childAt(int index) {
		try {
			// Any index out of range yields null rather than an exception, so callers only need a
			// null check.
			return index == -1 ? null : (SceneItem) this.j(index);
		}
		catch (IndexOutOfBoundsException ioobe) {
		}
		return null;
	}
	
	/**
	 * Rend courant l'enfant souhaité.
	 * 
	 * @param config configuration de l'enfant souhaité
	 */
	public final void switchToChild(SceneConfig config) {
		switchIndex(config.getId(), true);
	}
	
	/**
	 * fromHierarchy is false only when called from switchToPending, which skips the recording of a
	 * pending index.
	 */
	private void switchIndex(int newIndex, boolean fromHierarchy) {
		if (this.currentIndex != newIndex) {
			final int oldIndex = this.currentIndex;
			
			// Both children are looked up before currentIndex changes, so onLeave and onEnter each
			// receive the other side of the switch.
			final SceneItem oldScene = childAt(this.currentIndex);
			final SceneItem newScene = childAt(newIndex);
			
			if (oldScene != null) {
				oldScene.onLeave(newScene);
			}
			
			if (newScene != null) {
				newScene.onEnter(oldScene);
			}
			
			// This block still reads the old index, because currentIndex is only updated further
			// down.
			if (fromHierarchy && this.currentIndex != -1) {
				// swapping scenes (not single usage)
				final SceneItem oldS = childAt(this.currentIndex);
				final SceneItem newS = childAt(newIndex);
				
				// oldS is not null here: currentIndex is not -1 and addresses an existing child.
				if (oldS.hasSound()) {
					if (oldS instanceof Pausable) {
						((Pausable) oldS).pause();
					}
					this.pendingIndex = this.currentIndex;
				}
				
				// An IndexProvider child overrides any pending index recorded just above.
				if (newS instanceof IndexProvider) {
					this.pendingIndex = ((IndexProvider) newS).getPendingIndex();
				}
			}
			
			this.currentIndex = newIndex;
			
			// The notifications below run after currentIndex is updated, so getCurrentChild
			// already returns the new child.
			final SceneItem _newS = childAt(this.currentIndex);
			final SceneItem _oldS = childAt(oldIndex);
			if (_oldS != null) {
				_oldS.onTopChanged();
			}
			
			if (_newS != null) {
				_newS.onPreviousChanged(_oldS);
			}
		}
	}

	public abstract void load();

	public abstract void unload();
	
	/**
	 * Retourne l'objet graphique fourni par l'activité.
	 * @return l'objet fourni par l'activité
	 */
	public final org.andengine.opengl.d.e getEngineOptions() {
		return ((BaseGameActivity) activity).ar();
	}
	public final GameActivityBase getActivity() {
		return activity;
	}
	
	/**
	 * Lance la libération des ressources dans un thread de priorité minimale.
	 */
	protected void optimizeInBackground() {
		final Thread optimizerThread = new Thread(new ResourceOptimizer(this));
		// Priority 1 equals Thread.MIN_PRIORITY, which keeps the optimizer from competing with
		// rendering.
		optimizerThread.setPriority(1);
		optimizerThread.start();
	}
	protected final void releaseResources() {
		CryptoUtils.nullOut(this.A_);
	}

	/**
	 * Retourne l'enfant courant.
	 * 
	 * @return l'enfant courant, null si aucun
	 */
	public final SceneItem getCurrentChild() {
		return childAt(this.currentIndex);
	}
	
	/**
	 * Retourne l'enfant en attente.
	 * 
	 * @return l'enfant en attente, null si aucun
	 */
	public final SceneItem getPendingChild() {
		return childAt(this.pendingIndex);
	}
	
	/**
	 * Retourne vrai si un enfant est défini comme courant.
	 * 
	 * @return vrai si un enfant est défini
	 */
	public final boolean hasCurrentChild() {
		return this.currentIndex != -1;
	}

	/**
	 * Quitte l'enfant courant sans en définir de nouveau.
	 */
	public final void clearCurrentChild() {
		// Switching to -1 calls onLeave on the current child with a null next scene.
		switchIndex(-1, true);
	}

	/**
	 * Retourne l'index de la scène courante.
	 * 
	 * @return l'index de la scène
	 */
	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	/**
	 * Libère les ressources du moteur notamment.
	 */
	public void dispose() {
		try {
			// An IndexOutOfBoundsException is only printed, so disposal continues for subclasses.
			ai();
		}
		catch (IndexOutOfBoundsException ioobe) {
			ioobe.printStackTrace();
		}
	}

	/**
	 * Remplace l'éventuel index en attente comme index courant.
	 * 
	 * @return true si l'index courant a pu ainsi être modifié
	 */
	public final boolean switchToPending() {
		boolean switched = false;
		// Nothing happens if no index is pending or it is already current.
		if (this.pendingIndex != -1 && this.pendingIndex != this.currentIndex) {
			SceneItem itemChild = childAt(this.pendingIndex);
			if (itemChild instanceof Pausable) {
				getCurrentChild();
			}
			// Passing false leaves pendingIndex unchanged after the switch.
			switchIndex(this.pendingIndex, false);
			switched = true;
		}
		return switched;
	}
};
