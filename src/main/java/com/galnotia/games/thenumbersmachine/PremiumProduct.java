/*
 * Declares the single in-app article, premium access, with its id and label string resources. A
 * purchase is valid when the code decrypts to characters 1–2 of the article id followed by
 * characters 1–3 of the activity's class key. getProduct builds an analytics ecommerce Product for
 * that article.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.ads.provider.AdsActivity;
import com.galnotia.base.app.billing.InAppArticle;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.GameUtils;
import com.galnotia.crypto.CryptoUtils;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.Locale;

enum PremiumProduct implements InAppArticle {

	PREMIUM_ACCESS;

	private final int idResId, labelResId;

	PremiumProduct() {
		idResId = R.string.in_app_article_premium_access_id;
		labelResId = R.string.label_premium_access;
	}

	/**
	 * Any exception during key lookup, decryption or comparison is logged, and the method then
	 * returns false.
	 */
	private boolean verifyCode(final String code, final TheNumbersMachine context) {
		boolean isAuthorized = false;

		try {
			final String publicKey = SpritePool.getPublicKeyPart(context, 2, 7);
			final String keyCode = CryptoUtils.decryptString(publicKey, code);
			final String localCode = GameUtils.getClassKey(context.getClass());
			// For example, with article id abcdef and class key vwxyz, the decrypted code must
			// equal bcwxy.
			isAuthorized = keyCode.equals(getArticleId(context).substring(1, 3) + localCode.substring(1, 4));
		} catch (Exception e) {
			ExceptionLogger.logException(e);
		}

		return isAuthorized;
	}

	@Override
	public final String getArticleId(Context context) {
		return context.getString(idResId);
	}

	@Override
	public final boolean isValidPurchase(String code,
		AdsActivity context) {
		return verifyCode(code, (TheNumbersMachine) context);
	}

	@Override
	public final String getLabel(Context context) {
		return context.getString(labelResId);
	}

	@Override
	public final Product getProduct(Context context) {
		// The product name is the label in the French locale, followed by the app name in
		// parentheses.
		return new Product().setId(getArticleId(context)).setPrice(2).setBrand("Example Studio")
			.setCategory(context.getString(R.string.constants_puzzle_game)).setQuantity(1)
			.setName(AdsUtils.getLocalizedString(context, Locale.FRANCE, labelResId) + " ("
				+ context.getString(R.string.app_name) + ")");
	}
}
