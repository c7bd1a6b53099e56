/*
 * Holds the widgets of the mission setup dialog by slot id and edits a MissionData through them.
 * setButtons and setLabel register widgets per slot before refresh runs. Each click in onClick
 * changes one setting, picked by the button's slot id and by whether its kind is PREV or SUB, and
 * then calls refresh. refresh applies the mission type's constraints to the settings and rewrites
 * every label and enabled state. Battle, difficulty and reward cycle through their constant lists
 * with null as an extra stop, while the mission type wraps without one.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.g.b_2;

// Lets the player step through the mission settings with the −/+ buttons of the setup dialog
// and keeps the labels and buttons in sync with the settings.
final class SettingsMenu implements ClickListener {
	
	final GameDialogScene game;
	// Widget-button widgets: minusButtons[] and plusButtons[] are parallel arrays indexed the same way as the dialog labels
	final WidgetButton[] minusButtons;
	final WidgetButton plusButtons[];
	final b_2[] labels;
	/**
	 * Caption for each of the three extra answer lines, shown beside the values of slots 100 to
	 * 102.
	 */
	final b_2[] perLineLabels;
	final MissionData settings;
	// Formula editor, enabled when the mission type has a formula
	final FormulaBoard menuHelper;

	SettingsMenu(GameDialogScene owner, MissionData gameData, FormulaBoard menuHelper) {
		this.game				= owner;
		this.labels				= new b_2[9];
		this.minusButtons		= new WidgetButton[9];
		this.plusButtons			= new WidgetButton[9];
		this.perLineLabels		= new b_2[3];
		this.settings			= gameData;
		this.menuHelper			= menuHelper;
	}

	// Package entry point to the private constructor; the byte argument is ignored.
	SettingsMenu(GameDialogScene owner, MissionData gameData, FormulaBoard menuHelper, byte marker) {
		this(owner, gameData, menuHelper);
	}
	
	/**
	 * No slot id maps to position 5, so the nine-entry arrays hold eight slots.
	 */
	private static int slotIndex(int slotId) {
		// slotId 1–5 → 0–4 ; slotId 100–102 → 6–8
		return slotId < 100 ? slotId - 1 : slotId + 6 - 100;
	}

	/**
	 * Both buttons of the slot must already be registered through setButtons, or this throws
	 * NullPointerException.
	 */
	private void setSlotEnabled(int slotId, boolean enable) {
		this.minusButtons[slotIndex(slotId)].d(enable);
		this.plusButtons[slotIndex(slotId)].d(enable);
	}

	private b_2 getLabel(int slotId) {
		return this.labels[slotIndex(slotId)];
	}

	/**
	 * Requires labels for slots 1–5 and 100–102, buttons for slots 2, 3 and 100–102, and all three
	 * perLineLabels to be set beforehand.
	 */
	final void refresh(){
		MissionType missionType = settings.getMissionType();

		// Both branches overwrite the battle with the mission's battle type, which for a yearly
		// mission may be null, so a choice made on slot 2 does not survive.
		if (missionType.isYearly()) {
			settings.setBattle(missionType.getBattleType());
		} else if (missionType.getBattleType() != null) {
			settings.setBattle(missionType.getBattleType());
		}

		// Slot 2 is editable only when the mission leaves the battle free, matching the guard on
		// slot 2 in onClick.
		setSlotEnabled(2, missionType.getBattleType() == null && !missionType.isYearly());
		menuHelper.setEnabled(missionType.hasFormula());

		// Clears a difficulty carried over from a previous mission type that had one.
		if (!missionType.hasDifficulty()) {
			settings.setDifficulty((Difficulty) null);
		}
		setSlotEnabled(3, missionType.hasDifficulty());

		getLabel(1).a(settings.getMissionType().getLabel(game.getMachine()));
		getLabel(2).a(settings.getBattleName());
		getLabel(3).a(settings.getDifficultyName());
		getLabel(5).a(settings.getRewardName());
		getLabel(4).a(Integer.toString(settings.getRewardCount()));

		int[] missionExtraLabels = settings.getMissionType().getExtraLabels();
		int missionExtraCount = settings.getMissionType().getExtraLabelCount();
		for (int i = 0; i < 3; i++) {
			int slotId = 100 + i;
			boolean active = i < missionExtraCount;
			String label = "";
			String value = "";
			if (active) {
				// An answer of 0 counts as unset and is replaced by the mission's default, so
				// decrementing an answer from 1 to 0 brings back the default instead of showing 0.
				if (settings.getAnswer(slotId) == 0) {
					settings.setAnswer(slotId, missionType.getAnswerValue(slotId));
				}
				value = Integer.toString(settings.getAnswer(slotId));
				label = game.getMachine().getString(missionExtraLabels[i]);
			}
			// Inactive lines get an empty caption and value and disabled buttons, so only the
			// first getExtraLabelCount lines show.
			perLineLabels[i].a(label);
			getLabel(slotId).a(value);
			setSlotEnabled(slotId, active);
		}
	}

	final void setButtons(int slotId, WidgetButton minus, WidgetButton plus) {
		minusButtons[slotIndex(slotId)] = minus;
		plusButtons[slotIndex(slotId)] = plus;
	}

	final void setLabel(int slotId, b_2 counter) {
		labels[slotIndex(slotId)] = counter;
	}

	@Override
	public final void onClick(WidgetButton button, float x, float y, boolean isTouchUp) {

		// Any button kind other than PREV or SUB counts as an increment.
		final int slot = button.V();
		final boolean isDec = button.getSpec().equals(ButtonKind.PREV) || button.getSpec().equals(ButtonKind.SUB);

		if (slot == 1) {
			MissionType[] activeGames = Constants.missionTypes;
			if (isDec) {
				// Stepping uses fromId with id ± 1 and wraps only at id 0 and at the last entry's
				// id, so mission ids are expected to run contiguously.
				if (settings.getMissionType().getId() == 0) {
					settings.setMissionType(activeGames[activeGames.length - 1]);
				} else {
					settings.setMissionType(MissionType.fromId(settings.getMissionType().getId() - 1));
				}
			} else {
				if (settings.getMissionType().getId() == activeGames[activeGames.length - 1].getId()) {
					settings.setMissionType(activeGames[0]);
				} else {
					settings.setMissionType(MissionType.fromId(settings.getMissionType().getId() + 1));
				}
			}
		} else if (slot == 2) {
			if (settings.getMissionType().getBattleType() == null && !settings.getMissionType().isYearly()) {
				if (isDec) {
					// With gameModes A, B, C, a plus click goes null→A→B→C→null and a minus click
					// goes null→C→B→A→null, stepping through findByValue with value ± 1.
					if (settings.getBattle() == null) {
						settings.setBattle(Constants.gameModes[Constants.gameModes.length - 1]);
					} else if (settings.getBattle().equals(Constants.gameModes[0])) {
						settings.setBattle((PlayMode) null);
					} else {
						settings.setBattle(PlayMode.findByValue(settings.getBattle().getValue() - 1));
					}
				} else {
					if (settings.getBattle() == null) {
						settings.setBattle(Constants.gameModes[0]);
					} else if (settings.getBattle().equals(Constants.gameModes[Constants.gameModes.length - 1])) {
						settings.setBattle((PlayMode) null);
					} else {
						settings.setBattle(PlayMode.findByValue(settings.getBattle().getValue() + 1));
					}
				}
			}
		} else if (slot == 3 && settings.getMissionType().hasDifficulty()) {
			if (isDec) {
				if (settings.getDifficulty() == null) {
					settings.setDifficulty(Constants.difficulties[Constants.difficulties.length - 1]);
				} else if (settings.getDifficulty().equals(Constants.difficulties[0])) {
					settings.setDifficulty((Difficulty) null);
				} else {
					settings.setDifficulty(Difficulty.fromCode(settings.getDifficulty().code - 1));
				}
			} else {
				if (settings.getDifficulty() == null) {
					settings.setDifficulty(Constants.difficulties[0]);
				} else if (settings.getDifficulty().equals(Constants.difficulties[Constants.difficulties.length - 1])) {
					settings.setDifficulty((Difficulty) null);
				} else {
					settings.setDifficulty(Difficulty.fromCode(settings.getDifficulty().code + 1));
				}
			}
		} else if (slot == 5) {
			if (isDec) {
				if (settings.getReward() == null) {
					settings.setReward(Constants.gameTokens[Constants.gameTokens.length - 1]);
				} else if (settings.getReward().equals(Constants.gameTokens[0])) {
					settings.setReward((GameToken) null);
				} else {
					settings.setReward(GameToken.fromId(settings.getReward().getId() - 1));
				}
			} else {
				if (settings.getReward() == null) {
					settings.setReward(Constants.gameTokens[0]);
				} else if (settings.getReward().equals(Constants.gameTokens[Constants.gameTokens.length - 1])) {
					settings.setReward((GameToken) null);
				} else {
					settings.setReward(GameToken.fromId(settings.getReward().getId() + 1));
				}
			}
		} else if (slot == 4) {
			// The count stops at 0 going down and has no upper bound here; it is read through
			// getRewardCount but written through setStoredCount.
			if (isDec) {
				if (settings.getRewardCount() > 0) {
					settings.setStoredCount(settings.getRewardCount() - 1);
				}
			} else {
				settings.setStoredCount(settings.getRewardCount() + 1);
			}
		} else if (slot >= 100) {
			// Answers have no bound here, and the refresh below turns a value of 0 back into the
			// mission's default.
			if (isDec) {
				settings.setAnswer(slot, settings.getAnswer(slot) - 1);
			} else {
				settings.setAnswer(slot, settings.getAnswer(slot) + 1);
			}
		}

		// Runs on every click, including clicks ignored for locked slots, so all labels and
		// enabled states are rewritten each time.
		refresh();
	}
}
