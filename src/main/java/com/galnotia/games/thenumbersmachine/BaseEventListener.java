/*
 * Declares the read-only statistics that a game listener exposes: numbered int counters, a reset
 * count and a best combo, and long totals for scores, time and points. Nothing here changes a
 * value.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Common type of the listeners of game events: the statistics they count, read back by SaveData
 * (one level's counters), Slot (a level) and SlotGroup (the sum over its levels).
 */
interface BaseEventListener {

	/**
	 * Number of result resets (saved as s40).
	 */
	int getResetCount();

	/**
	 * The numbered getters skip 5, 38 to 40 and 43 to 48. Numbers 5, 40 and 43 to 48 are saved
	 * through the named getters instead.
	 */
	int getStat1();

	int getStat2();

	int getStat3();

	int getStat4();

	int getStat6();

	int getStat7();

	int getStat8();

	int getStat9();

	int getStat10();

	int getStat11();

	int getStat12();

	int getStat13();

	int getStat14();

	int getStat15();

	int getStat16();

	int getStat17();

	int getStat18();

	int getStat19();

	int getStat20();

	int getStat21();

	int getStat22();

	int getStat23();

	int getStat24();

	int getStat25();

	int getStat26();

	int getStat27();

	int getStat28();

	int getStat29();

	int getStat30();

	int getStat31();

	int getStat32();

	int getStat33();

	int getStat34();

	int getStat35();

	int getStat36();

	int getStat37();

	int getStat41();

	int getStat42();

	/**
	 * Best combo (saved as s48).
	 */
	int getMaxCombo();

	/**
	 * Sum of the recorded scores (s5).
	 */
	long getTotalScore();

	/**
	 * Running mean of the recorded scores (s43).
	 */
	long getAverageScore();

	/**
	 * Number of recorded scores (s44).
	 */
	long getScoreCount();

	/**
	 * Sum of the times of the recorded scores (s45).
	 */
	long getTotalTime();

	/**
	 * Points added (s46).
	 */
	long getAddedPoints();

	/**
	 * Points spent (s47).
	 */
	long getSpentPoints();
}
