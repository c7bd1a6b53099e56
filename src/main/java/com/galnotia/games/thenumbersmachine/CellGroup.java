/*
 * Base for sprites that hold a fixed array of board cells, with queries and bulk operations over
 * the balls those cells contain. Each loop walks the cells in array order, so "first" always means
 * the lowest array index. The owning game is not stored. Instead, the scene and player side are
 * kept and the game is looked up again on each getGame call.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.ArrayList;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Base class for cell grouping. Contains some helper methods useful for managing group of Cell.
 */
abstract class CellGroup extends ResourceSprite {

	/**
	 * Array index i holds the cell at position i + 1, which is the 1-based numbering getCell
	 * expects.
	 */
	protected final BoardCell[] cells;
	private final GameManager scene;
	private final PlayerSide player;

	CellGroup(final BaseGame game, final SpriteAsset name, final BoardCell[] cells) throws MissingElementException {
		super(0, 0, game.getScene().getLayerManager(), name);
		this.cells = cells;
		this.scene = game.getScene();
		this.player = game.getMode();
	}

	CellGroup(final BaseGame game, final ImageAsset atlas, final BoardCell[] cells) throws MissingElementException {
		super(0, 0, game.getScene().getLayerManager(), atlas);
		this.cells = cells;
		this.scene = game.getScene();
		this.player = game.getMode();
	}

	/**
	 * A null type counts every ball; otherwise only balls whose current state equals the type are
	 * counted.
	 */
	final int countBalls(final BallType type) {
		int count = 0;
		for (final BoardCell cell : cells) {
			if (cell.getBall() != null) {
				// check if params match
				if (type == null || cell.getBall().getCurrentState().equals(type)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Only NORMAL_BALL balls are moved to targetType, in array order, and the number moved is
	 * returned. The limit is checked after each move, so the loop stops once actual reaches count.
	 */
	final int moveBalls(final BallType targetType, final int count) {
		int actual = 0;
		for (final BoardCell cell : cells) {
			final BallSprite ball = cell.getBall();
			if (ball != null && BallType.NORMAL_BALL.equals(ball.getCurrentState())) {
				getGame().placeAndRefresh(ball, targetType);
				actual++;
				if (actual >= count)
					break;
			}
		}
		return actual;
	}

	final BoardCell getCell(final int position) {
		try {
			// Positions are 1-based, so position 1 reads cells[0]. Position 0 or a position past
			// the end throws inside the try and yields null.
			return cells[position - 1];
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Returns the first cell whose state equals the given state, or null if none matches.
	 */
	final BoardCell findCell(final SlotState state) {
		for (final BoardCell cell : cells) {
			if (state.equals(cell.getState())) {
				return cell;
			}
		}
		return null;
	}

	final void clearCells() {
		for (final BoardCell cell : cells) {
			cell.clearBall();
		}
	}

	final void setCellsState(final SlotState state) {
		for (final BoardCell cell : cells) {
			cell.setState(state);
		}
	}

	final BoardCell[] getCells() {
		return cells;
	}

	final GameManager getScene() {
		return scene;
	}

	final BaseGame getGame() {
		return scene.getPlayer(player);
	}

	/**
	 * Each occupied cell's ball is sent through the game's sendBall(true, ball, false), and the
	 * number of balls sent is returned.
	 */
	final int removeBalls() {
		int removed = 0;
		for (final BoardCell cell : cells) {
			final BallSprite ball = cell.getBall();
			if (ball != null) {
				getGame().sendBall(true, ball, false);
				removed++;
			}
		}
		return removed;
	}

	/**
	 * Only balls with a value above 0 are listed. The method returns null rather than an empty
	 * array when there are none.
	 */
	final Integer[] getBallValues() {
		final ArrayList<Integer> values = new ArrayList<Integer>();
		for (final BoardCell cell : cells) {
			final BallSprite ball = cell.getBall();
			if (ball != null && ball.getIndex() > 0) {
				values.add(ball.getIndex());
			}
		}
		return values.isEmpty() ? null : values.toArray(new Integer[values.size()]);
	}

	public final BallSprite[] getBalls() {
		final ArrayList<BallSprite> values = new ArrayList<BallSprite>();
		for (final BoardCell cell : cells) {
			final BallSprite ball = cell.getBall();
			if (ball != null) {
				values.add(ball);
			}
		}
		// Returns null instead of an empty array when no cell holds a ball.
		return values.isEmpty() ? null : values.toArray(new BallSprite[values.size()]);
	}

	/**
	 * Counts only balls whose value is above 0, the same filter that getBallValues uses.
	 */
	final int countPositiveBalls() {
		int count = 0;
		for (final BoardCell cell : cells) {
			if (cell.getBall() != null && cell.getBall().getIndex() > 0) {
				count++;
			}
		}
		return count;
	}

	final BoardCell firstOccupiedCell() {
		for (final BoardCell cell : cells) {
			if (cell.getBall() != null) {
				return cell;
			}
		}
		return null;
	}

}
