package com.galnotia.games.library.scene;

import android.content.Context;

import com.galnotia.games.library.widget.Direction;

/**
 * Représente un conteneur d'objets graphiques, enfant d'une scène.
 *
 */
public abstract class GameNode extends org.andengine.c.a_2 implements SceneItem {
	private SceneChangeListener listener = null;
	private final SceneConfig config;

	/**
	 * Construit un nouvel enfant de scène.
	 * 
	 * @param config configuration de la scène
	 * @param listener écouteur de changement de scène
	 */
	public GameNode(SceneConfig config, SceneChangeListener listener) {
		this.config = config;
		this.listener = listener;
	}
	
	@Override
	public String getLabel(Context c) {
		return this.config.getLabel(c);
	}

	protected abstract void onEnterScene(final SceneItem previousScene);

	/**
	 * Définit l'écouteur du résultat du jeu.
	 * 
	 * @param listener callback à retourner
	 */
	public final void setListener(SceneChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Invoqué lors du clic sur cette scène.
	 */
	public boolean onTouchEvent(Direction point) {
		return false;
	}

	protected abstract void onLeaveScene(final SceneItem nextScene);

	@Override
	public void onLeave(final SceneItem nextScene) {
		// Order on leave: child hook first, then listener, then onHidden, then the subclass hook.
		if (this instanceof ChildListener) {
			((ChildListener) this).onChildLeaving(nextScene);
		}
		
		if (this.listener != null) {
			this.listener.onChildSwitched(this, nextScene);
		}
		
		if (this instanceof ParentScene) {
			((ParentScene) this).onHidden();
		}
		
		onLeaveScene(nextScene);
	}

	@Override
	public final void onEnter(final SceneItem previousScene) {
		// On enter the order is reversed, so the subclass hook runs first.
		onEnterScene(previousScene);
		
		if (this instanceof ParentScene) {
			((ParentScene) this).onShown();
		}
		
		if (this.listener != null) {
			// Despite its name, onChildRemoved is the entry notification.
			this.listener.onChildRemoved(this);
		}
		
		if (this instanceof ChildListener) {
			((ChildListener) this).onChildEntered(previousScene);
		}
	}

	/**
	 * Provoque la remise à zéro de cet objet.
	 */
	public final void reset() {
		// Hides the node, then calls al() on every child from last to first.
		d(false);
		int sity = af();
		while (--sity >= 0) {
			j(sity).al();
		}
	}

	@Override
	public void onPreviousChanged(SceneItem previousScene) {
		if (this.listener != null) {
			// Nothing is notified here; the local variable is not used.
			SceneChangeListener listener = this.listener;
		}
	}

	@Override
	public final boolean hasMusic() {
		return this.config.hasMusic();
	}
	
	@Override
	public final boolean hasSound() {
		return this.config.hasSound();
	}
	
	/**
	 * Overlays (dialogs, tutorials) have no music of their own: the music of the item below goes
	 * on, as the item itself stays in view.
	 */
	@Override
	public boolean isFullScreen() {
		return this.config.hasMusic();
	}

	public final SceneConfig getConfig() {
		return this.config;
	}

	@Override
	public final void onTopChanged() {
		if (this.listener != null) {
			SceneChangeListener listener = this.listener;
		}
	}
}
