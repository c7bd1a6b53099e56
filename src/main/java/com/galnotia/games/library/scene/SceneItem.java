package com.galnotia.games.library.scene;

import android.content.Context;

import org.andengine.c.c_2;

/**
 * Composant plat d'une scène.
 *
 */
public interface SceneItem extends c_2 {
	/**
	 * Invoqué lorsque la scène est quittée.
	 */
	void onLeave(final SceneItem nextScene);

	/**
	 * Label used for screen tracking.
	 */
	String getLabel(Context c);

	void onEnter(final SceneItem previousScene);

	/**
	 * Invoqué une fois cette scène devenue courante.
	 * 
	 * @param previousScene	scène précédente
	 */
	void onPreviousChanged(final SceneItem previousScene);

	/**
	 * Retourne si cette scène est musicale.
	 * 
	 * @return vrai si la scène est à considérer musicale
	 */
	boolean hasMusic();
	
	boolean hasSound();

	void onTopChanged();

	/**
	 * True when the item covers the whole screen; an overlay leaves the item below it in view.
	 */
	boolean isFullScreen();
}
