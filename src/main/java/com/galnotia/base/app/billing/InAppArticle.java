/*
 * Implemented once per sold product; PurchaseManager finds articles by getArticleId and checks
 * isValidPurchase, passing the purchase's developer payload, before it counts one as bought.
 */
package com.galnotia.base.app.billing;

import android.content.Context;

import com.galnotia.ads.provider.AdsActivity;
import com.google.android.gms.analytics.ecommerce.Product;

/**
 * One product sold in the app: its store id, label, analytics product, and the check of the code
 * a purchase of it carries.
 */
public interface InAppArticle {

	String getArticleId(Context context);

	boolean isValidPurchase(String code, AdsActivity context);

	String getLabel(Context context);

	Product getProduct(Context context);
}
