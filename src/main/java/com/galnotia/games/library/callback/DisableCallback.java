package com.galnotia.games.library.callback;

import org.andengine.c.a.j;
import org.andengine.c.c_2;
import org.andengine.e.h.f;

/**
 * Callback désactivant une entité à la fin de l'animation.
 */
public final class DisableCallback implements j {
	
	/**
	 * Instance unique disponible.
	 */
	private static final DisableCallback instance = new DisableCallback();
	
	/**
	 * Constructeur privé, une seule instance devrait suffire.
	 */
	private DisableCallback() { }
	
	/**
	 * Accède à l'instance unique de classe.
	 * @return Instance par défaut du callback
	 */
	public static final DisableCallback getInstance() {
		// Holds no state, so a single shared instance can serve any number of entities.
		return instance;
	}

	/**
	 * Acts only at the end of the animation. The item must be a c_2.
	 */
	@Override
	public final void a(final f modifier, final Object item) {
		((c_2)item).d(false);
	}
	
	@Override
	public final void b(final f modifier, final Object item) { }

}
