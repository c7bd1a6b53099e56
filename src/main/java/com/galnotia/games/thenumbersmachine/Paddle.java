package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.texture.MissingElementException;

/**
 * Cette classe permet de contrôler visuellement la paddle, bonus ou malus.
 */
final class Paddle extends a_2 {

	/**
	 * Animation de pulsation du symbole pour indiquer qu'un curseur a été atteint
	 */
	private static final PaddleAnimation PULSE = new PaddleAnimation();

	/**
	 * Modèle d'accélération pour ajouter un peu de naturel au mouvement du paddle
	 */
	private static final org.andengine.e.h.a.s EASE = org.andengine.e.h.a.m.a();

	/**
	 * Modificateur de mouvement du pointeur
	 */
	private final org.andengine.c.a.p moveModifier = new org.andengine.c.a.p(0.5f, 0, 0, EASE);

	/**
	 * Valeur courante du slider
	 */
	private float currentValue = 0;

	/**
	 * Signe du paddle
	 */
	private final EffectSign sign;

	/**
	 * Pointeur de la paddle
	 */
	private final PanelEntity pointer;

	/**
	 * Lumière de la LED
	 */
	private final PanelEntity glow;

	/**
	 * Constructeur de la paddle
	 * @param owner Ecran concerné
	 * @param iSign Signe du paddle
	 * @throws MissingElementException
	 */
	Paddle (final MachineSceneBase owner, final EffectSign iSign) throws MissingElementException {
		// Starts at the origin; the child elements are positioned below.
		super(0, 0);
		this.sign = iSign;

		//Création du pointeur
		pointer = new PanelEntity(0, 0, owner.getResources(), ImageAsset.POINTER);

		//Création du support
		float rh = 0;
		PanelEntity led;
		// The bonus paddle uses the left LED at 5 units times the scale factor. The malus paddle
		// uses the right LED at -22 units and a flipped pointer.
		if (sign.equals(EffectSign.BONUS)) {
			led = new PanelEntity(0, 0, owner.getResources(), ImageAsset.LED_LEFT);
			rh = 5f*DataPack.DATA01.getProgress();
			//Positionnement manuel des éléments
			float w = -led.p_()/2;
			led.c(rh, w);
			pointer.d(pointer.o_(), pointer.p_()/2);
		}
		else {
			led = new PanelEntity(0, 0, owner.getResources(), ImageAsset.LED_RIGHT);
			rh = -22f*DataPack.DATA01.getProgress();
			//Positionnement manuel des éléments
			float w = -led.p_()/2;
			led.c(rh, w);
			pointer.f(true);
			pointer.d(0, pointer.p_()/2);
		}

		// The glow sits at the LED's position and starts fully transparent and hidden; only
		// startPulse shows it.
		glow = new PanelEntity(led.A(), led.B(), owner.getResources(), ImageAsset.LED_LIGHT);
		glow.at();
		glow.a(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA);
		glow.a_(0);
		glow.d(false);
		// -65 is the pointer position for value 0 (see setValue).
		pointer.f(-65);
		//ajout des sous éléments
		b(pointer);
		b(led);
		b(glow);
	}

	final PanelEntity getPointer() {
    	return pointer;
    }

	final void setValue(final float iValue, final boolean iWithAnimation) {
		// An unchanged value is ignored, and other values are clamped to 0..100.
		if (iValue != currentValue) {
			//1) vérification de la valeur, limité de 0 à 100
			if (iValue > 100) { currentValue = 100;}
			else if (iValue < 0) {currentValue = 0;}
			else {currentValue = iValue;}
			// Maps 0..100 onto -65..65. For example, 50 gives 0 and 100 gives 65.
			final float dy = (130f * currentValue / 100f) - 65.0f;
			// Running modifiers are cleared before the new move so two moves do not compete.
			pointer.al();
			if (iWithAnimation) {
				moveModifier.a(0.5f, pointer.X(), dy);
				pointer.a(moveModifier);
			}
			else {
				pointer.f(dy);
			}
		}
	}

	final void startPulse () {
		this.glow.a(PULSE);
		glow.d(true);
	}

	final void stopPulse() {
		this.glow.al();
		// Fades the glow from its current alpha to 0 over 0.3 s, then DisableCallback is invoked.
		this.glow.a(new org.andengine.c.a.a(0.3f, this.glow.ad(), 0, DisableCallback.getInstance()));
	}
} // Paddle
