/*
 * Shows an integer as text and exposes it through StateHolder. getIndex returns the last value
 * given to setValue, the state depends only on the result of S(), and setCurrentState ignores its
 * argument.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.g.b_2;

final class BallNumberLabel extends b_2 implements StateHolder {
    private int value;

    BallNumberLabel(final CellWithBonus Context) {
        // The text starts as "99" while value is still 0, so getIndex returns 0 until the first
        // setValue.
        super((float)0, (float)0, Context.getGameContext().getLayerManager().packTexture, Integer.toString(99), PaletteTheme.TEXT_CENTER_ALIGN, Context.getGameContext().getMachine().ar());
    }

    @Override
    public final BallType getCurrentState() {
        return super.S() ? BallType.NORMAL_BALL : BallType.OUT_GAME_BALL;
    }

    final void setValue(final int newValue) {
        this.value = newValue;
        super.a(Integer.toString(this.value));
    }

    @Override
    public final void setCurrentState(final BallType value) {
    }

    @Override
    public final int getIndex() {
        return this.value;
    }
}
