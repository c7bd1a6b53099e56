package com.galnotia.ads.core.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Représente les détails d'un produit dans la Google Play Developer Console
 *
 */
public final class SkuDetails {

	protected final String json;
	protected final String itemType;
	protected final String productId;
	protected final String type;
	protected final String price;
	protected final String title;
	protected final String description;

	/**
	 * Constructeur de la classe
	 *
	 * @param itemType le type de l'item
	 * @param jsonSkuDetails la chaine qui contient les détails
	 *
	 * @throws JSONException
	 */
	public SkuDetails(final String itemType, final String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		// The raw JSON is kept exactly as given and is what toString prints.
		this.json = jsonSkuDetails;
		// Malformed JSON throws JSONException; a missing field becomes an empty string through
		// optString, never null.
		final JSONObject o = new JSONObject(this.json);
		this.productId = o.optString("productId");
		this.type = o.optString("type");
		this.price = o.optString("price");
		this.title = o.optString("title");
		this.description = o.optString("description");
	}

	/**
	 * Retourne l'id du produit
	 */
	public final String getProductId() {
		return this.productId;
	}

	/**
	 * Convertit le produit en chaine de caractère
	 */
	@Override
	public final String toString() {
		return "SkuDetails:" + this.json;
	}
}
