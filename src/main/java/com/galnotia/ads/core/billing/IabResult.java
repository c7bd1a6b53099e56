package com.galnotia.ads.core.billing;

/**
 * Représente le résultat d'une opération InApp.
 */
public final class IabResult {

	int response;
	String message;

	/**
	 * Constructeur de la classe
	 *
	 * @param response la réponse de l'opération convertie
	 * @param message le message d'erreur
	 */
	public IabResult(final int response, final String message) {
		this.response = response;

		// A null or blank message is replaced by the code's description; otherwise the description
		// is appended, e.g. "Failed" becomes "Failed (response: <description>)".
		if ((message == null) || (message.trim().length() == 0)) this.message = BillingHelper.getResponseDesc(response);
		else this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
	}

	/**
	 * Retourne si on a un succès ou pas
	 */
	public final boolean isSuccess() {
		// Only code 0 counts as success; every other value, including -1001, is a failure.
		return this.response == 0;
	}

	/**
	 * Retourne si on a un echec ou pas
	 */
	public final boolean isFailure() {
		return !this.isSuccess();
	}

	/**
	 * Convertit le résultat Iab en chaine de caractère à retourner
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "InAppBillingResult: " + this.message;
	}
}
