/*
 * Lists the ball types of the game, each carrying label ids, a code, a value, an enabled flag,
 * reward sprites and a bonus count, and scores a finished row. fromCode turns a decimal string
 * back into a type. evaluateBalls reads the scene's equation row, checks that every ball is of
 * this type, finds pairs and straights and builds an int multiplier from the difficulty level. It
 * then asks scene.getBall() to extend or reset a combo chain that lasts across rows. After that it
 * feeds the achievement manager, the HUD dialogue, the sound, the bonus sprite and the menu layer,
 * and it returns the new score. A single call therefore changes the scene in many ways besides its
 * result.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.quests.UnlockType;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.IndexedSprite;

/**
 * Each constant is one ball type. Its code is what fromCode matches, and its value is what
 * evaluateBalls weighs by kind.
 */
public enum BallType {

	/**
	 * Code 0 belongs to this constant, so fromCode("0") returns it instead of the NORMAL_BALL
	 * fallback. It is one of the two constants built with enabled false.
	 */
	OUT_GAME_BALL(0, 0, SymbolKind.SPECIAL, (byte) 0, (byte) 100, false, null, (byte) 0, null),
		/**
		 * Uses the name id as its description id too. Each constant's two reward sprites are four
		 * indices apart: 0 and 4 here, then 3 and 7, 1 and 5, 2 and 6.
		 */
		NORMAL_BALL(R.string.label_ball_normal_name, R.string.label_ball_normal_name, SymbolKind.NORMAL, (byte) 1, (byte) 100, true,
				new IndexedSprite(0, (byte) 0), (byte) 0, new IndexedSprite(4, (byte) 0)),
		/**
		 * The only constant with a bonus count other than 0 (3). evaluateBalls returns the score
		 * untouched for it.
		 */
		X_BALL(R.string.label_ball_x_name, R.string.label_ball_x_description, SymbolKind.SPECIAL, (byte) 2, (byte) 100, false,
				new IndexedSprite(3, (byte) 0), (byte) 3, new IndexedSprite(7, (byte) 0)),
		/**
		 * Silver and gold carry lower values than the other three constants (40 and 30, against
		 * 100).
		 */
		SILVER_BALL(R.string.label_ball_silver_name, R.string.label_ball_silver_description, SymbolKind.BONUS, (byte) 3, (byte) 40, true,
				new IndexedSprite(1, (byte) 0), (byte) 0, new IndexedSprite(5, (byte) 0)),
		GOLD_BALL(R.string.label_ball_gold_name, R.string.label_ball_gold_description, SymbolKind.BONUS, (byte) 4, (byte) 30, true,
				new IndexedSprite(2, (byte) 0), (byte) 0, new IndexedSprite(6, (byte) 0));
			
	/**
	 * NORMAL for NORMAL_BALL, BONUS for silver and gold, and SPECIAL for the out-of-game and X
	 * balls.
	 */
	final SymbolKind kind;
	
	/**
	 * Unique per constant (0 to 4), which lets fromCode return the first match it finds.
	 */
	final byte code;
	
	/**
	 * True for normal, silver and gold, the same three types that evaluateBalls scores.
	 */
	final boolean enabled;
	
	final byte value;
	
	/**
	 * Null only for OUT_GAME_BALL, and the same holds for secondReward, so readers of either field
	 * must allow for null.
	 */
	final Chainable firstReward;
	
	final Chainable secondReward;
	
	final byte bonusCount;
	
	final int labelName;
	
	final int labelDescription;
	
	/**
	 * Per-constant mutable state on an enum: getHelper fills it once, and every user of the
	 * constant then shares it.
	 */
	private BallTextureProvider helper;

	/**
	 * The label ids come first so the table reads name, description, then game data. OUT_GAME_BALL
	 * passes 0 for both and null rewards.
	 */
	private BallType(int labelName, int labelDescription, SymbolKind kind, byte code, byte value, boolean enabled, 
			Chainable firstReward, byte bonusCount, Chainable secondReward) {
		// After the two label ids, the arguments run kind, code, value, enabled, first reward,
		// bonus count, second reward. So in each table row, the byte after the code is the value
		// and the boolean after it is enabled.
		this.kind = kind;
		this.code = code;
		this.enabled = enabled;
		this.value = value;
		this.firstReward = firstReward;
		this.bonusCount = bonusCount;
		this.secondReward = secondReward;
		this.labelName = labelName;
		this.labelDescription = labelDescription;
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	static int identity(final int value) {
		return value;
	}
	
	/**
	 * Parses a decimal byte string and returns the constant with that code. Non-numeric,
	 * out-of-range or unmatched input falls back to NORMAL_BALL, and so does null, because
	 * Byte.parseByte throws NumberFormatException on it.
	 */
	static BallType fromCode(final String code) {
		byte byteCode = 0;
		try {
			// For example, "3" gives SILVER_BALL, "5" parses but matches nothing and ends at the
			// NORMAL_BALL fallback, and "300" or "x" throw and fall back as well.
			byteCode = Byte.parseByte(code);
			// Scans from the last constant down. Codes are unique, so the direction does not
			// change the result.
			for (int i = BallType.values().length; --i >= 0;) {
				final BallType key = BallType.values()[i];
				if (byteCode == key.code) {
					return key;
				}
			}
		} catch (final NumberFormatException nfe) {
		}
		return BallType.NORMAL_BALL;
	}
	
	/**
	 * Scores the current cell row for this ball type and returns score plus a bonus. Only NORMAL,
	 * SILVER and GOLD score. Any other type, a row with no balls, or a ball of another type
	 * returns score unchanged.
	 */
	final int evaluateBalls(int score, BaseGame scene, BallEventListener listener) {
		// Scoring runs only for these three types. For X_BALL and OUT_GAME_BALL the method returns
		// score at the end without touching the scene or the listener.
		if (equals(BallType.NORMAL_BALL) || equals(BallType.SILVER_BALL) || equals(BallType.GOLD_BALL)) {
			// same and serial start true and are only ever cleared, so one mismatch between
			// neighbours ends that pattern for the whole row. silverBalls and goldBalls collect
			// the bonus balls the row earns. event and achievement keep whatever was assigned
			// last, because later stages can overwrite them.
			boolean serial = true;
			boolean same = true;
			int previous = -1;
			int count = 0;
			GameEffect sound = null;
			GameEvent event = null;
			MachineAchievement achievement = null;
			int silverBalls = 0;
			int goldBalls = 0;
			// Compares each ball with the previous non-empty cell. Because empty cells carry the
			// last value forward, 3, empty, 4 still counts as serial.
			for (CellWithBonus cell : (CellWithBonus[]) scene.getEquationRow().getCells()) {
				// empty cells keep the last seen value
				int nextExpectedValue = previous;
				if (cell.getBall() != null) {
					nextExpectedValue = cell.getBall().getIndex();
					++count;
					// The first ball has nothing to compare with, because count is still 1.
					// Values of 0 or below break both same and serial.
					if (count > 1) {
						// With balls 4 and 4, same holds and serial breaks; with 4 and 5, serial
						// holds and same breaks.
						if (previous != nextExpectedValue || nextExpectedValue <= 0) {
							same = false;
						}
						if (previous != (nextExpectedValue - 1) || previous <= 0) {
							serial = false;
						}
					}
					// A single ball of a different type stops all scoring for this row.
					if (!equals(cell.getBall().getCurrentState())) {
						// This return comes before any listener, combo or achievement call. A
						// mixed row therefore changes nothing in the scene, not even the combo
						// chain.
						return score;
					}
				}
				previous = nextExpectedValue;
			}
			if (count > 0) {
				// One ball can be neither a pair nor a straight, so both flags are cleared before
				// the multiplier is chosen.
				if (count == 1) {
					same = false;
					serial = false;
				}
				// The multiplier starts at the difficulty level (1 to 5). Every "multiplier *=
				// multiplier * k ..." squares it and then scales it. For example, with base 2, a
				// normal pair gives 2 * (2 * 25 * 4 * 2 * 2) = 3200.
				int multiplier = scene.getDifficulty().level;
				if (equals(NORMAL_BALL)) {
					if (listener != null) {
						// Counts other than 1 to 4 fire no match callback, here and in the silver
						// and gold switches.
						switch (count) {
						case 1:
							listener.onMatchOne();
							break;
						case 2:
							listener.onMatchTwo();
							break;
						case 3:
							listener.onMatchThree();
							break;
						case 4:
							listener.onMatchFour();
							break;
						}
					}
					// same is tested before serial. For two or more balls the two cannot both
					// hold, since equal values are never consecutive.
					if (same) {
						// Level 1, three of a kind: 1 * (1 * 25 * 4 * 9) = 900. At level 3 the
						// same row gives 3 * (3 * 25 * 4 * 9) = 8100, because the level enters the
						// product twice.
						multiplier *= multiplier * 25 * 4 * count * count;
						sound = GameEffect.WIN_WITH_NORMAL_PAIR_BALL;
						// For counts above four, a same row keeps its sound and multiplier but
						// sets no event and no achievement; the serial chains below behave the
						// same way.
						if (count == 2) {
							if (listener != null) {
								listener.onPairWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_PAIR;
							achievement = MachineAchievement.ONE_PAIR;
						} else if (count == 3) {
							if (listener != null) {
								listener.onThreeOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_THREE_OF_A_KIND;
							achievement = MachineAchievement.THREE_OF_A_KIND;
						} else if (count == 4) {
							if (listener != null) {
								listener.onFourOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND;
							achievement = MachineAchievement.FOUR_OF_A_KIND;
						}
					} else if (serial) {
						// Level 1, straight of three (3, 4, 5): 1 * (1 * 50 * 4 * 27) = 5400.
						// Straights grow with the cube of the count, and pairs with its square.
						multiplier *= multiplier * 50 * 4 * count * count * count;
						sound = GameEffect.WIN_WITH_NORMAL_SUITE_BALL;
						if ((count == 2)) {
							if (listener != null) {
								listener.onLittleStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT;
							achievement = MachineAchievement.LITTLE_STRAIGHT;
						} else if (count == 3) {
							if (listener != null) {
								listener.onStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_STRAIGHT; 
							achievement = MachineAchievement.STRAIGHT;
						} else if ((count == 4)) {
							if (listener != null) {
								listener.onRoyalStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT;
							achievement = MachineAchievement.ROYAL_STRAIGHT;
						}
					} else {
						// A plain normal row with no pattern resets the combo chain and returns at
						// once. No sound, event, achievement or bonus sprite is processed.
						scene.getBall().resetBall();
						sound = GameEffect.WIN_WITH_NORMAL_BALL;
						return score;
					}
				} else if (equals(BallType.SILVER_BALL)) {
					// Silver and gold rows are recorded in the statistics for every ball count,
					// including a single ball.
					scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.fromBallCount(count, SILVER_BALL));
					if (listener != null) {
						// Silver rows add the ball count to the points and gold rows spend it,
						// before any pattern is checked.
						listener.addPoints(count);
						switch (count) {
						case 1:
							listener.onSilverMatchOne();
							break;
						case 2:
							listener.onSilverMatchTwo();
							break;
						case 3:
							listener.onSilverMatchThree();
							break;
						case 4:
							listener.onSilverMatchFour();
							break;
						}
					}
					if (same) {
						// Level 2, silver pair: 2 * (2 * 200 * 4 * 4) = 12800.
						multiplier *= multiplier * 200 * 4 * count * count;
						sound = GameEffect.WIN_WITH_SILVER_PAIR_BALL;
						if (count == 2) {
							// These counts are later passed to findCellIndex as the number of
							// silver balls to place.
							silverBalls += 2;
							if (listener != null) {
								listener.onSilverPairWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_SILVER_PAIR;
							achievement = MachineAchievement.SILVER_ONE_PAIR;
						} else if (count == 3) {
							silverBalls += 4;
							if (listener != null) {
								listener.onSilverThreeOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_THREE_OF_A_KIND_SILVER;
							achievement = MachineAchievement.SILVER_THREE_OF_A_KIND;
						} else if (count == 4) {
							silverBalls += 6;
							if (listener != null) {
								listener.onSilverFourOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND_SILVER;
							achievement = MachineAchievement.SILVER_FOUR_OF_A_KIND;
						}
					} else if (serial) {
						// Level 1, silver straight of three: 1 * (1 * 300 * 4 * 27) = 32400.
						multiplier *= multiplier * 300 * 4 * count * count * count;
						sound = GameEffect.WIN_WITH_SILVER_SUITE_BALL;
						if ((count == 2)) {
							silverBalls += 3;
							event = GameEvent.RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT_SILVER;
							achievement = MachineAchievement.SILVER_LITTLE_STRAIGHT;
							if (listener != null) {
								listener.onSilverLittleStraightWin();
							}
						} else if (count == 3) {
							silverBalls += 6;
							if (listener != null) {
								listener.onSilverStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_STRAIGHT_SILVER;
							achievement = MachineAchievement.SILVER_STRAIGHT;
						} else if ((count == 4)) {
							silverBalls += 8;
							if (listener != null) {
								listener.onSilverRoyalStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT_SILVER;
							achievement = MachineAchievement.SILVER_ROYAL_STRAIGHT;
						}
					} else {
						// A single silver ball lands here as well, since count 1 clears both
						// flags. At level 1 it scores 1 * (1 * 100 * 4 * 1) = 400, but it adds no
						// silver balls and no achievement.
						sound = GameEffect.WIN_WITH_SILVER_BALL;
						// A silver row with no pattern still scores, at 100 per ball cubed, unlike
						// a normal row.
						multiplier *= multiplier * 100 * 4 * count * count * count;
						if (count == 2) {
							++silverBalls;
							achievement = MachineAchievement.DOUBLE_SILVER_BALL;
						} else if (count == 3) {
							silverBalls += 3;
							achievement = MachineAchievement.TRIPLE_SILVER_BALL;
						} else if (count == 4) {
							silverBalls += 4;
							achievement = MachineAchievement.QUADRUPLE_SILVER_BALL;
						}
					}
				} else if (equals(BallType.GOLD_BALL)) {
					// Gold follows silver with doubled base factors (400, 600 and 200, against
					// 200, 300 and 100). It uses the same bonus-ball counts but adds them to
					// goldBalls.
					scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.fromBallCount(count, GOLD_BALL));
					if (listener != null) {
						listener.spendPoints(count);
						switch (count) {
						case 1:
							listener.onGoldMatchOne();
							break;
						case 2:
							listener.onGoldMatchTwo();
							break;
						case 3:
							listener.onGoldMatchThree();
							break;
						case 4:
							listener.onGoldMatchFour();
							break;
						}
					}
					if (same) {
						sound = GameEffect.WIN_WITH_GOLD_PAIR_BALL;
						multiplier *= multiplier * 400 * 4 * count * count;
						if (count == 2) {
							goldBalls += 2;
							if (listener != null) {
								listener.onGoldPairWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_GOLD_PAIR;
							achievement = MachineAchievement.GOLD_ONE_PAIR;
						} else if (count == 3) {
							goldBalls += 4;
							if (listener != null) {
								listener.onGoldThreeOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_THREE_OF_A_KIND_GOLD;
							achievement = MachineAchievement.GOLD_THREE_OF_A_KIND;
						} else if (count == 4) {
							goldBalls += 6;
							if (listener != null) {
								listener.onGoldFourOfAKindWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_FOUR_OF_A_KIND_GOLD;
							achievement = MachineAchievement.GOLD_FOUR_OF_A_KIND;
						}
					} else if (serial) {
						sound = GameEffect.WIN_WITH_GOLD_SUITE_BALL;
						multiplier *= multiplier * 600 * 4 * count * count * count;
						if ((count == 2)) {
							goldBalls += 3;
							if (listener != null) {
								listener.onGoldLittleStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_LITTLE_STRAIGHT_GOLD;
							achievement = MachineAchievement.GOLD_LITTLE_STRAIGHT;
						} else if (count == 3) {
							goldBalls += 6;
							if (listener != null) {
								listener.onGoldStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_STRAIGHT_GOLD;
							achievement = MachineAchievement.GOLD_STRAIGHT;
						} else if ((count == 4)) {
							goldBalls += 8;
							if (listener != null) {
								listener.onGoldRoyalStraightWin();
							}
							event = GameEvent.RESULTS_FOUND_WITH_A_ROYAL_STRAIGHT_GOLD;
							achievement = MachineAchievement.GOLD_ROYAL_STRAIGHT;
						}
					} else {
						sound = GameEffect.WIN_WITH_GOLD_BALL;
						multiplier *= multiplier * 200 * 4 * count * count * count;
						if (count == 2) {
							++goldBalls;
							achievement = MachineAchievement.DOUBLE_GOLD_BALL;
						} else if (count == 3) {
							goldBalls += 3;
							achievement = MachineAchievement.TRIPLE_GOLD_BALL;
						} else if (count == 4) {
							goldBalls += 4;
							achievement = MachineAchievement.QUADRUPLE_GOLD_BALL;
						}
					}
				}
				// set when a series combo completed; shows the menu layer afterwards
				boolean seriesMatched = false;
				// In the combo stage, scene.getBall().recordBall says whether this row completes a
				// series of its combo type. Only a true answer changes the multiplier, time,
				// event, achievement and bonus balls. The series factors multiply the pattern
				// multiplier once; they do not square it.
				if (!same) {
					if (serial) {
						// The combo checker decides whether this row continues a chain of the same
						// combo type across rows. A serial normal row that does not continue a
						// chain keeps the chain as it is.
						if (scene.getBall().recordBall(this, ComboType.STRAIGHT)) {
							// ROYAL_SERIES is counted here directly. For normal rows, event keeps
							// its straight value, so both get counted. Silver and gold rows
							// replace event with their series event and lose the straight one.
							scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.ROYAL_SERIES);
							if (equals(BallType.NORMAL_BALL)) {
								sound = GameEffect.WIN_WITH_SERIALS_SUITE_BALL;
								scene.reduceTimeByPercent(25);
								// Level 1, normal straight of three that completes a series: 5400
								// * 10 * 4 = 216000. It also adds six silver balls and calls
								// reduceTimeByPercent(25).
								multiplier = multiplier * 10 * 4;
								achievement = MachineAchievement.ROYAL_SERIES;
								seriesMatched = true;
								silverBalls += count * 2;
							} else if (equals(BallType.SILVER_BALL)) {
								sound = GameEffect.WIN_WITH_SERIALS_SUITE_SILVER_BALL;
								scene.reduceTimeByPercent(50);
								multiplier = multiplier * 20 * 4;
								event = GameEvent.ROYAL_SERIES_SILVER;
								achievement = MachineAchievement.ROYAL_SILVER_SERIES;
								seriesMatched = true;
								silverBalls += count * 3;
							} else if (equals(BallType.GOLD_BALL)) {
								sound = GameEffect.WIN_WITH_SERIALS_SUITE_GOLD_BALL;
								scene.reduceTimeByPercent(75);
								multiplier = multiplier * 40 * 4;
								event = GameEvent.ROYAL_SERIES_GOLD;
								achievement = MachineAchievement.ROYAL_GOLD_SERIES;
								seriesMatched = true;
								goldBalls += count * 3;
							}
						}
					} else if (equals(BallType.SILVER_BALL)) {
						// Every silver row that is neither same nor serial is offered to the
						// IS_SILVER chain, including a single ball.
						if (scene.getBall().recordBall(this, ComboType.IS_SILVER)) {
							scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.SILVER_OR_GOLD_BALLS_SERIES);
							scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.SILVER_BALLS_SERIES);
							sound = GameEffect.WIN_WITH_SERIALS_SILVER_BALL;
							scene.reduceTimeByPercent(5);
							// Level 1, single silver ball that completes this series: 400 * 10 * 4
							// = 16000, plus two silver balls and reduceTimeByPercent(5).
							multiplier = multiplier * 10 * 4;
							seriesMatched = true;
							silverBalls += count * 2;
							achievement = MachineAchievement.SILVER_BALLS_SERIES;
						}
					} else if (equals(BallType.GOLD_BALL)) {
						if (scene.getBall().recordBall(this, ComboType.IS_GOLD)) {
							scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.SILVER_OR_GOLD_BALLS_SERIES);
							scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.GOLD_BALLS_SERIES);
							sound = GameEffect.WIN_WITH_SERIALS_GOLD_BALL;
							scene.reduceTimeByPercent(10);
							multiplier = multiplier * 20 * 4;
							seriesMatched = true;
							goldBalls += count * 2;
							achievement = MachineAchievement.GOLD_BALLS_SERIES;
						}
					} else {
						// This branch is reached only when a row is neither same nor serial. By
						// that point non-scoring normal rows have already returned, so the clear
						// here is not hit for them.
						scene.getBall().resetBall();
					}
				} else if (scene.getBall().recordBall(this, ComboType.SAME_VALUE)) {
					// Only same rows reach this chain check, for all three types. A pair that does
					// not complete a series keeps its pattern multiplier and gets no tokens.
					scene.getActivity().getAchievementManager().incrementEventByOne(GameEvent.SERIES);
					ResetResultButton reset = scene.getResetButton();
					if (equals(BallType.NORMAL_BALL)) {
						sound = GameEffect.WIN_WITH_SERIALS_SAME_BALL;
						multiplier = multiplier * 6 * 4;
						seriesMatched = true;
						silverBalls += count;
						achievement = MachineAchievement.SERIES;
						// The scene may have no reset button; in that case the tokens are simply
						// skipped.
						if (reset != null) {
							reset.addTokens(2);
						}
					} else if (equals(BallType.SILVER_BALL)) {
						sound = GameEffect.WIN_WITH_SERIALS_SAME_SILVER_BALL;
						multiplier = multiplier * 12 * 4;
						seriesMatched = true;
						silverBalls += count * 2;
						event = GameEvent.SILVER_SERIES;
						achievement = MachineAchievement.SILVER_SERIES;
						if (reset != null) {
							reset.addTokens(3);
						}
					} else if (equals(BallType.GOLD_BALL)) {
						sound = GameEffect.WIN_WITH_SERIALS_SAME_GOLD_BALL;
						multiplier = multiplier * 24 * 4;
						seriesMatched = true;
						goldBalls += count * 2;
						event = GameEvent.GOLD_SERIES;
						achievement = MachineAchievement.GOLD_SERIES;
						if (reset != null) {
							reset.addTokens(5);
						}
					}
				}
				// Records an index only when it is greater than 0, so an index of 0 is never
				// recorded.
				if (silverBalls > 0) {
					// Each bonus total adds the pattern stage and the series stage together. For
					// example, a normal straight of three that completes a series asks for 6
					// silver balls, since normal patterns add none of their own.
					final int silverBallCellIndex = scene.findCellIndex(SILVER_BALL, silverBalls);
					if (silverBallCellIndex > 0) {
						scene.getActivity().getAchievementManager().incrementEvent(GameEvent.SILVER_BALLS, silverBallCellIndex);						
					}
				}
				if (goldBalls > 0) {
					final int goldBallCellIndex = scene.findCellIndex(GOLD_BALL, goldBalls);
					if (goldBallCellIndex > 0) {
						scene.getActivity().getAchievementManager().incrementEvent(GameEvent.GOLD_BALLS, goldBallCellIndex);
					}
				}
				// Counted once per row, after the bonus balls. A row counts at most one event
				// here, the last one assigned.
				if (event != null) {
					scene.getActivity().getAchievementManager().incrementEventByOne(event);
				}
				// The dialogue reaction depends on how hard the achievement is and on the
				// machine's mood before the unlock. Moods other than 0, 1 and 2 add no second
				// line.
				if (achievement != null) {
					int resultDialogue = -1;
					Mood resultMood = null;
					// Read once, before the unlock, and used only to pick the reaction line.
					final int mood = scene.getScene().getMachine().nextCycleIndex();
					// unlock reports whether the achievement is new, and that decides the priority
					// of the title line.
					final boolean newlyUnlocked = scene.getScene().getMachine().unlockAchievement(achievement);
					// The title line is always queued with VERY_HAPPY_MOOD, even when the
					// achievement was already unlocked.
					scene.getScene().getMachine().getHudLayer().addChoice(achievement.getTitle(scene.getScene().getMachine()), Mood.VERY_HAPPY_MOOD, Choice.priorityHighOrVeryLow(newlyUnlocked));
					Priority priority = Priority.VERY_LOW;
					// Example: an easy achievement with mood 1 queues label_not_bad with
					// NEUTRAL_MOOD at VERY_LOW priority. A hard one with mood 1 queues
					// label_very_awesome with SURPRISINGLY_MOOD at NORMAL priority.
					if (achievement.getUnlockType().equals(UnlockType.EASY_TO_UNLOCK)) {
						switch (mood) {
						case 0:
							resultMood = Mood.MOCK_MOOD;
							resultDialogue = R.string.label_too_easy;
							break;
						case 1:
							resultMood = Mood.NEUTRAL_MOOD;
							resultDialogue = R.string.label_not_bad;
							break;
						case 2:
							resultMood = Mood.HAPPY_MOOD;
							resultDialogue = R.string.label_could_do_better;
							break;
						}
					} else if (achievement.getUnlockType().equals(UnlockType.NORMAL_TO_UNLOCK)) {
						switch (mood) {
						case 0:
							resultMood = Mood.NEUTRAL_MOOD;
							resultDialogue = R.string.label_i_am_not_impressed;
							break;
						case 1:
							resultMood = Mood.NO_PARTICULAR_MOOD;
							resultDialogue = R.string.label_what_can_i_say;
							break;
						case 2:
							resultMood = Mood.SAD_MOOD;
							resultDialogue = R.string.label_you_are_in_luck;
							break;
						}
					} else {
						// Only achievements that are neither easy nor normal get a reaction at
						// NORMAL priority. The others stay at VERY_LOW.
						priority = Priority.NORMAL;
						switch (mood) {
						case 0:
							resultMood = Mood.SAD_MOOD;
							resultDialogue = R.string.label_i_cant_believe_it;
							break;
						case 1:
							resultMood = Mood.SURPRISINGLY_MOOD;
							resultDialogue = R.string.label_very_awesome;
							break;
						case 2:
							resultMood = Mood.SURPRISINGLY_MOOD;
							resultDialogue = R.string.label_thats_incredible;
							break;
						}
					}
					if (resultDialogue != -1) {
						scene.getScene().getMachine().getHudLayer().addChoice(resultDialogue, resultMood, priority);
					}
				}
				if (sound != null) {
					scene.getGameManager().showPlayerView(scene, sound);
				}
				// The bonus sprite is looked up by the current game mode. If none is found, the
				// visual bonus is skipped and the score is unaffected.
				final BonusMessageSprite bonusSprite = scene.getGameScene().createPaddle(scene.getMode());
				if (bonusSprite != null) {
					// Gets the flags after the count 1 clearing, so a single ball reaches it as
					// neither same nor serial.
					bonusSprite.computeBonus(sound, this, count, same, serial);
				}
				// The menu layer is shown last, after sound and bonus display, only when a series
				// completed.
				if (seriesMatched) {
					scene.getGameScene().getMenuLayer().show();
				}
				// The sum uses int arithmetic. With a level of 5, a gold royal straight that
				// completes a series gives 5 * (5 * 600 * 4 * 64) * 40 * 4 = 614400000, so a large
				// incoming score can wrap past Integer.MAX_VALUE.
				return score + multiplier;
			}
		}
		return score;
	}
	
	/**
	 * Created lazily, once per constant. The field is not synchronized.
	 */
	final BallTextureProvider getHelper() {
		if (helper == null) {
			// The provider is built with this constant, so each type gets its own one and reuses
			// it on later calls.
			helper = new BallTextureProvider(this);
		}
		return helper;
	}
	
}
