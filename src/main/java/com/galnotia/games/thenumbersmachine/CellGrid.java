/*
 * Places one GridCell per slot of the game mode in a grid of square slots and answers queries over
 * the cells: which cell takes a ball, which ball has a given state, and which balls are present.
 * The row count comes from the play mode's token count and the column count from its player count.
 * The cell array's length comes from the game mode's max players.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

import java.util.ArrayList;

/**
 * Builds and lays out a grid of GridCells from the game mode (its background, rows and columns).
 */
final class CellGrid extends CellGroup {       
    CellGrid(final BaseGame game)
            throws MissingElementException {
        super(game, game.getGameMode().getBackground(),  
                new GridCell[game.getGameMode().getMaxPlayers()]);
        // Each slot is 80 scaled units square. Rows times columns must not exceed the cell count,
        // or the layout loop indexes past the array.
        final float width = 80.0f * DataPack.DATA01.h();
        c(getColumns() * width);
        p(getRows() * width);
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered from 1, so index 0 holds cell 1.
            cells[i] = new GridCell(i + 1, game);
        }
        int counter = 0;
        for (byte row = 0; row < getRows(); row++) {
            for (byte column = 0; column < getColumns(); column++) {
                // Fills row by row and centres each cell in its slot: with width 80, row 1, column
                // 2 and a cell m_() of 60, x is 160 + 10 = 170.
                cells[counter].c(
                            width * column + (width - cells[counter].m_()) / 2,
                            (width - cells[counter].n_()) / 2 + width * row);
                b(cells[counter]);
                counter++;
            }
        }
    }

    /**
     * A first pass counts accepting cells. With one match, result already holds it; with several,
     * a second pass returns the randomly chosen one. For example, if cells 2, 5 and 7 accept and
     * choice is 1, the second pass skips cell 2 and stops at cell 5.
     */
    static GridCell findAcceptingCell(final CellGrid grid,
            final BallSprite ball) {
        GridCell chosen, result = null;
        int compatible = 0;
    
        for (final GridCell cell : (GridCell[]) grid.cells) {
            chosen = cell;
            if (chosen.canAcceptBall(ball)) {
                result = chosen;
                compatible++;
            }
        }
    
        if (compatible == 0) {
            result = null;
        } else if (compatible != 1) {
            int choice =
                    CurrentYear.getRandom().nextInt(compatible);
            int counter = 0;
            // Relies on canAcceptBall giving the same answers as in the first pass; if fewer cells
            // match now, the loop ends with null.
            for (final GridCell cell : (GridCell[]) grid.cells) {
                result = cell;
                if (result.canAcceptBall(ball)) {
                    if (counter == choice) {
                        break;
                    } else {
                        counter++;
                    }
                }
                result = null;
            }
        }
    
        return result;
    }

    private byte getRows() {
        return getScene().getPlayMode().getTokenCount();
    }

    private byte getColumns() {
        return getScene().getPlayMode().getPlayerCount();
    }
   
    final GridCell findCellFor(final BallSprite ball) {
        return findAcceptingCell(this, ball);
    }
    
    final void collectBalls(final ArrayList all)
    {
        for (final GridCell cell : (GridCell[]) cells) {
            final BallSprite ball = cell.getBall();
            if (ball != null) {
                all.add(ball);
            }
       }
    }
    
    /**
     * Returns the first ball in cell order whose current state equals spec, or null. spec must be
     * non-null whenever any cell holds a ball.
     */
    public final BallSprite findBall(final BallType spec) {
        BallSprite inCell = null;
        for (final GridCell cell : (GridCell[]) cells) {
            inCell = cell.getBall();
            if ((inCell != null) && (spec.equals(inCell.getCurrentState()))) {
                break;
            } else if (inCell != null) {
                inCell = null;
            }
        }
        return inCell;
    }
}
