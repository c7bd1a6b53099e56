package com.galnotia.games.thenumbersmachine;

import org.andengine.c.a_2;

final class BonusText extends AnimatedLabel {

	/**
	 * "+9999" sizes the label for the widest expected bonus text.
	 */
	BonusText(final CellWithBonus entity) {
		super(entity.getGame(), entity.getGameContext().getLayerManager().packTexture, "+9999");
	}

	@Override
	protected final a_2 getAnchorEntity() {
		return null;
	}

	@Override
	protected final String getPrefix() {
		return "+";
	}

	@Override
	protected final int getBlendFunction() {
		return 772;
	}

	@Override
	protected final float getTextScale() {
		return 0.7f;
	}

	@Override
	protected final float getStartX() {
		return 0f;
	}

	/**
	 * Start and end positions are equal, so the label does not move.
	 */
	@Override
	protected final float getStartY() {
		return -n_() / 2;
	}

	@Override
	protected final float getEndX() {
		return 0;
	}

	@Override
	protected final float getEndY() {
		return -n_() / 2;
	}

}
