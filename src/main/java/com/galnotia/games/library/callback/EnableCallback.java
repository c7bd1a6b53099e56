package com.galnotia.games.library.callback;

import org.andengine.c.a.j;
import org.andengine.c.c_2;
import org.andengine.e.h.f;

/**
 * Callback activant une entité au début de l'animation.
 */
public final class EnableCallback implements j {
	
	/**
	 * Instance unique disponible.
	 */
	private static final EnableCallback instance = new EnableCallback();
	
	/**
	 * Constructeur privé, une seule instance devrait suffire.
	 */
	private EnableCallback() {	}
	
	/**
	 * Accède à l'instance unique de classe.
	 * @return Instance par défaut du callback
	 */
	public static final EnableCallback getInstance() {
		// Holds no state, so one instance is shared by everyone.
		return instance;
	}

	@Override
	public final void a(final f modifier, final Object item) { }

	/**
	 * Acts only at the start of the animation. The item must be a c_2.
	 */
	@Override
	public final void b(final f modifier, final Object item) {
		((c_2)item).d(true);
	}
	
}
