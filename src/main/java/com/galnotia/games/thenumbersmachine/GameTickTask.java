/*
 * Runs one game tick for a single player's game. It advances the step counters, counts down the
 * ball timers, fires stocked balls for limited games, and handles an expired or running clock for
 * timed games. Handling the clock means updating the paddles, queuing HUD hints and showing
 * tutorial pages. The game's stepCount and currentPlayer counters are shared state: this task
 * raises them and then resets them once they pass their limits.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.ads.core.AdsUtils;

/** 
 * The timed task that handles the fixed-rate game tick logic.
 */
final class GameTickTask implements Runnable {
	final BaseGame game;

	GameTickTask(final BaseGame game) {
		this.game = game;
	}

	/**
	 * Runs one tick: updates the step counters, the ball timers and limits, the paddles and
	 * the hint messages.
	 */
	@Override
	public final void run() {
		// Only PLAYER_1's tick raises stepCount, so in a two-player game the shared step count is
		// not raised twice per tick.
		if (PlayerSide.PLAYER_1.equals(game.getMode())) {
			game.stepCount++;
		}
		game.currentPlayer++;
		final Paddle leftPaddle = game.getGameScene().getLeftPaddle(), 
					rightPaddle = game.getGameScene().getRightPaddle();
		final ResultCounter counter = game.getGameScene().getBallStash(game.getMode());
		final GipSaveState ball = game.getBall();
		// Without a saved ball, only the two counters move, and their resets at the end are
		// skipped too.
		if (ball != null) {
			if (game.isTimed()) {
				ball.decrementScore();
			}
			if (game.isLimited()) {
				ball.decrementTotal();
				// An expired countdown fires a normal ball and rearms the countdown from the
				// difficulty's limit for the current level. Otherwise at most one stocked ball is
				// fired per tick, in the order X, gold, silver, normal.
				if (ball.getTotalScore() <= 0L) {
					game.handleCellTap(BallType.NORMAL_BALL);
					ball.setTotalScore((int) game.getDifficulty().computeScore(game.getLevel()));
				} else if (ball.getBonusCount() > 0) {
					game.handleCellTap(BallType.X_BALL);
					ball.decrementBonus();
				} else if (ball.getStreak() > 0) {
					game.handleCellTap(BallType.GOLD_BALL);
					ball.decrementStreak();
				} else if (ball.getFailureCount() > 0) {
					game.handleCellTap(BallType.SILVER_BALL);
					ball.decrementFailures();
				} else if (ball.getSuccessCount() > 0) {
					game.handleCellTap(BallType.NORMAL_BALL);
					ball.decrementSuccesses();
				}
			}

			// When the score reaches zero, the round is over. With no remaining balls, the game is
			// penalised and hinted. With balls left, it is only hinted. In both cases the ball is
			// rearmed.
			if (game.isTimed()) {
				if (ball.getScore() <= 0) {
					// The same cycle index drives both message choices below. Indexes 1 and 3 give
					// the same text in the remaining-balls branch, and every other index gives the
					// score warning.
					final int cycleIndex = game.getActivity().nextCycleIndex();
					if (ball.getRemainingBalls() == 0) {
						// A tutorial page, when allowed, replaces the adversary move and the timed
						// hints for this tick.
						if (game.isMessageAllowed() && game.getGameScene().getResources()
								.canShow(3, MalusIndicatorPage.showPolicy)) {
							game.getGameScene().getResources()
									.forceTutorial(new MalusIndicatorPage(game));
						} else {
							game.getScene().getLayerManager().moveAdversary(game,
									new GameEffect[] {GameEffect.MALUS_FIRST_ALARM});
							if (game.isShowingMessages()) {
								if (cycleIndex == 1) {
									final long timeSinceLastTap = counter.getTimeSinceStart();
									game.getActivity().getHudLayer().addChoice(
											game.getActivity().getString(
													R.string.label_variable1_the_clock_is_ticking, 
													AdsUtils.formatDuration(
														game.getActivity(), 
														timeSinceLastTap)), Mood.NEUTRAL_MOOD, 
														Priority.VERY_LOW);
								} else if (cycleIndex == 2) {
									final long timeSinceLastTap = counter.getTimeSinceStart();
									game.getActivity().getHudLayer().addChoice(
											game.getActivity().getString(
													R.string.label_variable1_time_is_running_out, 
													AdsUtils.formatDuration(
														game.getActivity(), 
														timeSinceLastTap)), Mood.NEUTRAL_MOOD, 
														Priority.VERY_LOW);
								} else {
									game.getActivity().getHudLayer().addChoice(
											game.getActivity().getString(R.string.label_hurry_up), 
											Mood.SAD_MOOD, Priority.VERY_LOW);
								}
							}
						}
						// Only the left paddle is zeroed. Both paddles stop pulsing.
						if (leftPaddle != null) {
							leftPaddle.setValue(0.0F, true);
							leftPaddle.stopPulse();
						}
						if (rightPaddle != null) {
							rightPaddle.stopPulse();
						}
					} else if (game.isShowingMessages()) {
						if (cycleIndex == 1) {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_more_balls_the_harder_it_gets), 
									Mood.MOCK_MOOD, Priority.VERY_LOW);
						} else if (cycleIndex == 3) {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_more_balls_the_harder_it_gets), 
									Mood.MOCK_MOOD, Priority.VERY_LOW);
						} else {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_this_is_not_good_for_your_score), 
									Mood.SAD_MOOD, Priority.VERY_LOW);
						}
					}
					ball.resetBall();
					ball.setTotalFromTarget(game.getDifficulty());
					game.updateGame();
					final int normalBallCount = ball.getSuccessCount();
					// Each rearm adds the difficulty's bonus to the normal-ball stock. For
					// example, 2 stocked balls and a bonus of 3 leave 5 balls.
					ball.setSuccessCount(normalBallCount + game.getDifficulty().getBonus());
				} else if (ball.getRemainingBalls() == 0) {
					if (leftPaddle != null) {
						final int value = ball.getPercent(game.getDifficulty());
						leftPaddle.setValue(value, true);
						
						// Below 45 percent, and only while the game is ready, the step count is
						// cleared and a bonus tutorial may be shown.
						if (game.ready && value < 45) {
    						game.clearStep();
    						if (game.isMessageAllowed() && game.getGameScene().getResources()
    								.canShow(4, BonusIndicatorPage.showPolicy)) {
                                game.getGameScene().getResources()
                                		.forceTutorial(new BonusIndicatorPage(game, value));
                            }
						}
					}
				} else {
					final long timeSinceLastTap = counter.getTimeSinceStart();
					if (game.isShowingMessages()) {
						// Each window is 1000 wide and open at both ends, so a value of exactly
						// 23200 or 24200 shows nothing.
						if (timeSinceLastTap > 23200L && timeSinceLastTap < 24200L) {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_too_complicated), 
									Mood.NO_PARTICULAR_MOOD, Priority.VERY_LOW);
						} else if (timeSinceLastTap > 44500L && timeSinceLastTap < 45500L) {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_a_calculus_problem), 
									Mood.SURPRISINGLY_MOOD, Priority.VERY_LOW);
						} else if (timeSinceLastTap > 85500L && timeSinceLastTap < 86500L) {
							game.getGameScene().getMachine().getHudLayer().addChoice(
									game.getGameScene().getMachine(
											).getString(R.string.label_you_sleep), 
									Mood.SURPRISINGLY_MOOD, Priority.VERY_LOW);
						}
					}
					game.updateGame();
					if (rightPaddle != null) {
						rightPaddle.setValue(
								ball.getRemainingPercent(game.getDifficulty()), true);
					}
				}
			}
			// The step reset takes precedence: with stepCount 31 and currentPlayer 5, only
			// resetStep runs on this tick.
			if (game.stepCount > 30) {
				game.resetStep();
			} else if (game.currentPlayer > 2) {
				game.resetCells();
			}
		}
	}
}
