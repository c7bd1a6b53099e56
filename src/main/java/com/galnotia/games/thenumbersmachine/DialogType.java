/*
 * Defines each dialog by two string resources, a primary button and a list of buttons. getLabel
 * resolves only the name resource through an Android Context. The title resource and the buttons
 * are kept in package-visible final fields for direct reading.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

// Dialogs the game can show, each with its title, its lookup name, its main button and its buttons.
enum DialogType implements LabelProvider {
	
	/**
	 * The primary button also appears as the last entry of the buttons list, here VALID after
	 * LOGOUT and SHARE; most constants below follow the same pattern.
	 */
	PLAYER_INFORMATION(R.string.label_player_information, R.string.variable_name_player_information, ButtonType.VALID_BUTTON, ButtonType.LOGOUT_BUTTON, ButtonType.SHARE_BUTTON, ButtonType.VALID_BUTTON),
	
	CONFIRMATION_RESTART_GAME(R.string.label_restart, R.string.variable_name_confirmation_restart_game, ButtonType.CANCEL_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	SHOW_LEVEL_IN_PROGRESS(R.string.label_level_in_progress, R.string.variable_name_level_in_progress, ButtonType.VALID_BUTTON, ButtonType.RESTART_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.CONTINUE_BUTTON),
	
	SHOW_LEVEL_ENDED(R.string.label_level_ended, R.string.variable_name_level_ended, ButtonType.VALID_BUTTON, ButtonType.PREMIUM_RESTART_BUTTON, ButtonType.SHARE_BUTTON, ButtonType.VALID_BUTTON),
	
	LEVEL_START(R.string.label_start, R.string.variable_name_level_start, ButtonType.NEXT_BUTTON, ButtonType.NEXT_BUTTON),
	
	/**
	 * Passes null as the primary button and no buttons, so buttons becomes an empty array rather
	 * than null; the three battle constants below do the same.
	 */
	ONLINE_BATTLE_START(R.string.label_The_battle_of_figures, R.string.variable_name_online_battle_start, null),
	
	ONLINE_BATTLE_END(R.string.label_The_battle_of_figures, R.string.variable_name_online_battle_end, null),
	
	LOCALE_BATTLE_START(R.string.label_local_battle, R.string.variable_name_locale_battle_start, null),
	
	LOCALE_BATTLE_END(R.string.label_local_battle, R.string.variable_name_locale_battle_end, null),
	
	LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL(R.string.label_success, R.string.variable_name_level_success_with_unlock_next_level, ButtonType.NEXT_BUTTON, ButtonType.HOME_BUTTON, ButtonType.PREMIUM_RESTART_BUTTON, ButtonType.SHARE_BUTTON, ButtonType.NEXT_BUTTON),
	
	LEVEL_SUCCESS(R.string.label_success, R.string.variable_name_level_success, ButtonType.NEXT_BUTTON, ButtonType.HOME_BUTTON, ButtonType.PREMIUM_RESTART_BUTTON, ButtonType.SHARE_BUTTON, ButtonType.NEXT_BUTTON),
	
	/**
	 * Shares both the title and the name resource with CONFIRMATION_RESTART_LEVEL, so getLabel
	 * returns the same text for both and only the constant itself tells them apart.
	 */
	CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME(R.string.label_restart, R.string.variable_name_confirmation_restart_level, ButtonType.CANCEL_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	CONFIRMATION_RESTART_LEVEL(R.string.label_restart, R.string.variable_name_confirmation_restart_level, ButtonType.CANCEL_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	PAUSE_GAME(R.string.label_game_paused, R.string.variable_name_pause_game, ButtonType.VALID_BUTTON, ButtonType.HOME_BUTTON, ButtonType.RESTART_BUTTON, ButtonType.CONTINUE_BUTTON),
	
	/**
	 * The primary button is RESTART, and RESTART also closes the buttons list after HOME.
	 */
	LEVEL_FAILED(R.string.label_game_over, R.string.variable_name_level_failed, ButtonType.RESTART_BUTTON, ButtonType.HOME_BUTTON, ButtonType.RESTART_BUTTON),
	
	LOCAL_HIGHSCORE(R.string.label_local_high_scores, R.string.variable_name_locale_high_scores, ButtonType.VALID_BUTTON, ButtonType.SHARE_BUTTON, ButtonType.VALID_BUTTON),
	
	CONFIRMATION_QUIT_GAME(R.string.label_quit_game, R.string.variable_name_quit_game, ButtonType.CANCEL_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	CONFIRMATION_RATING_GAME(R.string.label_write_a_review, R.string.variable_name_write_a_review, ButtonType.NEXT_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.NEXT_BUTTON),
	
	CREATE_QUEST_FILE(R.string.constants_create_quest_file, R.string.variable_name_create_quest_file, ButtonType.VALID_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	CUSTOM_CALCULATION_FORMULA(R.string.label_formula, R.string.variable_name_custom_calculation_formula, ButtonType.CANCEL_BUTTON, ButtonType.CANCEL_BUTTON, ButtonType.VALID_BUTTON),
	
	MISSION(R.string.label_mission, R.string.variable_name_mission, ButtonType.VALID_BUTTON, ButtonType.VALID_BUTTON);
	
	// Buttons shown in the dialog
	final ButtonType[] buttons;
	
	// Main button of the dialog
	final ButtonType primaryButton;

	// String resource of the dialog title
	final int titleRes;
	
	// String resource of the name returned by getLabel
	final int nameRes;
	
	/**
	 * The varargs array is stored as passed, and its order is the order in which the buttons are
	 * listed.
	 */
	DialogType(int titleId, int nameId, ButtonType primaryButton, ButtonType... buttons){
		this.buttons = buttons;
		this.primaryButton = primaryButton;
		this.titleRes = titleId;
		this.nameRes = nameId;
	}
	
	@Override
	public final String getLabel(Context resources) {
		// Resolves the name resource, not titleRes, so the returned text is the lookup name rather
		// than the displayed title.
		return resources.getString(this.nameRes);
	}
	
}
