package com.galnotia.games.thenumbersmachine;

/**
 * Bords de la barre de navigation.
 */
enum ButtonSide {

	// Aucun panneau
	NONE,
	// Panneau sur la gauche
	LEFT,
	// Panneau sur la droite
	RIGHT;
}
