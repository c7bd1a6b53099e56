/*
 * Extends a multiplayer player with calls that query and change the visibility and progress of
 * each BattleNotice passed in.
 */
package com.galnotia.games.thenumbersmachine;

public interface AchievementTracker extends MultiplayerPlayer {

	void reveal(final BattleNotice game);

	void hide(final BattleNotice result);

	boolean isCompleted(final BattleNotice battle);

	boolean canUnlock(final BattleNotice turn);

	boolean isAwarded(final BattleNotice level);

	void markCompleted(final BattleNotice level);

	void unlock(final BattleNotice game);

	void award(final BattleNotice level);
}
