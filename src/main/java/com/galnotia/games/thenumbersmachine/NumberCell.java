/*
 * Draws one digit position of a DigitDisplay, using the counters sprite from DATA01. The
 * constructor sizes and places the cell from the grid's digit size and this cell's index, then
 * shows the initial digit. Later changes either go straight through setSymbol or are queued in a
 * DigitCounter that holds the pending digit.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class NumberCell extends TextureLoaderBase {
    final DigitDisplay zone;
    private Digit symbol;
    private final DigitDisplay grid;
    private final int index;
    private final DigitCounter controller;

    NumberCell(final DigitDisplay zone, final DigitDisplay grid, final int index, final Digit initialSymbol) throws MissingElementException {
        super(DataPack.DATA01, SpriteAsset.NUMBERS_COUNTERS, grid.game.getResources());
        // Starts as DIGIT_BLANK so the first setSymbol has a non-null value to compare against; an
        // initial DIGIT_BLANK therefore never reaches b.
        this.symbol = Digit.DIGIT_BLANK;
        this.zone = zone;
        this.grid = grid;
        this.index = index;
        this.controller = new DigitCounter(this);
        this.i(grid.getDigitWidth() / m_());
        this.j(grid.getDigitHeight() / n_());
        // Offsets by half the size difference: with digit width 20, m_() 24 and index 2, x = 40 -
        // (24 - 20) / 2 = 38. y is minus half the height difference.
        this.c(grid.getDigitWidth() * index - (m_() - grid.getDigitWidth()) / 2.0f, 0.0f - (n_() - grid.getDigitHeight()) / 2.0f);
        this.setSymbol(initialSymbol);
    }

    /**
     * Matches the char against each digit's symbol; bul chooses the queued path over the direct
     * one. A char with no match falls back to the grid's blank mode and is set at once, even when
     * bul is true.
     */
    final void setSymbolByChar(final char value, final boolean bul) {
        final Digit[] digits;
        final int length = (digits = Digit.ALL).length;
        for (int i = 0; i < length; ++i) {
            final Digit symbol = digits[i];
            if (symbol.symbol == value) {
                if (bul) {
                    this.applySymbol(symbol);
                } else {
                    this.setSymbol(symbol);
                }
                return;
            }
        }
        this.setSymbol(this.grid.getBlankMode());
    }

    final void applySymbol(final Digit value) {
        this.controller.setPendingDigit(value);
        // While isEnabled() is true the digit only waits in the counter; otherwise the counter is
        // applied now.
        if (this.isEnabled()) {
            return;
        }
        this.applyState(this.controller);
    }

    final void setSymbol(final Digit value) {
        // A null value stores the blank mode without passing its code to b. An equal digit changes
        // nothing.
        if (value == null) {
            this.symbol = this.grid.getBlankMode();
        } else if (!this.symbol.equals(value)) {
            this.symbol = value;
            this.b(this.symbol.code);
        }
    }

    final DigitDisplay getGrid() {
        return this.grid;
    }

    final int getIndex() {
        return this.index;
    }

    final Digit getSymbol() {
        return this.symbol;
    }

    @Override
    protected final GameManager getGameContext() {
        return this.zone.getGame().getResources().getGameState();
    }
}
