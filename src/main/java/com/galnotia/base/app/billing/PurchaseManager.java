/*
 * Runs the purchase flow on top of BillingHelper. The constructor starts setup, onSetupFinished
 * then asks for the inventory, and onQueryInventoryFinished adds every owned and accepted article
 * to the purchased set. purchase launches the buy screen; handleActivityResult reads the answer,
 * adds the article and calls onArticlePurchased. The purchased set and inventoryRead decide
 * getState and whether ads show.
 */
package com.galnotia.base.app.billing;

import android.app.Activity;
import android.content.Intent;

import com.galnotia.ads.core.BillingEvents;
import com.galnotia.ads.core.billing.BillingHelper;
import com.galnotia.ads.core.billing.IabException;
import com.galnotia.ads.core.billing.IabResult;
import com.galnotia.ads.core.billing.Inventory;
import com.galnotia.ads.core.billing.InventoryListener;
import com.galnotia.ads.core.billing.Purchase;
import com.galnotia.ads.core.billing.SetupListener;
import com.galnotia.ads.provider.AdsActivity;
import com.galnotia.commons.core.settings.SettingsProvider;
import com.galnotia.commons.core.settings.SettingsState;
import com.galnotia.games.library.callbacks.ActivityResultHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Purchase state of the app's articles. It binds the billing service when created, reads which
 * articles are owned, and starts a purchase. An article counts as bought only when the billing
 * service's signature verifies and the article accepts the purchase's code. The activity must hand
 * its onActivityResult to handleActivityResult and call dispose when it is destroyed.
 */
public abstract class PurchaseManager implements SettingsProvider, ActivityResultHandler, SetupListener, InventoryListener {

	/**
	 * UNKNOWN until the owned articles have been read from the billing service.
	 */
	public enum State implements SettingsState {
		UNKNOWN, FREE, PREMIUM
	}

	/**
	 * Must differ from every other request code the activity uses, or handleActivityResult takes
	 * their answers as purchase results.
	 */
	private static final int PURCHASE_REQUEST_CODE = 10001;

	private final Activity activity;
	private final InAppArticle[] articles;
	private final BillingHelper helper;
	/**
	 * Only grows: articles are added on inventory reads and on purchases and are never removed, so
	 * an article stays bought for this object's life.
	 */
	private final Set purchased = new HashSet();
	/**
	 * Set by a successful inventory read, which moves the state from UNKNOWN to FREE.
	 */
	private boolean inventoryRead;

	protected PurchaseManager(final Activity activity, final InAppArticle[] articles) {
		this.activity = activity;
		this.articles = articles;
		// getPublicKey runs during the super constructor, before subclass fields are initialised,
		// so it must not rely on them.
		this.helper = new BillingHelper(activity, getPublicKey());
		helper.startSetup(this);
	}

	/**
	 * Called once a purchase started here has come back bought and valid.
	 */
	protected abstract void onArticlePurchased(InAppArticle article);

	/**
	 * The public key that the billing service's signatures are verified with.
	 */
	protected abstract String getPublicKey();

	public final Activity getActivity() {
		return activity;
	}

	public final boolean isPurchased(final InAppArticle article) {
		return purchased.contains(article);
	}

	/**
	 * True once any article is bought.
	 */
	public final boolean isEnabled() {
		return !purchased.isEmpty();
	}

	/**
	 * Ads show as long as nothing is bought.
	 */
	public final boolean isAdsEnabled() {
		return !isEnabled();
	}

	public final SettingsState getState() {
		// E.g. nothing bought and the inventory read gives FREE; nothing bought before the read,
		// or after a failed one, gives UNKNOWN.
		if (isEnabled()) return State.PREMIUM;
		return inventoryRead ? State.FREE : State.UNKNOWN;
	}

	/**
	 * Starts the purchase of the article; source tells the analytics where it was offered.
	 */
	public final void purchase(final InAppArticle article, final String source) {
		helper.trackEvent(BillingEvents.CATEGORY_BILLING, source);
		final IabResult result = helper.launchPurchase(activity, article.getArticleId(activity), PURCHASE_REQUEST_CODE);
		// A failed launch is only logged; the caller gets no sign of it.
		if (result.isFailure()) BillingHelper.logDebug("Achat non lancé : " + result);
	}

	public final void unlockProduct(final InAppArticle article, final String source) {
		purchase(article, source);
	}

	@Override
	public final void onSetupFinished(final IabResult result) {
		// A failed setup leaves the state UNKNOWN for the rest of this object's life.
		if (result.isSuccess()) helper.queryInventoryAsync(this);
		else BillingHelper.logDebug("Facturation indisponible : " + result);
	}

	@Override
	public final void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
		if (result.isFailure()) {
			BillingHelper.logDebug("Inventaire non lu : " + result);
			return;
		}
		inventoryRead = true;
		for (final InAppArticle article : articles) {
			final Purchase purchase = inventory.getPurchase(article.getArticleId(activity));
			// The activity must be an AdsActivity or the cast throws ClassCastException; an
			// article missing from the inventory stays unbought.
			if ((purchase != null) && article.isValidPurchase(purchase.getDeveloperPayload(), (AdsActivity) activity)) purchased.add(article);
		}
	}

	/**
	 * Reads the answer of the buy screen started by purchase; other request codes are not ours.
	 */
	@Override
	public final boolean handleActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		if (requestCode != PURCHASE_REQUEST_CODE) return false;
		try {
			final Purchase purchase = helper.readPurchase(resultCode, intent);
			for (final InAppArticle article : articles) {
				// The sku must equal the article's id and the article must accept the payload; a
				// purchase that fails either check is dropped without any callback.
				if (article.getArticleId(activity).equals(purchase.getSku()) && article.isValidPurchase(purchase.getDeveloperPayload(), (AdsActivity) activity)) {
					purchased.add(article);
					onArticlePurchased(article);
				}
			}
		}
		catch (final IabException e) {
			BillingHelper.logDebug("Achat non abouti : " + e.getResult());
		}
		// True even on failure, since the request code was ours and the failure has been logged.
		return true;
	}

	@Override
	public final void dispose() {
		// Only unbinds; the purchased set and the state stay as they were.
		helper.dispose();
	}
}
