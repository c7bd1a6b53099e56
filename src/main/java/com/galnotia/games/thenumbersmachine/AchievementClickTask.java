/*
 * Runnable that opens a detail page for one achievement item through the parent scene's
 * forceTutorial: a hidden-achievement page when the item is hidden, otherwise an info page built
 * from its achievement and unlocked flag.
 */
package com.galnotia.games.thenumbersmachine;

final class AchievementClickTask implements Runnable {
	final AchievementsScreen screen;
	private final HiddenAchievementItem item;

	AchievementClickTask(final AchievementsScreen screen, final HiddenAchievementItem item) {
		this.screen = screen;
		this.item = item;
	}

	@Override
	public final void run() {
		if (item.isHidden()) {
			((GameResources) screen.getParentScene()).forceTutorial(new HiddenAchievementPage(screen.getMachine()));
		} else {
			((GameResources) screen.getParentScene()).forceTutorial(new AchievementInfo(screen.getMachine(), (MachineAchievement) item.getAchievement(), item
					.isUnlocked()));
		}
	}
}
