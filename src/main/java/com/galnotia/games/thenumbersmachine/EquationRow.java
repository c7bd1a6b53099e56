/*
 * Lays out one row of the equation grid as number cells with an operator zone between each
 * neighbouring pair, and then reads the row back. submit turns the filled cells and chosen
 * operators into an expression string for the result counter to check. When it is given a Slot, a
 * valid row also adds timing, operator tallies and a match event to that Slot. Operator choices
 * can be turned into a dash-separated string of codes and read back from one. Scoring and tile
 * collection walk cells and zones together in row order.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import java.util.ArrayList;

final class EquationRow extends CellGroup {
	private final OperatorZone[] operators;

	EquationRow(final BaseGame game, boolean main)
			throws MissingElementException {
		super(game, game.getGameMode().getBar(main), new CellWithBonus[game.getGridSize()]);
		// A row of n cells gets n - 1 zones, so five cells get four zones; cells are numbered from
		// 1 while zones are numbered from 0.
		this.operators = new OperatorZone[this.slotCount() - 1];
		for (byte i = 0; i < this.slotCount(); ++i) {
			cells[i] = new CellWithBonus(i + 1, this.getGame());
			if (i < this.operators.length) {
				this.operators[i] = new OperatorZone(i,
						this.getGame());
			}
		}
		// The starting x is half of what o_() leaves after the m_() widths of all cells and zones.
		// For example, an o_() of 400 with four cells of 60 and three zones of 20 gives (400 -
		// 300) / 2 = 50.
		float leftMargin = this.o_();
		final float sumWid = this.slotCount() * cells[0].m_()
				+ this.operators.length * this.operators[0].m_();
		leftMargin -= sumWid;
		leftMargin /= 2.0f;
		final float y = 4.0f * DataPack.DATA01.h();
		final int maxOperators = this.operators.length;
		for (int j = 0; j < this.slotCount(); ++j) {
			// Each cell sits one cell-plus-zone step to the right of the one before it. Its zone
			// is placed right after it and centred on it using half the n_() difference.
			cells[j].c(leftMargin
					+ (cells[0].m_() + this.operators[0].m_()) * j, y);
			this.b(cells[j]);
			if (j < maxOperators) {
				this.operators[j].c(cells[j].A()
						+ cells[j].m_(), cells[j].B()
						+ (cells[j].n_() - this.operators[j].n_())
						/ 2.0f);
				this.b(this.operators[j]);
			}
		}
	}

	/**
	 * Writes each operator's code, separated by '-', and writes '0' for a null entry. A null or
	 * empty array gives an empty string, so [ADDITION, null] gives ADDITION's code followed by
	 * "-0".
	 */
	static String join(final Operator[] ops) {
		if (ops == null || ops.length == 0) {
			return "";
		}
		final StringBuilder b = new StringBuilder();
		for (int i = 0; i < ops.length; ++i) {
			if (i != 0) {
				b.append("-");
			}
			if (ops[i] != null) {
				b.append(ops[i].code);
			} else {
				b.append('0');
			}
		}
		return b.toString();
	}

	/**
	 * Does the reverse of join by splitting on '-' and parsing each token. If any parse throws,
	 * the whole array is dropped, so null or bad input returns null and never a partial array.
	 */
	static Operator[] parseOperators(final String str) {
		Operator[] new_ = null;
		if (str != null) {
			try {
				final String[] split = str.split("-");
				new_ = new Operator[split.length];
				for (int i = 0; i < split.length; ++i) {
					new_[i] = Operator.parse(split[i]);
				}
			} catch (Exception e) {
				new_ = null;
			}
		}
		return new_;
	}

	private int slotCount() {
		return cells.length;
	}

	/**
	 * Returns how many cells the expression used, or 0 when the row is rejected. An operator
	 * symbol is added only when the cell after it is also filled, so the expression never ends on
	 * an operator.
	 */
	final int submit(final BaseGame game, final Slot slot) {
		final StringBuilder b = new StringBuilder();
		int nbOph = 0;
		int filled = 0;
		boolean hasXslot = false;
		int cAdd = 0;
		int cSub = 0;
		int cMul = 0;
		int cDiv = 0;
		for (int i = 0; i < this.slotCount(); ++i) {
			final StateHolder s = ((CellWithBonus) cells[i]).getActiveHolder();
			// The first empty cell ends the expression, and any filled cells after it are ignored.
			if (s == null) {
				break;
			}
			++filled;
			if (s instanceof BallSprite) {
				++nbOph;
			}
			if (s.getCurrentState().equals(BallType.X_BALL)) {
				hasXslot = true;
			} else {
				// An X ball adds no digit to the expression; it only sets the flag that is checked
				// below.
				b.append(s.getIndex());
			}
			if (i < this.operators.length && ((CellWithBonus) cells[i + 1]).getActiveHolder() != null) {
				final Operator o = this.operators[i].getBall();
				if (o == null) {
					continue;
				}
				b.append(o.symbol);
				// With no slot the code only builds the expression and does not count operators.
				if (slot == null) {
					continue;
				}
				if (o.equals(Operator.ADDITION)) {
					++cAdd;
				} else if (o.equals(Operator.SUBSTRACTION)) {
					++cSub;
				} else if (o.equals(Operator.MULTIPLICATION)) {
					++cMul;
				} else {
					// An operator that is none of the four still adds its symbol but adds no
					// tally.
					if (!o.equals(Operator.DIVISION)) {
						continue;
					}
					++cDiv;
				}
			}
		}
		// an X ball with at least two slots filled always counts as valid
		if (hasXslot && filled >= 2
				|| this.getGame().getResultCounter().validateAnswer(game, filled, nbOph, b
						.toString())) {
			if (slot != null) {
				// Elapsed time since the result counter started, cast to int.
				slot.recordScore(
						(int) (System.currentTimeMillis() - this.getGame()
								.getResultCounter().getStartTime()), nbOph);
				slot.addToStat1(cAdd);
				slot.addToStat2(cSub);
				slot.addToStat3(cMul);
				slot.addToStat4(cDiv);
				// Match events exist only for one to four cells; longer rows still record the
				// score and tallies but fire no event.
				switch (filled) {
				case 1: {
					slot.onMatchOne();
					break;
				}
				case 2: {
					slot.onMatchTwo();
					break;
				}
				case 3: {
					slot.onMatchThree();
					break;
				}
				case 4: {
					slot.onMatchFour();
					break;
				}
				default:
					break;
				}
			}
		} else {
			// A rejected row reports zero cells used, whether or not a slot was given.
			filled = 0;
		}
		return filled;
	}

	/**
	 * Places the ball into the first cell that accepts it; null when no cell does.
	 */
	protected final synchronized CellWithBonus findSlotFor(
			final BallSprite ball) {
		for (int i = 0; i < slotCount(); ++i) {
			if (cells[i].canAcceptBall(ball)) {
				cells[i]
						.reserve(ball);
				return (CellWithBonus) cells[i];
			}
		}
		return null;
	}

	/**
	 * Adds each cell's ball, and the slot of each zone whose slot.i() is true, one after another
	 * in row order; empty cells add nothing.
	 */
	final void collectTiles(final ArrayList tilesList) {
		for (int i = 0; i < slotCount(); ++i) {
			final BallSprite b = cells[i].getBall();
			if (b != null) {
				tilesList.add(b);
			}
			if (i < this.operators.length) {
				if (this.operators[i].slot.i()) {
					final OperatorSlot s = this.operators[i].slot;
					if (s != null) {
						tilesList.add(s);
					}
				}
			}
		}
	}

	/**
	 * If the array is null or its length does not match the zone count, every zone is reset to
	 * addition instead of applying part of the array.
	 */
	final void setOperators(final Operator[] ops) {
		if (ops == null || ops.length != this.operators.length) {
			for (final OperatorZone z : this.operators) {
				z.setBall(Operator.ADDITION);
			}
		} else {
			for (int i = 0; i < this.operators.length; ++i) {
				this.operators[i].setBall(ops[i]);
			}
		}
	}

	/**
	 * Counts filled cells, skipping empty ones rather than stopping at them, but returns 0 as soon
	 * as two filled cells hold balls of different BallType. For example, A, empty, A gives 2,
	 * while A, B gives 0.
	 */
	final int countFilledSlots() {
		int cnt = 0;
		BallType key = null;
		CellWithBonus[] as;
		for (int length = (as = (CellWithBonus[]) cells).length, i = 0; i < length; ++i) {
			final CellWithBonus c = as[i];
			if (c.getBall() != null) {
				++cnt;
				if (key == null) {
					key = c.getBall().getCurrentState();
				} else if (!key.equals(c.getBall().getCurrentState())) {
					cnt = 0;
					break;
				}
			}
		}
		return cnt;
	}

	/**
	 * Builds a new array on each call; a zone that returns null gives a null entry, which join
	 * writes as '0'.
	 */
	final Operator[] getOperators() {
		final Operator[] ops = new Operator[this.operators.length];
		for (int i = 0; i < this.operators.length; ++i) {
			ops[i] = this.operators[i].getBall();
		}
		return ops;
	}

	final CellWithBonus findSpecialSlot() {
		for (int i = 0; i < this.slotCount(); ++i) {
			if (cells[i].V() == 8013) {
				return (CellWithBonus) cells[i];
			}
		}
		return null;
	}

	final void resetSlots() {
		for (int i = 0; i < this.slotCount(); ++i) {
			((CellWithBonus) cells[i]).refillBall();
			if (i < this.operators.length) {
				this.operators[i].refresh();
			}
		}
	}

	/**
	 * Adds up each ball's move cost plus each chosen operator's maxOperand multiplied by the
	 * current level. For example, balls costing 2 and 3 with one operator of maxOperand 10 at
	 * level 2 give 2 + 3 + 20 = 25.
	 */
	final int computeScore() {
		int score = 0;
		final byte m = this.getScene().getSettings().level;
		for (int i = 0; i < this.slotCount(); ++i) {
			final BallSprite b = cells[i].getBall();
			if (b != null) {
				score += b.getMoveCost();
			}
			if (i < this.operators.length) {
				final Operator j = this.operators[i].getBall();
				if (j != null) {
					score += j.maxOperand *
							m;
				}
			}
		}
		return score;
	}
}
