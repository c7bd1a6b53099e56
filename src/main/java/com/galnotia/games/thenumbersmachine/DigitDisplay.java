/*
 * Draws an abstract on-screen number as a row of digit cells sized to the parent texture;
 * subclasses supply the allowed range and react to changes. setValue stores the number and writes
 * its characters right-aligned into the cells. When the number is out of range or too long, it
 * shows asterisks instead and returns false. An optional listener hears only when the value
 * switches between displayable and not displayable. The value field is shared with subclasses and
 * setValueField, and refresh redraws whatever is currently stored.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

abstract class DigitDisplay extends org.andengine.c.c.b
{
	private final PlayerSide owner;
	protected final GameSceneBase game;
	protected final NumberCell[] digits;
	private final BallResultListener listener;
	protected int value;
	
	DigitDisplay(final PlayerSide ownerValue, final GameSceneBase sceneValue,
		final org.andengine.opengl.c.c.b parent, final int digitCount, final BallResultListener resultListener)
			throws MissingElementException
	{
		super(0.0f, 0.0f, parent.b(), parent.c(), sceneValue.getMachine().getVertexBufferObjectManager());
		this.owner = ownerValue;
		this.listener = resultListener;
		this.game = sceneValue;
		this.digits = new NumberCell[digitCount];
		for (int i = 0, len = this.digits.length; i < len; ++i)
		{
			// Every cell starts as DIGIT_ASTERIX and is given its index in the row.
			this.digits[i] = new NumberCell(this, this, i, Digit.DIGIT_ASTERIX);
			this.b(this.digits[i]);
		}
		this.b(new org.andengine.c.f.e(0.0f, 0.0f, parent,
				sceneValue.getMachine().getVertexBufferObjectManager()));
	}
	/**
	 * animate picks applySymbol, while a false value picks setSymbol; setFirstDigitState makes the
	 * same choice for cell 0 alone.
	 */
	private void setDigitsState(final Digit sprite, final boolean animate)
	{
		for (final NumberCell cell : this.digits)
		{
			if (animate)
				cell.applySymbol(sprite);
			else
				cell.setSymbol(sprite);
		}
	}
	public final GameManager getTimer()
	{
		return ((GameResources) this.game.getParentScene()).getGameState();
	}
	final PlayerSide getOwner()
	{
		return this.owner;
	}
	final void setValueField(final int value)
	{
		this.value = value;
	}
	protected final void setFirstDigitState(final Digit sprite, final boolean animate)
	{
		if (animate)
			this.digits[0].applySymbol(sprite);
		else
			this.digits[0].setSymbol(sprite);
	}
	final void setAllDigitsState(final boolean animate)
	{
		// Clearing uses getBlankMode, which is DIGIT_BLANK unless a subclass overrides it, not the
		// asterisk used for the error state.
		this.setDigitsState(this.getBlankMode(), animate);
	}
	final boolean setValue(final int number, final boolean animate)
	{
		boolean error = false;
		boolean isErrorState = false;
		if (this.listener != null)
		{
			// The old value's displayability is measured before anything changes; without a
			// listener, isErrorState stays false.
			final char[] numberAsDigits = Integer.toString(this.value).toCharArray();
			error = (this.value > this.getMaxValue() || this.value < this.getMinValue() ||
				numberAsDigits.length > this.digits.length);
			isErrorState = error;
		}
		// All cells are cleared first, so cells left of a short number stay blank: 7 in three
		// cells gives blank, blank, 7.
		this.setAllDigitsState(animate);
		final int previousValue = this.value;
		this.value = number;
		// onValueChanged fires only on a real change, so refresh, which passes the stored value
		// back in, never triggers it.
		if (previousValue != this.value)
			this.onValueChanged(this.value);
		final char[] numberAsDigits2 = Integer.toString(this.value).toCharArray();
		// A minus sign counts as a character, so -12 needs three cells even if it lies inside the
		// range.
		error = (this.value > this.getMaxValue() || this.value < this.getMinValue() ||
			numberAsDigits2.length > this.digits.length);
		// The listener is told only when the value switches between displayable and not displayable.
		if (!error)
		{
			// Characters are written from the last one into the last cell, walking left until the
			// number's characters run out.
			for (int cell = this.digits.length - 1, i = numberAsDigits2.length - 1; i >= 0; --i, --cell)
				this.digits[cell].setSymbolByChar(numberAsDigits2[i], animate);
			if (this.listener != null && isErrorState)
				this.listener.onBallResult(this, false, this.value, animate);
			return true;
		}
		// An undisplayable value is still stored in value, but the cells show asterisks and the
		// method returns false.
		this.setBlankState(animate);
		if (this.listener != null && !isErrorState)
			this.listener.onBallResult(this, true, this.value, animate);
		return false;
	}
	final GameSceneBase getGame()
	{
		return this.game;
	}
	abstract int getMaxValue();
	abstract int getMinValue();
	protected abstract void onValueChanged(int number);
	final void setBlankState(final boolean animate)
	{
		this.setDigitsState(Digit.DIGIT_ASTERIX, animate);
	}
	void setDefaultValue(final boolean animate)
	{
		this.setValue(0, animate);
	}
	final BaseGame getActiveScene()
	{
		// Resolves the owner's player through the game state held by the parent scene.
		return this.getTimer().getPlayer(this.owner);
	}
	Digit getBlankMode()
	{
		return Digit.DIGIT_BLANK;
	}
	final int getValue()
	{
		return this.value;
	}
	protected final float getDigitWidth()
	{
		// The total width is split evenly, so each cell gets width divided by the digit count.
		return this.m_() / this.digits.length;
	}
	protected final float getDigitHeight()
	{
		return this.n_();
	}
	void refresh()
	{
		// Clearing first and then rewriting the stored value redraws the display without firing
		// onValueChanged.
		this.setAllDigitsState(false);
		this.setValue(this.value, false);
	}
	final void reset()
	{
		this.refresh();
	}
	static void doNothing()
	{
	}
}
