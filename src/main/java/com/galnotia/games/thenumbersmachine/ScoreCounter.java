/*
 * An eight-digit-wide score display bounded between -9999999 and 99999999. addScore and
 * setDefaultValue each turn the ball layer's gear before changing the value. onValueChanged
 * attaches the overlay while the value is at the maximum and detaches it otherwise.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;
import com.galnotia.games.library.texture.MissingElementException;

final class ScoreCounter extends DigitDisplay implements GameScene {
	private org.andengine.c.b.a.e frameShape;
	/**
	 * Guards show and hide, so attachOverlay and updateOverlay each run once per change of state.
	 */
	boolean registered = false;

	ScoreCounter(PlayerSide game, GameSceneBase gameScene) throws MissingElementException {
		super(game, gameScene, gameScene.getResources().getDataTwo().getTexture(ImageAsset.SCORE_FRAME), 8, gameScene);
	}

	private void refreshGear() {
		final GameSceneBase gameScene = getGame();
		getOwner();
		final ScoreGearSprite ballLayer = gameScene.getBallLayer();
		if (ballLayer != null) {
			ballLayer.animate(false);
		}
	}

	@Override
	public final c_2 getChild() {
		return this;
	}

	@Override
	public final org.andengine.c.b.a.e getTexture() {
		if(frameShape == null) {
			// Built on first use and reused on later calls.
			frameShape = new org.andengine.c.b.a.g(m_() / 10, o_() / 4, p_() / 4);
		}
		return frameShape;
	}

	@Override
	public final void show() {
		if (!registered) {
			registered = true;
			CurrentYear.attachOverlay(this);
		}
	}

	@Override
	public final void hide() {
		if (registered) {
			registered = false;
			CurrentYear.updateOverlay(this);
		}
	}

	@Override
	protected final void onValueChanged(final int value) {
		// Only a value at or above getMaxValue, 99999999, shows the overlay; any lower value hides
		// it.
		if(value >= 99999999) {
			show();
		} else {
			hide();
		}
	}

	final void addScore(int bonus) {
		// The gear turns with its bonus sound before the value changes, whatever the sign of the
		// bonus.
		refreshGear();
		setValue(getValue() + bonus, false);
	}

	@Override
	final void setDefaultValue(boolean animation) {
		refreshGear();
		super.setDefaultValue(animation);
	}

	@Override
	final int getMaxValue() {
		return 99999999;
	}

	@Override
	final int getMinValue() {
		return -9999999;
	}
}
