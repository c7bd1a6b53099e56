/*
 * Builds the in-game settings menu from the activity's banner ad size and ad block id. Cancel,
 * message, confirm and title texts are all null. Confirming the menu calls the activity's
 * applySettings.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.menu.MenuBase;

/**
 * Settings menu shown during a game.
 */
final class MachineMenu extends MenuBase implements ScoreTables {

	private final TheNumbersMachine machine;

	MachineMenu(final TheNumbersMachine activity) {
		super(activity, TheNumbersMachine.getBannerAdSize(), CurrentYear.getAdBlockId(activity), (byte) 0);
		this.machine = activity;
	}

	@Override
	protected final String getCancelText() {
		return null;
	}

	@Override
	protected final int getTitleMode() {
		// Returns 0 when PLAYER_1 has no title, 1 when the title is abbreviated, and 2 otherwise.
		final Title title = PlayerSide.PLAYER_1.getTitle();
		if (title != null) {
			return title.abbreviated ? 1 : 2;
		}
		return 0;
	}

	@Override
	public final void applySelection() {
		machine.applySettings();
	}

	@Override
	protected final String getMessageText() {
		return null;
	}

	@Override
	protected final String getConfirmText() {
		return null;
	}

	@Override
	protected final String getTitleText() {
		return null;
	}
}
