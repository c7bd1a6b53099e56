/*
 * Runs the challenge mode of the numbers machine. computeScore turns each solved equation into
 * points from the settings level, the squared cell count and the difficulty, adds ball-type
 * bonuses spread over the occupied cells, and pushes the total to game data, inventory and HUD.
 * onElapsed grades each answer time into three streak counters kept across calls; at a threshold a
 * counter grants streak, bonus or failure counts on the ball state, unlocks achievements and
 * queues HUD lines. onGameEnded builds a ranking entry, may start ScoreSubmitTask, and starts
 * SaveGameTask when the local table keeps the entry.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.holiday.Holiday;

import java.util.Date;

final class ChallengeGameScene extends AsyncLoadingGame {
	
	/**
	 * Created on the first getScoreCounter call and reused afterwards.
	 */
	private PlayerPool layerState;
	
	/**
	 * Created on the first getListener call; computeScore uses it to show each total.
	 */
	private PlusSignText levelStats;
	
	/**
	 * Level provider stored by setLevel and handed back by getLevel.
	 */
	private LevelProvider listener3;
	
	/**
	 * Counts answers under 12 s: +1 for each such answer and -3 (floored at 0) for each slower
	 * one; at 3 or more, onElapsed can pay a silver reward and then subtracts 3.
	 */
	private int mediumStreak;
	
	/**
	 * Counts answers under 7 s: +1 for each such answer and -4 (floored at 0) for each slower one;
	 * at 4 or more, onElapsed can pay a gold reward and then subtracts 4.
	 */
	private int fastStreak;

	/**
	 * Counts answers under 16 s, which includes every faster answer; a slower one subtracts 20
	 * (floored at 0), so any run of 20 or less drops to 0; at 20 the X-ball reward is checked
	 * first and consumes 20.
	 */
	private int okStreak;
	
	/**
	 * Builds a scene with no layer yet (null, false), then sets the chosen difficulty, which
	 * computeScore and the rewards read.
	 */
	ChallengeGameScene(final GameManager manager, final Difficulty difficulty) {
		super(manager,PlayerType.LOCALE_HUMAN,PlayerSide.PLAYER_1,null,false);
		this.setDifficulty(difficulty);
	}

	/**
	 * Wraps an existing SoloGameLayer (flag true); this constructor leaves the difficulty to the
	 * base class.
	 */
	ChallengeGameScene(final GameManager manager, final SoloGameLayer layer) {
		super(manager,PlayerType.LOCALE_HUMAN,PlayerSide.PLAYER_1,layer,true);
	}
	
	/**
	 * Builds the PlusSignText on first use, so every later call returns the same instance.
	 */
	private PlusSignText getListener() {
		if (this.levelStats == null) {
			this.levelStats = new PlusSignText(this);
		}
		return this.levelStats;
	}

	@Override
	final ScoreTextLabel getScoreCounter() {
		if (this.layerState == null) {
			this.layerState = new PlayerPool(this);
		}
		return this.layerState.d();
	}

	/**
	 * Zeroes all three answer-time streaks; reset() calls this before the base reset, so counts
	 * from one game cannot trigger rewards in the next.
	 */
	final void resetStreaks() {
		this.fastStreak = 0;
		this.mediumStreak = 0;
		this.okStreak = 0;
	}

	/**
	 * Once this difficulty is already recorded as won, success goes back to level selection;
	 * otherwise the challenge win layer is shown.
	 */
	@Override
	protected final void onGameSuccess() {
		if (this.getGameManager().getMachine().getGameData().isWon(getDifficulty())) {
			this.getGameManager().getLayerManager().switchToChild(LayerType.LEVEL_SELECTION_LAYER);
		} else {
			this.getGameManager().getLayerManager().switchToChild(LayerType.CHALLENGE_WIN_LAYER);
		}
	}

	@Override
	protected final boolean isAvailable() {
		return true;
	}

	/**
	 * Returns the number of occupied cells, not the points: the points are delivered as side
	 * effects on the inventory, game data, cell bonuses, HUD and paddles.
	 */
	@Override
	protected final int computeScore(
			final float intensity,
			final int remainingOperatorSlots, 
			final int ballReference, 
			final int ballCount,
			final int cellCount, 
			final int scoreReference) {
		// score accumulates only the bonus deltas from the ball types; the base is settings level
		// × cellCount² × difficulty level, e.g. 2 × 3² × 4 = 72.
		int score = 0;
		// dans le mode défi, le score dépend des opérateurs appliqués, du multiplier et du niveau de difficulté
		// on va comparer le score de référence pour calculer le bonus qui sera distribué sur les boules (en moyenne)
		final int baseScore = this.getGameManager().getSettings().level * (cellCount*cellCount) * this.getDifficulty().level;
		int runningScore = baseScore;
		
		// The inventory receives the base before any ball-type bonus, and evaluateBalls below is
		// handed this same inventory.
		this.getInventory().setPreviousScore(runningScore);
		
		// la liste des bonus accordés
		if (scoreReference > 0) {
			// Ball types are applied from the last entry to the first, and each one sees the
			// running score left by the previous one; e.g. 72 → 90 → 90 adds 18 to score.
			for (int k=Constants.ballTypes.length-1 ; k>=0 ; k--) {
				final BallType scoreEffect = Constants.ballTypes[k];
				final int preScore = runningScore;
				runningScore = scoreEffect.evaluateBalls(runningScore,this,this.getInventory());
				score += runningScore-preScore;
			}
		} else {
			// With no reference score, no bonus is applied and the run of same balls is reset.
			this.getBall().resetBall();
			this.getGameManager().showPlayerView(this,GameEffect.WIN_WITH_MIXED_BALL);
		}
		// le score devient une fonction simple de score et de cellCount
		final int bonus = score / cellCount;

		// maintenant il faut distribuer le bonus sur les boules
		// et faire les modifications en conséquences que la distribution implique
		int k = 0;
		// bonus is score / cellCount with integer truncation (18 / 3 = 6, 20 / 3 = 6), so
		// cellCount must be non-zero; the array from getCells must be a CellWithBonus[] or this
		// cast throws ClassCastException.
		final CellWithBonus[] t = (CellWithBonus[])this.getEquationRow().getCells();
		for (final CellWithBonus slot : t) {
			final BallSprite ball = slot.getBall();
			if (ball != null) {
				// k counts occupied cells; empty slots are skipped and get no bonus.
				k++;
				ball.refresh();
				// Each ball moves runningScore by identity(runningScore) - runningScore, so later
				// balls start from the adjusted value; the slot shows that delta plus the shared
				// bonus, scaled by intensity and rounded, and only when positive.
				final int ballValue = BallType.identity(runningScore);
				final int bonus1 = ballValue-runningScore;
				final int totalScore = bonus + bonus1;
				runningScore += bonus1;
				sendBall(false,ball,true);
				if (totalScore > 0) {
					slot.setBonus(Math.round(totalScore * intensity));
				}
			}
		}
		// le score total devient égal au score réalisé par les boules
		final int totalScore = Math.round(runningScore * intensity);
		if (this.getListener() != null) {
			this.getListener().showText(totalScore);
		}
		this.getGameManager().getMachine().getGameData().addPointsEarned(getDifficulty(),totalScore);
		this.getInventory().addToStat41(totalScore);
		
		// getGameScene must be a SoloGameLayer here; the HUD and paddles are null-guarded below,
		// while the resources must be non-null.
		final ScoreCounter scoreCounter = ((SoloGameLayer)this.getGameScene()).getHudLayer();
		final Paddle leftPaddle = ((SoloGameLayer)this.getGameScene()).getLeftPaddle();
		final Paddle rightPaddle = ((SoloGameLayer)this.getGameScene()).getRightPaddle();
		final GameResources soundResources = ((SoloGameLayer)this.getGameScene()).getResources();
		soundResources.playSounds(GameEffect.MALUS_FIRST_ALARM);
		if (leftPaddle != null) {
			// The left paddle goes to 100 and the right one to 0, and each then pulses.
			leftPaddle.setValue(100.0f,true);
			leftPaddle.startPulse();
		}
		if (rightPaddle != null) {
			rightPaddle.setValue(0.0f,true);
			rightPaddle.startPulse();
		}
		if (scoreCounter != null) {
			// comme le levier de score on va titiller le compteur de score
			scoreCounter.addScore(totalScore);
		}
		return k;
	}

	/**
	 * place le score dans les tables de score
	 */
	@Override
	final int onGameEnded(final SavedGame savedGame, final VerificationCode result, final boolean gameover) {
		// Returns the entry's position in the local score table, or 0 when it is not kept or when
		// any step throws.
		int pos = 0;
		try {
			final String message =
					"le score "+result.getGameData()+" avec le score tag est envoyé dans la table"+
					"a des scores de difficulté "+savedGame.getDifficulty()+
					" pour le mode de jeu "+savedGame.getGameType()+
					" gameover="+gameover;
			
			final RankingEntry playerScore = new RankingEntry(savedGame);
			
			// The name is requested with the argument 30; the guid stays null when getGooglePlayer
			// returns null.
			playerScore.setName(this.getPlayerName(30));
			playerScore.setGuid(this.getGooglePlayer() == null ? null : this.getGooglePlayer().getPlayerId());
			playerScore.setDate(new Date());
			playerScore.setLevel(this.getInventory().getIndex());
			// The stored value pairs the inventory's stat41 total with the encoded verification
			// result.
			playerScore.setValue(this.getInventory().getStat41(), result.encode());
			playerScore.setPid(this.getMode().getNumber());
			playerScore.setLevel(this.getLevel().getNumber());

			// Online submission happens only when isTimeExpired returns true for the entry's time;
			// the local table is updated either way.
			final boolean saveResult = this.isTimeExpired(playerScore.getTimeMillis());
			if (saveResult) {
				// on envoie le score dans les tables de score
				final com.galnotia.games.library.quests.AchievementSyncManager achievementSync = this.getGameManager().getMachine().getAchievementManager();
				// ScoreSubmitTask sends the result on an AsyncTask background thread, so this
				// method returns without waiting for it.
				new ScoreSubmitTask(this,result,PlayMode.THE_CHALLENGE,achievementSync).execute();
			}

			// garder le score si le nouveau score est assez bon pour être dans les scores sauvegarder
			pos = savedGame.submitScore((TheNumbersMachine)savedGame.getActivity(),playerScore);
			
			if (pos > 0 ) {
				
				// envoyer un message pour indiquer que la table des scores a changé
				this.getGameManager().showDialog(new LocalRecordMessage(this));

				// sauver les scores
				new SaveGameTask(this,savedGame).execute();
			}
		} catch (final Exception e) {
			// Any exception from the steps above is logged and reported as position 0.
			com.galnotia.util.log.ExceptionLogger.logException(e);
			pos = 0;
		}
		return pos;
	}
	
	/**
	 * Grades one answer time, but only when ball state exists. Whole seconds are used: 6500 ms
	 * gives 6 s, which counts as fast, medium and good, while 13000 ms gives 13 s, which counts
	 * only as good. Each streak rises or falls, then at most one reward branch runs, then time and
	 * total-score achievements are tried; any unlock calls clearStep.
	 */
	@Override
	protected final void onElapsed(long elapsedMillis) {
		final GipSaveState gipSaveState = this.getBall();
		if (gipSaveState != null) {
			// déterminer dans la liste d'actions la joie ou la peine qu'elles produisent en fonction du temps de réponse
			final int ballCount = this.getCellCount();
			// nextCycleIndex picks the wording: 1, 2 and 3 each choose different HUD lines, and
			// other values fall back to a generic line.
			final int level = ((SoloGameLayer)this.getGameScene()).getMachine().nextCycleIndex();
			long sec = elapsedMillis/1000;
			// Under 1000 ms the integer division gives 0, so the time is replaced with 10 s, which
			// grades as medium but not fast.
			if (elapsedMillis < 1000) {
				// quand il y a bogue on ne prend pas le temps en compte
				sec = 10;
			}
			// The tiers nest: under 7 s is also under 12 and 16, so a fast answer raises all three
			// streaks.
			final boolean isFastResponse = sec < 7;
			final boolean isMediumResponse = sec < 12;
			final boolean isGoodResponse = sec < 16;
			boolean unlocked = false;
			boolean speedAchievedUnlocked = false;
			boolean timeAchievedUnlocked = false;
			boolean scoreAchievedUnlocked = false;
			boolean veryGoodResponse = false;
			boolean goodResponse = false;
			boolean mediumGoodResponse = false;
			// The reward amount is the current slot's index minus the cell count, e.g. index 8
			// with 5 cells gives 3; rewards below run only when it is positive.
			final int levelIndex = this.getDetails().slots.indexOf(this.getDetails().getCurrent());
			int currentLevelBallCount = levelIndex-ballCount;
			
			if (isFastResponse) {
				this.fastStreak++;
				if (level == 1) {
					((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_awesome,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.SURPRISINGLY_MOOD);
					veryGoodResponse = true;
				} else if (level == 3) {
					((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_it_is_amazing,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.SURPRISINGLY_MOOD);
					veryGoodResponse = true;
				} else {
					((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis),Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
					if (level == 2) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_that_s_great,Mood.SURPRISINGLY_MOOD);
						veryGoodResponse = true;
					} else {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_very_awesome,Mood.SURPRISINGLY_MOOD);
						veryGoodResponse = true;
					}
				}
			} else {
				// il faut beaucoup de temps de réponse au joueur pour perdre une ou plusieurs boule et ses effets
				this.fastStreak = this.fastStreak-4;
				if (this.fastStreak < 0) {
					this.fastStreak = 0;
				}
			}
			if (isMediumResponse) {
				// goodResponse is set for every medium answer, so the good-tier text below never
				// appears alongside a higher tier.
				goodResponse = true;
				this.mediumStreak++;
				// Only the highest tier reached gets its text: the medium text is skipped when the
				// fast tier already added one.
				if (!veryGoodResponse) {
					if (level == 1) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_it_is_good,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.VERY_HAPPY_MOOD);
						goodResponse = true;
					} else if (level == 3) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_fine,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.HAPPY_MOOD);
						goodResponse = true;
					} else {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis),Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.VERY_LOW);
						if (level == 2) {
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_excellent,Mood.HAPPY_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
							goodResponse = true;
						} else {
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_good,Mood.HAPPY_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
							goodResponse = true;
						}
					}
				}
			} else {
				// il faut beaucoup de temps de réponse au joueur pour perdre une ou plusieurs boule et ses effets
				// l'utilisateur perd une chance d'améliorer ses boules
				this.mediumStreak = this.mediumStreak-3;
				if (this.mediumStreak < 0) {
					this.mediumStreak = 0;
				}
			}
			if (isGoodResponse) {
				mediumGoodResponse = true;
				this.okStreak++;
				if (!veryGoodResponse && !goodResponse) {
					if (level == 1) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_that_it_is_not_bad,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.NEUTRAL_MOOD);
						mediumGoodResponse = true;
					} else if (level == 3) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_variable1_not_bad,com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis)),Mood.NEUTRAL_MOOD);
						mediumGoodResponse = true;
					} else {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(com.galnotia.ads.core.AdsUtils.formatDuration(((SoloGameLayer)this.getGameScene()).getMachine(), elapsedMillis),Mood.NO_PARTICULAR_MOOD,com.galnotia.games.library.dialogue.Priority.VERY_LOW);
						if (level == 2) {
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_not_bad,Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
							mediumGoodResponse = true;
						} else {
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_that_is_not_bad,Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
							mediumGoodResponse = true;
						}
					}
				}
			} else {
				// il faut beaucoup de temps de réponse au joueur pour perdre une ou plusieurs boule et ses effets
				// l'utilisateur perd une chance d'améliorer ses boules
				this.okStreak = this.okStreak-20;
				if (this.okStreak < 0) {
					this.okStreak = 0;
				}
			}
			// Rewards are exclusive and checked in order: X-ball run (okStreak ≥ 20), then gold
			// (fastStreak ≥ 4), then silver (mediumStreak ≥ 3), then a holiday gift or a plain
			// success.
			if (currentLevelBallCount > 0) {
				if (this.okStreak >= 20) {
					final int xBallCount = this.getCellIndexOf(BallType.X_BALL);
					// The X reward needs the X-ball cells plus the stored bonus count to reach
					// X_BALL.bonusCount; the streak then becomes 2 × streak + amount, e.g. 5 and 3
					// give 13.
					if (xBallCount+gipSaveState.getBonusCount() >= BallType.X_BALL.bonusCount) {
						speedAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.METRONOME);
						gipSaveState.setStreak(gipSaveState.getStreak()+gipSaveState.getStreak()+currentLevelBallCount);
						if (speedAchievedUnlocked || level == 1) {
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_synchronized_like_a_metronome,Mood.SURPRISINGLY_MOOD,Choice.priorityHighOrVeryLow(speedAchievedUnlocked));
						}
					} else {
						// remettre les X balls à zero
						gipSaveState.setBonusCount(0);
					}
					// 20 is consumed whether or not the X condition held, and the X_BALL event and
					// achievement are tried in both cases.
					this.okStreak = this.okStreak-20;
					if (this.okStreak < 0) {
						this.okStreak = 0;
					}
					this.getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.X_BALLS);
					
					unlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.X_BALL);
					// Skipped whenever the metronome was just unlocked; otherwise shown on a new
					// unlock or at level 2.
					if (!speedAchievedUnlocked && (unlocked || level == 2)) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_this_will_help_you,Mood.HAPPY_MOOD,Choice.priorityHighOrNormal(unlocked));
					}
				} else if (this.fastStreak >= 4) {
					// l'utilisateur a eu droit à une boule d'or
					gipSaveState.setStreak(gipSaveState.getStreak()+currentLevelBallCount);
					// Gold adds the amount to the streak count, then consumes 4 from the fast
					// streak.
					this.fastStreak = this.fastStreak-4;
					if (this.fastStreak < 0) {
						this.fastStreak = 0;
					}
					this.getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.GOLD_BALLS);
					unlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.GOLD_BALL);
					if (unlocked || level == 2) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_this_is_a_performance_which_is_worth_gold,Mood.SURPRISINGLY_MOOD,Choice.priorityHighOrNormal(unlocked));
					}
				} else if (this.mediumStreak >= 3) {
					// l'utilisateur a eu droit à une boule d'argent
					gipSaveState.setFailureCount(gipSaveState.getFailureCount()+currentLevelBallCount);
					// Silver adds the amount to the failure count, not to the streak, then
					// consumes 3 from the medium streak.
					this.mediumStreak = this.mediumStreak-3;
					if (this.mediumStreak < 0) {
						this.mediumStreak = 0;
					}
					this.getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.SILVER_BALLS);
					unlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.SILVER_BALL);
					if (unlocked || level == 2) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_you_found_a_silver_mine,Mood.VERY_HAPPY_MOOD,Choice.priorityHighOrVeryLow(unlocked));
					}
				} else {
					// Holiday gift: given only for the five holidays tested and only once per year
					// each; saveCurrentYear records the holiday before anything is given, and the
					// pending-reward flag is cleared.
					final Holiday holiday = Holiday.getCurrent();
					boolean holidayOffered = false;
					if ((holiday.equals(Holiday.FRENCH_NATIONAL_DAY) ||
							holiday.equals(Holiday.NEW_YEAR) ||
							holiday.equals(Holiday.CHRISTMAS) ||
							holiday.equals(Holiday.FRIDAY_13) ||
							holiday.equals(Holiday.HALLOWEEN)) && !this.getGameManager().getMachine().getGameData().isSavedThisYear(holiday)) {
						MachineAchievement medal;
						// marquer que le jour a été recompensé
						this.getGameManager().getMachine().getGameData().saveCurrentYear(holiday);
						this.getGameManager().getMachine().getGameData().setRewardPending(false);
						int labelResourceId;
						Mood mood = Mood.HAPPY_MOOD;
						// Each holiday picks a medal, a line and a gift; findCellIndex is given a
						// ball type and an amount, here four gold balls.
						if (holiday.equals(Holiday.FRENCH_NATIONAL_DAY)) {
							medal = MachineAchievement.FIREWORKS;
							gipSaveState.setStreak(gipSaveState.getStreak()+currentLevelBallCount);
							this.findCellIndex(BallType.GOLD_BALL,4);
							holidayOffered = true;
							labelResourceId = R.string.label_to_celebrate_bastille_day_i_offer_some_golden_balls;
						} else if (holiday.equals(Holiday.FRIDAY_13)) {
							medal = MachineAchievement.LUCKY_CHARM;
							// nextInt(2) yields 0 or 1: 0 gives nothing, while 1 picks the gold
							// ball, and a second draw of 0–7 sets how many, with 0 again giving
							// nothing.
							int xf = CurrentYear.getRandom().nextInt(2);
							labelResourceId = R.string.label_today_is_friday_the_13th_lucky_or_unlucky;
							if (xf > 0) {
								final BallType ballType = xf == 1 ? BallType.GOLD_BALL : BallType.SILVER_BALL;
								xf = CurrentYear.getRandom().nextInt(8);
								if (xf > 0) {
									this.findCellIndex(ballType,xf);
								}
							}
							mood = Mood.MOCK_MOOD;
						} else if (holiday.equals(Holiday.VALENTINE_DAY)) {
							medal = MachineAchievement.RED_ROSE;
							gipSaveState.setStreak(gipSaveState.getStreak()+currentLevelBallCount);
							this.findCellIndex(BallType.GOLD_BALL,4);
							mood = Mood.VERY_HAPPY_MOOD;
							holidayOffered = true;
							labelResourceId = R.string.label_to_celebrate_valentine_day_i_offer_some_golden_balls;
						} else if (holiday.equals(Holiday.NEW_YEAR)) {
							medal = MachineAchievement.BOTTLE_OF_CHAMPAGNE;
							gipSaveState.setFailureCount(gipSaveState.getFailureCount()+currentLevelBallCount);
							this.findCellIndex(BallType.SILVER_BALL,5);
							holidayOffered = true;
							labelResourceId = R.string.label_to_celebrate_new_year_i_offer_some_silver_balls;
						} else if (holiday.equals(Holiday.HALLOWEEN)) {
							medal = MachineAchievement.JACK_O_LANTERN;
							mood = Mood.MOCK_MOOD;
							labelResourceId = R.string.label_trick_or_treat;
						} else { 
							// Given the outer check, only Christmas reaches this branch; it adds
							// the amount to the bonus count.
							medal = MachineAchievement.CHRISTMAS_PRESENT;
							gipSaveState.setBonusCount(gipSaveState.getBonusCount()+currentLevelBallCount);
							holidayOffered = true;
							labelResourceId = R.string.label_to_celebrate_christmas_i_offer_some_X_balls;
						}
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(labelResourceId,mood,com.galnotia.games.library.dialogue.Priority.HIGH);
						unlocked = this.getGameManager().getMachine().unlockAchievement(medal);
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(holiday.getMessageResId(),Mood.VERY_HAPPY_MOOD,com.galnotia.games.library.dialogue.Priority.NORMAL);
					}
					// holidayOffered stays false on ordinary calls and also on Friday 13 and
					// Halloween, so those still add the amount to the success count.
					if (!holidayOffered) {
						gipSaveState.setSuccessCount(gipSaveState.getSuccessCount()+currentLevelBallCount);
						// The missing-balls remark appears only at level 1 when no tier was
						// reached, that is, when the answer took 16 s or more.
						if (level == 1 && !veryGoodResponse && !goodResponse && !mediumGoodResponse) {
							// dire cette petite phrase qu'il manque des boules
							((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_it_lacks_some_balls_right,Mood.MOCK_MOOD,com.galnotia.games.library.dialogue.Priority.LOW);
						}
					}
				}
			}
			// Because sub-second times became 10 s, the chronometer needs 1 or 2 whole seconds;
			// over 60 s tries the snail instead, and 3–60 s tries neither.
			if (sec < 3) {
				// chrono de physicien
				timeAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.CHRONOMETER);
				// && binds before ||, so the line shows on a new unlock, or at level 3 when no
				// tier flag is set.
				if (timeAchievedUnlocked || level == 3 && !veryGoodResponse && !goodResponse && !mediumGoodResponse) {
					((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_impressive_response_time,Mood.SURPRISINGLY_MOOD,Choice.priorityHighOrVeryLow(timeAchievedUnlocked));
				}
			} else if (sec > 60) {
				// l'escargot
				timeAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.SNAIL);
				if (timeAchievedUnlocked || level == 1) {
					((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(R.string.label_as_fast_as_a_snail,Mood.MOCK_MOOD,Choice.priorityHighOrVeryLow(timeAchievedUnlocked));
				}
			}
			// compteur de score
			final ScoreCounter scoreCounter = ((SoloGameLayer)this.getGameScene()).getHudLayer();
			if (scoreCounter != null) {
				final int score = scoreCounter.getValue();
				// The bands are tested from the top, so only the highest band reached is tried,
				// e.g. 6,000,000 tries SILVER_APPLE only; scores from -50,000 to 50,000 try none.
				if (score < -50000) {
					scoreAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.DUNCE_CAP);
					if (scoreAchievedUnlocked) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_What_your_score_reached_variable1_points_You_are_a_real_dunce,-50000),Mood.SAD_MOOD,com.galnotia.games.library.dialogue.Priority.HIGH);
					}
				} else if (score > 50000000) {
					scoreAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.GOLDEN_APPLE);
					if (scoreAchievedUnlocked) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_congratulations_you_ve_reached_the_score_of_variable1_points_you_win_a_gift,50000000),Mood.SURPRISINGLY_MOOD,com.galnotia.games.library.dialogue.Priority.HIGH);
					}
				} else if (score > 5000000) {
					scoreAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.SILVER_APPLE);
					if (scoreAchievedUnlocked) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_congratulations_you_ve_reached_the_score_of_variable1_points_you_win_a_gift,5000000),Mood.VERY_HAPPY_MOOD,com.galnotia.games.library.dialogue.Priority.HIGH);
					}
				} else if (score > 500000) {
					scoreAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.BRONZE_APPLE);
					if (scoreAchievedUnlocked) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_congratulations_you_ve_reached_the_score_of_variable1_points_you_win_a_gift,500000),Mood.HAPPY_MOOD,com.galnotia.games.library.dialogue.Priority.HIGH);
					}
				} else if (score > 50000) {
					scoreAchievedUnlocked = this.getGameManager().getMachine().unlockAchievement(MachineAchievement.RED_APPLE);
					if (scoreAchievedUnlocked) {
						((SoloGameLayer)this.getGameScene()).getMachine().getHudLayer().addChoice(((SoloGameLayer)this.getGameScene()).getMachine().getString(R.string.label_congratulations_you_ve_reached_the_score_of_variable1_points_you_win_a_gift,50000),Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.HIGH);
					}
				}
			}
			// unlocked may come from the X, gold, silver or holiday branch; any unlock in this
			// call clears the step.
			if (unlocked || scoreAchievedUnlocked || timeAchievedUnlocked) {
				this.clearStep();
			}
		}
	}

	@Override
	protected final void onGameStart(final GameData gameData) {
		// Game start reuses the LEVEL_SUCCESS dialog with the game data.
		this.getGameManager().getLayerManager().showDialogWithData(DialogType.LEVEL_SUCCESS,gameData);
	}

	@Override
	protected final void onGameEnd(
			final GameData gameData, 
			final GameOutcome success) {
		
		// Only failed outcomes end the game data; other outcomes leave it untouched here.
		if (GameOutcome.GAME_FAILED.equals(success) || GameOutcome.LEVEL_FAILED.equals(success)) {
			gameData.end();
		}
	}
	
	@Override
	final void onCellSelected(final BallType ballType) {
		// Selecting an X ball may queue its tutorial: canShow gets id 11 and the tutorial's
		// policy, and a 5 s auto-resetting TimerHandler fires DelayedLayerListener, which passes
		// the handler to sceneManager.b before forcing the tutorial.
		if (BallType.X_BALL.equals(ballType) && this.getGameManager().getLayerManager().canShow(11, XBallTutorial.displayPolicy)) {
			final XBallTutorial tutorial = new XBallTutorial(this);
			this.getGameManager().getMachine().sceneManager.registerUpdateHandler((org.andengine.engine.handler.IUpdateHandler)
					 new org.andengine.engine.handler.timer.TimerHandler(
							 5.0f,
							 true,
							 new DelayedLayerListener(this,tutorial)));
		}
	}

	@Override
	final void setLevel(final LevelProvider listener2) {
		this.listener3 = listener2;
	}

	@Override
	final void pause(final boolean paused) {
	}

	@Override
	protected final void onLevelFailed(
			final GameData gameData) {
		// onGameFailed also comes here, so both show LEVEL_FAILED.
		this.getGameManager().getLayerManager().showDialogWithData(DialogType.LEVEL_FAILED,gameData);
	}

	@Override
	protected final void onLevelStarted(final GameData gameData) {
		// Tutorials by level number: the first level forces the challenge tutorial until this
		// difficulty is won, the listed levels show theirs only if needed, and any other level
		// shows the LEVEL_START dialog through the resources.
		final int level = gameData.getKey().getNumber();
		final GameResources soundResources = ((SoloGameLayer)this.getGameScene()).getResources();
		if (level == Level.FIRST_LEVEL_NUMBER && ((SoloGameLayer)this.getGameScene()).getMachine().getGameData().isWon(getDifficulty()) == false) {
			soundResources.forceTutorial(new ChallengeTutorial(this));
		} else if (level == Level.SECOND_LEVEL_NUMBER) {
			soundResources.showTutorialIfNeeded(new BallAppearancePage(this,BallType.SILVER_BALL));
		} else if (level == Level.LEVEL_10_NUMBER) {
			soundResources.showTutorialIfNeeded(new LevelReachedTutorial(this,gameData.getKey()));
		} else if (level == Level.LEVEL_11_NUMBER) {
			soundResources.showTutorialIfNeeded(new FixedSlotTutorial(this));
		} else if (level == Level.LEVEL_12_NUMBER) {
			soundResources.showTutorialIfNeeded(new FixedSlotAtEndTutorial(this));
		} else if (level == Level.LEVEL_30_NUMBER) {
			soundResources.showTutorialIfNeeded(new OperatorModificationPage(this));
		} else if (level == Level.LEVEL_22_NUMBER) {
			soundResources.showTutorialIfNeeded(new OperatorPriorityPage());
		} else {
			soundResources.showDialogWithData(
					DialogType.LEVEL_START,gameData);
		}
	}

	@Override
	protected final void onLevelSuccess(final GameData gameData) {
		this.getGameManager().getLayerManager().showDialogWithData(DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL,gameData);
	}

	@Override
	protected final boolean isValidNumber(final int ballCount) {
		// At least two balls are required: 0 or 1 returns false, with a hint only when
		// nextCycleIndex is 1; 2 returns true.
		boolean valid = false;
		if (ballCount < 2) {
			if (this.getGameManager().getMachine().nextCycleIndex() == 1) {
				this.getGameManager().getMachine().getHudLayer().addChoice(
						this.getGameManager().getMachine().getString(R.string.label_variable1_balls_are_needed_for_the_calculation,2),Mood.NEUTRAL_MOOD,com.galnotia.games.library.dialogue.Priority.VERY_LOW);
			}
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	protected final void onGameFailed(final GameData gameData) {
		this.onLevelFailed(gameData);
	}

	@Override
	public final void reset() {
		this.resetStreaks();
		super.reset();
	}

	@Override
	protected final void onClose() {
	}

	@Override
	final LevelProvider getLevel() {
		return this.listener3;
	}

	@Override
	final PlayMode getGameMode() {
		return PlayMode.THE_CHALLENGE;
	}

	@Override
	protected final boolean isShowingMessages() {
		return true;
	}

	@Override
	protected final boolean isMessageAllowed() {
		return true;
	}
	
	/**
	 * Extra turn when the base grants one or the difficulty's medal is newly unlocked; ||
	 * short-circuits, so the medal is not tried while the base already returned true, and unlisted
	 * difficulties try no medal. A true result clears the step.
	 */
	@Override
	protected final boolean hasExtraTurn() {
		final boolean e = super.hasExtraTurn();
		MachineAchievement medal = null;
		if (this.getDifficulty().equals(Difficulty.VERY_EASY)) {
			medal = MachineAchievement.SCHOOL;
		} else if (this.getDifficulty().equals(Difficulty.EASY)) {
			medal = MachineAchievement.HIGH_SCHOOL;
		} else if (this.getDifficulty().equals(Difficulty.NORMAL)) {
			medal = MachineAchievement.UNIVERSITY;
		} else if (this.getDifficulty().equals(Difficulty.HARD)) {
			medal = MachineAchievement.DEPARTMENT_OF_MATHEMATICS;
		} else if (this.getDifficulty().equals(Difficulty.VERY_HARD)) {
			medal = MachineAchievement.SCHOOL_FOR_GENIUSES;
		}
		boolean extra = e;
		if (medal != null) {
			extra = e || this.getGameManager().getMachine().unlockAchievement(medal);
		}
		if (extra) {
			this.clearStep();
		}
		return extra;
	}

	/**
	 * Challenge mode is timed and limited, and shows a progress bar and a counter view.
	 */
	@Override
	protected final boolean isTimed() {
		return true;
	}

	@Override
	protected final boolean isLimited() {
		return true;
	}

	@Override
	protected final boolean hasProgressBar() {
		return true;
	}

	@Override
	protected final boolean hasCounterView() {
		return true;
	}
	
}
