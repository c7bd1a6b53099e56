package com.galnotia.games.thenumbersmachine;

/**
 * Réserve des libellés de score d'un joueur.
 */
final class PlayerPool extends org.andengine.e.a.c.a<ScoreTextLabel> {

	// ==========================================================
	// Fields
	// ==========================================================

	/**
	 * Librairie permettant de retrouver le joueur correspondant au score du
	 * sprite
	 */
	private final GameManager world;

	/** Joueur possédant les sprites */
	private final PlayerSide owner;

	// ==========================================================
	// Constructors
	// ==========================================================

	PlayerPool(final BaseGame game) {
		// Appel du constructeur de la classe mère
		super(3, 6);

		// Initialisation de la librairie permettant de retrouver le joueur
		// correspondant au score du sprite
		world = game.getScene();

		// Initialisation du propriétaire
		owner = game.getMode();
	}

	// ==========================================================
	// Methods
	// ==========================================================

	final BaseGame getTargetPlayer() {
		// Looked up on each call, so it follows whoever holds the owner slot.
		return world.getPlayer(owner);
	}

	@Override
	protected final ScoreTextLabel b() {
		return new ScoreTextLabel(this);
	}
}
