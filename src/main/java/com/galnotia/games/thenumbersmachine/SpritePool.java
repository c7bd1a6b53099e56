package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.widget.ClickListener;

/**
 * Réserve permettant de stocker les différentes boules du jeu.
 */
final class SpritePool extends org.andengine.e.a.c.a implements ScoreTables {

	// ==========================================================
	// Fields
	// ==========================================================

	/** Librairie utiles aux classes gérant les sprites */
	private final GameManager game;

	/** Écouteur associé aux boules */
	private final NoOpBallListener cache;

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur de la réserve.
	 * 
	 * @param manager
	 *            Gestionnaire du jeu
	 */
	SpritePool(final GameManager manager) {
		// Appel du constructeur de la classe mère
		super(8, 80);

		// Initialisation du librairie
		game = manager;

		// Création de l'écouteur
		cache = new NoOpBallListener();
	}

	// ==========================================================
	// Methods
	// ==========================================================

	final BallSprite obtainSprite(final BoardCell target, final boolean match,
			final StateHolder state) {

		// On prépare une boule pour le jeu
		final BallSprite ball = (BallSprite) d();

		// Conversion de la boule en une boule de jeu fonctionnelle
		ball.attachTo(target, state);
		// The game scene handles the clicks on its balls.
		ball.setListener((ClickListener) target.getGame()
				.getGameScene());

		// On associe la boule à la cellule en question
		target.attachBall(ball);

		// On associe le drapeau si nécéssaire
		ball.setRevealed(match);

		// On retourne la boule prête à l'usage
		return ball;
	}

	final NoOpBallListener getCache() {
		return cache;
	}

	@Override
	protected final Object b() {
		// Pool factory: a new ball is built when the pool has no free one.
		return new BallSprite(game);
	}

	/**
	 * If start or end is out of range, the whole resource string is encoded instead of cut.
	 */
	static String getPublicKeyPart(Context context, int start, int end) {
		String key = context
				.getString(R.string.obfuscated_google_play_public_key_part_4_for_tnm);
		try {
			key = key.substring(start, end);
		} catch (IndexOutOfBoundsException e) {
			key = AdsUtils.encodeWithKey(key);
		}
		return key;
	}
}
