/*
 * Board cell that shows a bonus amount through a BonusText and a ball number label. The label is
 * shown only while the cell is LOCKED_WITH_BALL. Its value comes from the game's level at this
 * cell's index and difficulty. Slot numbers, display codes and the active state holder are each
 * chosen from the cell's SlotState.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Cell that provides a bonus to the player. This cell is a variant of the GrillCell and displays the ball label when it is
 * locked with a ball.
 */
final class CellWithBonus extends BoardCell {

	private final BallNumberLabel ballSprite;
	/**
	 * One effect instance is shared across uses; getGlowEffect calls d() on it before handing it
	 * out.
	 */
	private final org.andengine.c.a.i glowEffect = new org.andengine.c.a.o(
			new org.andengine.c.a.q(0.15416667f, 1f, 0f, org.andengine.e.h.a.i.a()), //
			new org.andengine.c.a.r(new org.andengine.c.a.c(0.077083334f),
					new org.andengine.c.a.a(0.077083334f, 1f, 0f, org.andengine.e.h.a.i.a())));

	private final BonusText bonusText;

	CellWithBonus(final int num, final BaseGame game) throws MissingElementException {
		super(num, GameManager.getDoorBarBackground(), game);

		ballSprite = new BallNumberLabel(this);
		// The number label starts hidden and is only shown by updateState for the LOCKED_WITH_BALL
		// state.
		ballSprite.d(false);
		b(ballSprite);
		bonusText = new BonusText(this);
		b(bonusText);
	}

	final void setBonus(final int bonus) {
		bonusText.showText(bonus);
	}

	@Override
	final int computeSlot(final SlotState state) {
		// ENABLED maps to slot 0, LOCKED_AND_EMPTY to slot 8, and every other state to slot 9.
		return state.equals(SlotState.ENABLED) ? 0 : //
				state.equals(SlotState.LOCKED_AND_EMPTY) ? 8 : 9;
	}

	@Override
	protected final void onStateChanged(final SlotState state) {
		// ENABLED, LOCKED_WITH_BALL and any other state each get their own g() value.
		if (SlotState.ENABLED.equals(state)) {
			g(8013);
		} else if (SlotState.LOCKED_WITH_BALL.equals(state)) {
			g(8012);
		} else {
			g(8011);
		}
	}

	@Override
	protected final void updateState(final SlotState value) {
		super.updateState(value);
		// ballSprite is null until the constructor assigns it, so any call before then skips the
		// label.
		if (ballSprite != null) {
			if (SlotState.LOCKED_WITH_BALL.equals(value)) {
				// The label takes the level's count at this cell index for the current difficulty,
				// then is centred within the cell.
				ballSprite.setValue(getGame().getLevel().getCountAt(getIndex(), getGame().getDifficulty()));
				ballSprite.c((m_() - ballSprite.m_()) / 2, (n_() - ballSprite.n_()) / 2);
				ballSprite.d(true);
			} else {
				ballSprite.d(false);
			}
		}
	}

	@Override
	final void onReset() {
		// Resetting this cell triggers a refresh of the whole game through updateGame.
		getGame().updateGame();
	}

	final void refillBall() {
		// The new state is read from the level's player at this cell index for the current
		// difficulty.
		setState(getGame().getLevel().getPlayerAt(getIndex(), getGame().getDifficulty()));
	}

	final StateHolder getActiveHolder() {
		// When ENABLED, the ball in the cell is the holder, which may be null. When
		// LOCKED_WITH_BALL, the number label is the holder. Any other state gives null.
		return SlotState.ENABLED.equals(getState()) ? getBall() : //
				(SlotState.LOCKED_WITH_BALL.equals(getState()) ? ballSprite : null);
	}

	final org.andengine.c.a.i getGlowEffect() {
		glowEffect.d();
		return glowEffect;
	}
}
