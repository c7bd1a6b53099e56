package com.galnotia.games.library.callback;

import org.andengine.c.a.j;
import org.andengine.e.h.f;

/**
 * Rappel donnant une valeur à une entité au début de l'anim et une autre à la fin.
 */
public final class ToggleCallback implements j {

	/**
	 * Index défini à la fin de l'animation
	 */
	private final int onValue;
	
	/**
	 * Index défini au début de l'animation
	 */
	private final int offValue;
	
	/**
	 * Crée le rappel-commutateur.
	 * @param offValue Index fixé en début d'animation.
	 * @param onValue Index fixé en fin d'animation.
	 */
	public ToggleCallback(final int offValue, final int onValue) {
		// The value set at the start of the animation comes first, then the value set at the end.
		this.offValue = offValue;
		this.onValue = onValue;
	}

	/**
	 * At the end of the animation. The item must be an org.andengine.c.f.f.
	 */
	@Override
	public final void a(final f modifier, final Object item) {
		((org.andengine.c.f.f)item).b(this.onValue);
	}

	/**
	 * At the start of the animation. The same cast applies.
	 */
	@Override
	public final void b(final f modifier, final Object item) {
		((org.andengine.c.f.f)item).b(this.offValue);
	}

}
