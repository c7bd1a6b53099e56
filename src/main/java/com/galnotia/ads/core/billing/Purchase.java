/*
 * Keeps the raw purchase JSON with its item type, and reads the product id and the developer
 * payload from it once, at construction.
 */
package com.galnotia.ads.core.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un achat tel que le service de facturation le décrit (données JSON de l'achat).
 */
public final class Purchase {

	protected final String json;
	protected final String itemType;
	protected final String sku;
	protected final String developerPayload;

	/**
	 * @param itemType le type de l'item ("inapp" ou "subs")
	 * @param jsonPurchaseInfo les données de l'achat renvoyées par le service
	 *
	 * @throws JSONException
	 */
	Purchase(final String itemType, final String jsonPurchaseInfo) throws JSONException {
		this.itemType = itemType;
		this.json = jsonPurchaseInfo;
		final JSONObject o = new JSONObject(this.json);
		// optString gives an empty string for a missing key, so a purchase without a payload holds
		// "" rather than null; only text that is not a JSON object throws.
		this.sku = o.optString("productId");
		this.developerPayload = o.optString("developerPayload");
	}

	public final String getSku() {
		return this.sku;
	}

	public final String getItemType() {
		return this.itemType;
	}

	public final String getDeveloperPayload() {
		return this.developerPayload;
	}
}
