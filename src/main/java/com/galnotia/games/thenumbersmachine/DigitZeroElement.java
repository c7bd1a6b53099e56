package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Three-digit level display with a range of 0 to 999. It ignores value changes.
 */
final class DigitZeroElement extends DigitDisplay {

	DigitZeroElement(final PlayerSide player, final GameSceneBase scene)
		throws MissingElementException {
		// Uses the level frame sprite and 3 digits.
		super(player, scene, scene.getResources().getDataTwo()
			.getTexture(ImageAsset.LEVEL_FRAME), 3, null);
	}

	@Override
	protected final Digit getBlankMode() {
		return Digit.DIGIT_0;
	}

	@Override
	protected final void onValueChanged(int state) {
		// Nothing to do
	}

	@Override
	final int getMinValue() {
		return 0;
	}

	@Override
	final int getMaxValue() {
		return 999;
	}
}
