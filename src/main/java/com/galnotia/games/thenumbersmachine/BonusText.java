/*
 * Supplies the AnimatedLabel settings for the bonus amount on a bonus cell. These are a "+"
 * prefix, GL_DST_ALPHA as the blend destination, a 0.7 target alpha, no horizontal start or shift,
 * and a vertical start and shift that are both -n_()/2.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

final class BonusText extends AnimatedLabel {

	BonusText(final CellWithBonus entity) {
		// Built from the cell's game and the layer manager's packTexture, with "+9999" as its
		// initial text.
		super(entity.getGame(), entity.getGameContext().getLayerManager().packTexture, "+9999");
	}

	@Override
	protected final a_2 getParentLayer() {
		return null;
	}

	@Override
	protected final String getTextPrefix() {
		return "+";
	}

	@Override
	protected final int getBlendDestination() {
		return GL10.GL_DST_ALPHA;
	}

	@Override
	protected final float getTargetAlpha() {
		return 0.7f;
	}

	@Override
	protected final float getStartX() {
		return 0f;
	}

	/**
	 * Starts half its height up, then shifts by half its height again.
	 */
	@Override
	protected final float getStartY() {
		return -n_() / 2;
	}

	@Override
	protected final float getHorizontalShift() {
		return 0;
	}

	@Override
	protected final float getVerticalShift() {
		return -n_() / 2;
	}

}
