package com.galnotia.games.thenumbersmachine;

/**
 * Receives per-row ball outcomes from BallType.evaluateBalls. The match callbacks fire for counts 1
 * to 4. The win callbacks fire only for pairs, of-a-kind sets and straights. No callback is made
 * when the listener is null.
 */
interface BallEventListener extends BaseEventListener {
	
	/**
	 * Called with the silver ball count of a row.
	 */
	void addPoints(long points);
	
	/**
	 * Called with the gold ball count of a row.
	 */
	void spendPoints(long points);
	
	void onGoldThreeOfAKindWin();
	
	void onGoldFourOfAKindWin();
	
	void onLittleStraightWin();
	
	void onStraightWin();
	
	void onRoyalStraightWin();
	
	void onSilverLittleStraightWin();
	
	void onSilverStraightWin();
	
	void onSilverRoyalStraightWin();
	
	void onGoldLittleStraightWin();
	
	void onGoldStraightWin();
	
	void onGoldRoyalStraightWin();
	
	void onMatchOne();
	
	void onMatchTwo();
	
	void onMatchThree();
	
	void onMatchFour();
	
	void onSilverMatchOne();
	
	void onSilverMatchTwo();
	
	void onSilverMatchThree();
	
	void onSilverMatchFour();
	
	void onGoldMatchOne();
	
	void onGoldMatchTwo();
	
	void onGoldMatchThree();
	
	void onGoldMatchFour();
	
	void onPairWin();
	
	void onThreeOfAKindWin();
	
	void onFourOfAKindWin();
	
	void onSilverPairWin();
	
	void onSilverThreeOfAKindWin();
	
	void onSilverFourOfAKindWin();
	
	void onGoldPairWin();
	
}
