package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Tampon affiché par-dessus l'écran de jeu.
 */
final class StampsPanel extends org.andengine.c.f.f {

	// ==========================================================
	// Fields
	// ==========================================================

	/** Propriétés des tampons */
	private Performance stampData;
	
	/** Effet d'apparition du tampon */
	private final org.andengine.c.a.i stampEffect;

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur.
	 * 
	 * @param target
	 *            Jeu auquel appartient le tampon
	 */
	StampsPanel(final TheNumbersMachine target) throws MissingElementException {
		// The texture is cast to the engine's texture-region type; this fails if STAMPS is not
		// stored as that type.
		super(0, 0, (org.andengine.opengl.c.c.c) target.getScene()
				.selectPack(DataPack.DATA01)
				.getTexture(SpriteAsset.STAMPS), target.getEngine().f());

		// Ajustement des flags
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Ajustement de la transparence
		a_(0.77f);

		// Ajustement de la rotation de base
		f(-17.5f);
		
		// Initialisation de l'effet d'apparition
		stampEffect = new org.andengine.c.a.r(
				// 1. attente de 0.7 seconde
				new org.andengine.c.a.c(0.7f),

				// 2. effets simultanés
				new org.andengine.c.a.o(
						new org.andengine.c.a.a(0.2f, 0f, 0.77f),

						new org.andengine.c.a.p(0.2f, X(), X() + 28f),

						new org.andengine.c.a.q(0.2f, 2f, 1f)));
	}

	// ==========================================================
	// Methods
	// ==========================================================
	
	final void showStamp(final GameDialogScene target) {
		// Alpha is reset to 0 first because the effect fades it from 0 to 0.77.
		a_(0f);

		d(true);

		// On redémarre l'effet
		stampEffect.d();

		// On joue l'effet
		a(stampEffect);

		// The dialog pulses 0.9 s later, as the stamp lands.
		target.startPulse(0.9f);
		
	}
	
	/**
	 * stamp must not be null; its rotation replaces the -17.5 degree default.
	 */
	final void bindStamp(final Performance stamp) {
		this.stampData = stamp;
		
		b(stampData.index);
		
		f(stamp.threshold);
	}
}
