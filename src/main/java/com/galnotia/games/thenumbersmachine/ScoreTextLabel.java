/*
 * The start position and the shifts are multiples of n_() or of the DataPack.DATA01 progress. Each
 * label belongs to a PlayerPool and goes back to it when hidden, so it can be reused.
 */
package com.galnotia.games.thenumbersmachine;

import android.opengl.GLES20;

/**
 * Floating score label for a penalty, shown with a "-" prefix that moves and fades in, starting
 * at y = 5.
 */
final class ScoreTextLabel extends AnimatedLabel {
	private final PlayerPool owner;

	public ScoreTextLabel(PlayerPool owner) {
		super(owner.getTargetPlayer(), owner.getTargetPlayer().getScene().getLayerManager().packTexture, "-99999");
		this.owner = owner;
	}

	@Override
	protected final float getTargetAlpha() {
		return 0.9f;
	}

	@Override
	protected final int getBlendDestination() {
		return GLES20.GL_ONE_MINUS_SRC_ALPHA;
	}

	@Override
	protected final float getStartY() {
		return 5f;
	}

	@Override
	protected final float getStartX() {
		// Equals -4 times n_(), so with n_() of 10 the label starts at x = -40.
		return -n_() / 2 - n_() * 3.5f;
	}

	@Override
	protected final String getTextPrefix() {
		return "-";
	}

	@Override
	protected final float getVerticalShift() {
		// Scales with the DataPack.DATA01 progress: a progress of 0.5 gives a shift of 70.
		return 140f * DataPack.DATA01.getProgress();
	}

	@Override
	protected final float getHorizontalShift() {
		// Equals 1.5 times n_(), which is 15 for n_() of 10.
		return -n_() / 2 + n_() * 2f;
	}

	@Override
	protected final void hideText() {
		super.hideText();
		// Hands the label back to its PlayerPool after the base class hides the text.
		owner.recycle(this);
	}

}
