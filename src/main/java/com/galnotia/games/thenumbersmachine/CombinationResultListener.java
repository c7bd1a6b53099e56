/*
 * Shows a received combination in a dialog and attaches it to the dialog's validation button. The
 * combination's display string is built from the level and difficulty given at construction,
 * handed to the text, and the combination becomes the VALID_BUTTON's tag.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.g.b_2;

/**
 * Listener affichant la {@link FormulaDefinition} reçue et l'associant au bouton de validation.
 *
 */
 final class CombinationResultListener implements CallbackRegistrar {
	final GameDialogScene dialog;

	private final b_2 text;

	private final LevelProvider level;

	private final Difficulty difficulty;

	CombinationResultListener(GameDialogScene iDialog, b_2 ipText, LevelProvider pLevelDefinition, Difficulty difficulty) {
		dialog = iDialog;
		text = ipText;
		level = pLevelDefinition;
		this.difficulty = difficulty;
	}

	@Override
	public final void addListener (final FormulaDefinition combination) {
		text.a(combination.toDisplayString(level, difficulty));
		// The value passed to d is half the dialog's m_() minus half the text's m_(); for 400 and
		// 120 that gives 200 - 60 = 140.
		final float ow = dialog.m_()/2;
		final float tw = text.m_();
		text.d((ow-(tw/2)));
		final NavButton button = dialog.findButton(ButtonType.VALID_BUTTON);
		button.setTag(combination);
	}
}
