package com.galnotia.games.thenumbersmachine;

/**
 *
 * Animation de pulsation du symbole pour indiquer qu'un curseur a été atteint
 *
 */
final class PaddleAnimation extends org.andengine.c.a.l{

	/**
	 * Constructeur de la classe
	 */
	PaddleAnimation () {
		// Each phase lasts 1.7 s: a wait, alpha rising from 0 to 1, then falling from 1 to 0.
		super(	new org.andengine.c.a.r(new org.andengine.c.a.c(1.7f),
		new org.andengine.c.a.a(1.7f, 0.0f, 1.0f, org.andengine.e.h.a.d.a()),
		new org.andengine.c.a.a(1.7f, 1.0f, 0.0f, org.andengine.e.h.a.k.a())));
	}
	
}
