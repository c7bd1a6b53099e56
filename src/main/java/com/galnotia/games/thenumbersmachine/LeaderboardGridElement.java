/*
 * Grid cell of the leaderboard screen that shows either its board layer or a player name. The
 * parent calls buildLayout to create the text label and onLayoutReady to attach it. setScore
 * writes to that label, so it needs buildLayout to have run first. Each visual state hook runs a
 * LeaderboardScene animation on this cell before the parent's styling for that state.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.g.b_2;

final class LeaderboardGridElement extends AbstractScoreLayer implements ScalableElement {

	/**
	 * Last value passed to setScore; nothing in this class reads it back.
	 */
	private long score;

	private b_2 textLabel;

	public LeaderboardGridElement(final LeaderboardScene scene, final LeaderboardScope scope,
		boolean showFooter) throws MissingElementException {
		super(showFooter, scene, GridElementDefinition.LEADERBOARD_GRID_ELEMENT_DEFINITION,
			scope);

		if (showFooter == true) {
			getBoardLayer().d(false);
		}

		d(false);
	}

	@Override
	protected final org.andengine.e.d.a getPressedColor() {
		return PALE_GREEN;
	}

	@Override
	protected final org.andengine.e.d.a getSelectedColor() {
		return BEIGE;
	}

	@Override
	protected final org.andengine.e.d.a getNormalColor() {
		return CREAM;
	}

	@Override
	protected final org.andengine.e.d.a getDisabledColor() {
		return SHADOW_GREEN;
	}

	final void setScore(long score, String name) {
		this.score = score;

		// A score of exactly 1 shows the board layer and empties the name label. Any other score,
		// 0 included, hides the board layer and shows the truncated name instead.
		if (score == 1) {
			// getBoardLayer may return null, so it is checked in both branches before use.
			if (getBoardLayer() != null) {
				getBoardLayer().d(true);
			}

			textLabel.a("");
			textLabel.d(false);
		} else {
			if (getBoardLayer() != null) {
				getBoardLayer().d(false);
			}

			// Names are cut to 10 characters, which matches the label's capacity set in
			// buildLayout.
			textLabel.a(GameUtils.truncate(name, 10));
			textLabel.n(0f);
			textLabel.c(7f * DataPack.DATA01.getProgress(),
				DataPack.DATA01.getProgress() * 175f);
			textLabel.d(true);
		}
	}

	@Override
	protected final void showPressed() {
		LeaderboardScene.animateSlide((ScalableElement) this);
		showPressedState();
	}

	@Override
	protected final void showNormal() {
		LeaderboardScene.animateIn((ScalableElement) this);
		showNormalState();
	}

	@Override
	protected final void showSelected() {
		LeaderboardScene.animatePulse(this);
		showSelectedState();
	}

	@Override
	protected final void showDisabled() {
		LeaderboardScene.animateOut(this);
		showDisabledState();
	}

	@Override
	final void buildLayout() {
		textLabel = new b_2(0, 0, getMachine().sceneManager.packTexture, "", 10,
			getMachine().ar());
		textLabel.a(Constants.VALUE_COLOR);

		textLabel.k(1.20f);
		textLabel.a_(0.75f);
	}

	@Override
	final void onLayoutReady() {
		b(textLabel);
	}

	@Override
	final org.andengine.e.d.a getLabelFont() {
		return Constants.LABEL_COLOR;
	}

	/**
	 * These factors are read through ScalableElement, the type this cell is cast to for
	 * animateSlide and animateIn.
	 */
	@Override
	public final float getIconScale() {
		return 0.80f;
	}

	@Override
	public final float getPaddingScale() {
		return 0.85f;
	}

	@Override
	public final float getTextScale() {
		return 0.90f;
	}
}
