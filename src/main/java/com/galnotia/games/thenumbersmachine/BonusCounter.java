package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;

import org.andengine.c.g.b_2;

// Adds the bonus balls earned for the three stamp tiers, one bonus per call to tryAdvance
final class BonusCounter extends org.andengine.b.b.c.b {
	
	// ── Layout ──────────────────────────────────────────────────────────────────

	private final int bonusIndex;
	/**
	 * Set from the owner argument, while getGame() returns the scene passed to super.
	 */
	final GameDialogScene game;
	// Bonus counts: 0-2 stamps per tier, 3-5 balls per tier, 6 total balls
	final long[] counts;
	// Label array parallel to `counts`, indexed the same way
	final b_2[] labels;
	final b_2 header;
	
	final StampsPanel ball;
	// Current stamp tier (0-2); above 2 all tiers are done
	int stage;
	// Game data supplying the stamp counts and ball values
	final GameData ballSource;
	
	// ── Accessors ───────────────────────────────────────────────────────────────

	// Returns the parent GameDialogScene instance
	final GameDialogScene getGame(){
		return (GameDialogScene) h;
	}
	
	// ── Init ────────────────────────────────────────────────────────────────────
	
	BonusCounter(GameDialogScene owner, GameDialogScene dialog, GameData ballSource, b_2 header, StampsPanel ball, b_2... labels) {
		// Passes a 0.35 s interval and the dialog scene to the parent.
		super(0.35f, true, dialog);
		
		this.game			= owner;
		// Slot 6 holds the running total, so labels must have at least seven entries.
		this.bonusIndex		= 6;
		this.header			= header;
		this.ball			= ball;
		this.stage			= 0;
		this.ballSource		= ballSource;
		
		// == Start the total with the balls earned without stamps ===============
		this.counts			= new long[labels.length];
		// Starts the total at the balls earned without stamps. For example, 1000 total with tier
		// balls 100, 200 and 300 gives 400.
		this.counts[6]		= this.ballSource.getStat41() - this.ballSource.getSilverBonus() - this.ballSource.getGoldBonus() - this.ballSource.getXBonus();
		
		// == Reward =========================================
		this.labels			= labels;
	}
	
	// ── Bonus ───────────────────────────────────────────────────────────────────
	
	// Returns the stamp count of the current tier, or 0 if all tiers are done
	private int currentStageValue(){
		switch(this.stage) {
		// A tier with zero stamps returns 0. The loop then skips it, so the division below never
		// sees zero.
		case 0:		return this.ballSource.getSilverCount();
		case 1:		return this.ballSource.getGoldCount();
		case 2:		return this.ballSource.getXCount();
		default:	return 0;
		}
	}

	// Adds the next bonus; returns false when every tier has been counted
	final boolean tryAdvance(){
		
		// == Move on until a tier still has stamps left to count =======================
		do {
			// A finished tier falls through to the stage increment below.
			if(this.stage > 2 || this.counts[this.stage] >= this.currentStageValue()){

			} else {

				// == To compute value of bonus ball ==================
				int maxBall;
				switch(this.stage){
				case 0:		maxBall = this.ballSource.getSilverBonus(); break;
				case 1:		maxBall = this.ballSource.getGoldBonus(); break;
				case 2:		maxBall = this.ballSource.getXBonus(); break;
				default:	maxBall = 0;
				}
				// Integer share per stamp: 100 balls over 3 stamps gives 33 each, so the tier sums
				// to 99.
				final int ball = maxBall / this.currentStageValue();

				// == To add one more bonus ==========================
				this.counts[this.stage]++;
				// Slots 3 to 5 hold ball totals for tiers 0 to 2.
				this.counts[this.stage + 3] += ball;
				this.counts[this.bonusIndex] += ball;
				this.labels[this.stage].a(String.format("x %1$-2s", Long.toString(this.counts[this.stage])));
				this.labels[this.stage + 3].a(String.format("%1$9s", AdsUtils.formatCount(((GameDialogScene)h).getMachine(), this.counts[this.stage + 3])));
				this.labels[this.bonusIndex].a(AdsUtils.formatCount(((GameDialogScene)h).getMachine(), this.counts[this.bonusIndex]));
				
				// == Start play sound ========
				((GameDialogScene)h).getMachine().sceneManager.playSounds(GameEffect.BONUS_BALL_ADDED);
				// Returns after a single bonus so each call shows one step.
				return true;
			}
			
			// == Increment stage ===============
			this.stage++;
		} while (this.stage > 2 ? false : true);
		
		// == No more =============
		return false;
	}
}
