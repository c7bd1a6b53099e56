package com.galnotia.games.thenumbersmachine;

/**
 * Types de boutons : code affiché, fermeture du dialogue, libellés et caractère premium.
 *
 */
enum ButtonType {

	// --- LIST OF POSSIBLE VALUE -------------------------------------------------------------------------------------
	/**
	 * Previous Button
	 */
	PREVIOUS_BUTTON(								"p", 									false, 		R.string.label_previous),
	/**
	 * Next Button
	 */
	NEXT_BUTTON(									"n", 									false, 		R.string.label_next),
	/**
	 * Navigation continue
	 */
	CONTINUE_BUTTON(								"c", 									false, 		R.string.label_continue),
	/**
	 * Valid Button
	 */
	VALID_BUTTON(									"v", 									true, 	R.string.label_ok),
	/**
	 * Cancel Button
	 */
	CANCEL_BUTTON(									"x", 									true, 	R.string.label_cancel),
	/**
	 * Button closing a {@link GameDialogScene Dialog}
	 */
	CLOSE_BUTTON(									"x", 									true, 	R.string.label_close),
	/**
	 * Bouton permettant de relancer une partie
	 */
	RESTART_BUTTON(									"r", 									true, 	R.string.label_restart),
	/**
	 * Logout button
	 */
	LOGOUT_BUTTON(									"l", 									true, 	R.string.label_signing_out),
	/**
	 * Share Button
	 */
	SHARE_BUTTON(									"s", 									false, 		R.string.label_share),
	/**
	 * Home button
	 */
	HOME_BUTTON(									"h", 									false, 	R.string.label_home),
    /**
     * Bouton de lancement du menu de configuration
     */
    CONFIGURATION_BUTTON(                           "m",                                    false,    R.string.label_configuration),
	/**
	 * Bouton premium relancer une partie
	 */
	PREMIUM_RESTART_BUTTON(
			true, "r",																		false,	R.string.label_restart),
	/**
	 * Bouton d'ajout.
	 */
	ADD_BUTTON(										"+",									false,	R.string.label_add),
	/**
	 * Bouton de suppression.
	 */
	DELETE_BUTTON(									"-", 									false, 	R.string.label_delete);

	// --- OBJECT PARAMS ----------------------------------------------------------------------------------------------
	/**
	 * Code affiché sur le bouton.
	 */
	private final String code;

	/**
	 * The button label correlation.
	 */
	private final int[] labelIds;

	/**
	 * Indique si le bouton ferme le dialogue donné.
	 */
	private final boolean dismissing;

	/**
	 * Indique si le bouton est premium
	 */
	private final boolean premium;

	// --- USEFUL PRIVATE CONSTRUCTORS --------------------------------------------------------------------------------

	/**
	 * Combination value constructor
	 *
	 * @param code
	 * @param dismissing
	 * @param labelIds
	 */
	ButtonType (final String code, final boolean dismissing, final int... labelIds) {
		// Every value built with this constructor is non-premium; only PREMIUM_RESTART_BUTTON uses
		// the other one.
		this(false, code, dismissing, labelIds);
	}

	/**
	 * Combination value constructor
	 *
	 * @param premium
	 * @param code
	 * @param dismissing
	 * @param labelIds
	 */
	ButtonType (final boolean premium, final String code, final boolean dismissing, final int... labelIds) {
		this.code = code;
		// The varargs array is stored and returned as is, so changing it affects every user of the
		// constant. CANCEL_BUTTON and CLOSE_BUTTON share the code "x", so a code does not identify
		// a single type.
		this.labelIds = labelIds;
		this.dismissing = dismissing;
		this.premium = premium;
	}

	// --- GETTERS ----------------------------------------------------------------------------------------------------
	/**
	 *
	 * @return premium flag
	 */
	final boolean isPremium() {
		return premium;
	}

	/**
	 * @return the labelIds
	 */
	public final int[] getLabelIds() {
		return labelIds;
	}

	/**
	 * @return <code>true</code> si ce bouton est prévu pour quitter un écran
	 */
	final boolean isDismissing() {
		return dismissing;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}
}
