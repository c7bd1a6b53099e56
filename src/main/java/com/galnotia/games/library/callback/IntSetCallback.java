package com.galnotia.games.library.callback;

import org.andengine.c.a.j;
import org.andengine.e.h.f;

/**
 * Définit une entier dans l'entité spécifiée à la fin de l'animation.
 */
public final class IntSetCallback implements j {
	
	/**
	 * Index à définir
	 */
	private final int index;
	
	/**
	 * Crée un rappel définissant un index donné à la fin de l'animation.
	 * @param index Index à définir
	 */
	public IntSetCallback(final int index) {
		this.index = index;
	}

	/**
	 * The item must be an org.andengine.c.f.f. Any other item throws ClassCastException.
	 */
	@Override
	public final void a(final f modifier, final Object item) {
		((org.andengine.c.f.f)item).b(this.index);
	}

	@Override
	public final void b(final f modifier, final Object item) {	}

}
