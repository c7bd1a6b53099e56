/*
 * Talks to the store's in-app billing service over its bound interface. startSetup binds it, and
 * setupDone turns true only in onBillingSupportChecked; until then queryInventoryAsync and
 * launchPurchase do nothing or return a failure. queryInventoryAsync hands the work to an
 * InventoryRefresher on a new thread, and queryInventory does the reading, paging through owned
 * purchases and, if asked, product details for each item type. A purchase comes back through the
 * activity's result and readPurchase. Every purchase passes isSigned before it is kept, and
 * dispose unbinds and clears the setup state.
 */
package com.galnotia.ads.core.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.galnotia.social.action.TrackedItem;
import com.galnotia.social.action.TrackerSink;
import com.galnotia.util.log.ExceptionLogger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Relie l'application au service de facturation in-app (version 3) : connexion, lecture de
 * l'inventaire, lancement d'un achat et lecture de son résultat. Chaque achat lu doit porter une
 * signature que Security.verify accepte avec la clé donnée.
 */
public final class BillingHelper {

	/**
	 * Sent as the first argument of every service call.
	 */
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String ITEM_TYPE_SUBS = "subs";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

	/**
	 * Set by BillingServiceConnection when the service is bound, cleared when it is lost.
	 */
	IInAppBillingService billingService;
	/**
	 * When false, queryInventory reads only in-app items and skips subscriptions altogether.
	 */
	boolean subscriptionsSupported;

	private final Context context;
	private final String signatureKey;
	private BillingServiceConnection connection;
	/**
	 * True only between onBillingSupportChecked and dispose; launchPurchase and
	 * queryInventoryAsync refuse to act while it is false.
	 */
	private boolean setupDone;
	/**
	 * Stays true from queryInventoryAsync until endAsyncOperation runs, so every refresh asked for
	 * in between is dropped; a worker that never ends the operation blocks all later refreshes.
	 */
	private boolean asyncInProgress;

	public BillingHelper(final Context context, final String signatureKey) {
		this.context = context;
		this.signatureKey = signatureKey;
	}

	/**
	 * Binds the billing service; the listener learns the outcome from BillingServiceConnection,
	 * or here at once when nothing can be bound.
	 */
	public final void startSetup(final SetupListener listener) {
		final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package makes the intent explicit; since Android 5.0 bindService throws for
		// an implicit service intent.
		intent.setPackage("com.android.vending");
		connection = new BillingServiceConnection(this, listener);
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			// Clearing connection keeps dispose from unbinding a service that was never bound;
			// code 3 is the "billing unavailable" answer of getResponseDesc.
			connection = null;
			if (listener != null) listener.onSetupFinished(new IabResult(3, "Service de facturation introuvable."));
		}
	}

	final void onBillingSupportChecked() {
		setupDone = true;
	}

	final Context getContext() {
		return context;
	}

	/**
	 * Refreshes the inventory on a worker thread; the listener runs on the main thread. A refresh
	 * asked while another one runs is dropped.
	 */
	public final void queryInventoryAsync(final InventoryListener listener) {
		// A dropped call never reaches its listener, so callers get no result at all before setup
		// or during another refresh.
		if (!setupDone || asyncInProgress) return;
		asyncInProgress = true;
		new Thread(new InventoryRefresher(this, new Handler(Looper.getMainLooper()), listener)).start();
	}

	final void endAsyncOperation() {
		asyncInProgress = false;
	}

	/**
	 * Order: in-app purchases, their details, then the same for subscriptions; an IabException
	 * from a step passes through unchanged, while remote and JSON failures become -1001 and -1002.
	 */
	final Inventory queryInventory(final boolean querySkuDetails, final List moreSkus) throws IabException {
		final Inventory inv = new Inventory();
		try {
			queryPurchases(inv, ITEM_TYPE_INAPP);
			if (querySkuDetails) querySkuDetails(inv, ITEM_TYPE_INAPP, moreSkus);
			if (subscriptionsSupported) {
				queryPurchases(inv, ITEM_TYPE_SUBS);
				if (querySkuDetails) querySkuDetails(inv, ITEM_TYPE_SUBS, moreSkus);
			}
		}
		catch (final RemoteException e) {
			throw new IabException(-1001, "RemoteException pendant la lecture de l'inventaire.");
		}
		catch (final JSONException e) {
			throw new IabException(-1002, "Réponse illisible pendant la lecture de l'inventaire.");
		}
		return inv;
	}

	/**
	 * Adds the owned purchases of one type whose signature verifies; the others are left out.
	 */
	private void queryPurchases(final Inventory inv, final String itemType) throws RemoteException, JSONException, IabException {
		String continuationToken = null;
		// The first request carries no token; the loop asks again while the service returns a
		// non-empty one, adding each page to the same inventory.
		do {
			final Bundle owned = billingService.getPurchases(API_VERSION, context.getPackageName(), itemType, continuationToken);
			final int response = owned.getInt(RESPONSE_CODE);
			if (response != 0) throw new IabException(response, "Erreur à la lecture des achats " + itemType + ".");

			final ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			final ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			if ((data == null) || (signatures == null)) throw new IabException(-1002, "Liste des achats absente de la réponse.");
			// Data and signatures are paired by index; a rejected purchase is only logged, so the
			// inventory simply lacks it.
			for (int i = 0; i < data.size(); i++) {
				if (isSigned(data.get(i), signatures.get(i))) inv.addPurchase(new Purchase(itemType, data.get(i)));
				else logDebug("Signature d'achat refusée, achat ignoré.");
			}
			continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
		} while (!TextUtils.isEmpty(continuationToken));
	}

	private void querySkuDetails(final Inventory inv, final String itemType, final List moreSkus) throws RemoteException, JSONException, IabException {
		// Owned skus come first, so their details are always fetched; moreSkus is appended without
		// removing duplicates.
		final ArrayList<String> skus = new ArrayList<String>(inv.getOwnedSkus(itemType));
		if (moreSkus != null) skus.addAll(moreSkus);
		// No service call when there is nothing to ask, e.g. nothing owned and moreSkus null.
		if (skus.isEmpty()) return;

		final Bundle query = new Bundle();
		query.putStringArrayList("ITEM_ID_LIST", skus);
		final Bundle details = billingService.getSkuDetails(API_VERSION, context.getPackageName(), itemType, query);
		final int response = details.getInt(RESPONSE_CODE);
		if (response != 0) throw new IabException(response, "Erreur à la lecture des détails des produits " + itemType + ".");
		final ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
		if (list == null) throw new IabException(-1002, "Liste des détails absente de la réponse.");
		for (final String json : list) inv.addSkuDetails(new SkuDetails(itemType, json));
	}

	/**
	 * Asks the service for the buy screen of an in-app product and starts it; its answer comes
	 * back to the activity's onActivityResult with the request code, for readPurchase. No
	 * developer payload is sent.
	 */
	public final IabResult launchPurchase(final Activity activity, final String sku, final int requestCode) {
		// Both checks are needed: setupDone is cleared only by dispose, so it can stay true while
		// billingService is null after the service is lost.
		if (!setupDone || (billingService == null)) return new IabResult(3, "La facturation n'est pas prête.");
		try {
			final Bundle buy = billingService.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			final int response = buy.getInt(RESPONSE_CODE);
			// A non-zero answer, e.g. 7 for an item already owned, is returned as the result and
			// nothing is started.
			if (response != 0) return new IabResult(response, "Achat de " + sku + " refusé.");

			final PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// The empty Intent and the three zeros add no fill-in values and no flags.
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
			return new IabResult(0, "Achat de " + sku + " lancé.");
		}
		catch (final RemoteException e) {
			return new IabResult(-1001, "RemoteException au lancement de l'achat.");
		}
		catch (final IntentSender.SendIntentException e) {
			return new IabResult(-1004, "L'écran d'achat n'a pas pu être lancé.");
		}
	}

	/**
	 * Reads the purchase that the buy screen returned. Throws when it was cancelled, failed or
	 * carries a signature that does not verify.
	 */
	public final Purchase readPurchase(final int resultCode, final Intent data) throws IabException {
		// Cancellation is checked first, so it reports -1005 even when data is null.
		if (resultCode == Activity.RESULT_CANCELED) throw new IabException(-1005, "Achat annulé.");
		if (data == null) throw new IabException(-1002, "Résultat d'achat vide.");
		final int response = data.getIntExtra(RESPONSE_CODE, 0);
		// A missing RESPONSE_CODE extra reads as 0; e.g. RESULT_OK with code 7 throws 7, while any
		// other result code with code 0 throws -1006.
		if ((resultCode != Activity.RESULT_OK) || (response != 0)) throw new IabException(response != 0 ? response : -1006, "Achat échoué.");

		final String purchaseData = data.getStringExtra(PURCHASE_DATA);
		if (!isSigned(purchaseData, data.getStringExtra(DATA_SIGNATURE))) throw new IabException(-1003, "Signature d'achat refusée.");
		try {
			// Typed inapp, the only type launchPurchase buys.
			return new Purchase(ITEM_TYPE_INAPP, purchaseData);
		}
		catch (final JSONException e) {
			throw new IabException(-1002, "Données d'achat illisibles.");
		}
	}

	/**
	 * Security.verify throws IllegalArgumentException for a key it cannot read; that counts as a
	 * signature that does not verify.
	 */
	private boolean isSigned(final String signedData, final String signature) {
		try {
			return Security.verify(signatureKey, signedData, signature);
		}
		catch (final IllegalArgumentException e) {
			// The failure is logged before it is turned into a plain false.
			ExceptionLogger.logException(e);
			return false;
		}
	}

	/**
	 * Unbinds the billing service.
	 */
	public final void dispose() {
		// Because connection is nulled right after, a second dispose unbinds nothing.
		if (connection != null) context.unbindService(connection);
		connection = null;
		billingService = null;
		// Afterwards queries and purchases refuse to act until a new startSetup completes setup
		// again.
		setupDone = false;
	}

	/**
	 * Sends the event to the analytics tracker when the context is one.
	 */
	public final void trackEvent(final String category, final String action) {
		// Any other context drops the event without a trace.
		if (context instanceof TrackerSink) ((TrackerSink) context).setAction(new BillingEvent(category, action));
	}

	public static void logDebug(final String message) {
		Log.d("BillingHelper", message);
	}

	/**
	 * Codes 0 to 8 are the store's answers, codes from -1001 down this helper's own.
	 */
	static String getResponseDesc(final int response) {
		// Unknown codes still give a text, e.g. -1007 gives "code inconnu -1007".
		switch (response) {
			case 0: return "OK";
			case 1: return "annulé par l'utilisateur";
			case 2: return "service indisponible";
			case 3: return "facturation indisponible";
			case 4: return "produit indisponible";
			case 5: return "erreur de développement";
			case 6: return "erreur";
			case 7: return "produit déjà possédé";
			case 8: return "produit non possédé";
			case -1001: return "exception distante";
			case -1002: return "réponse illisible";
			case -1003: return "signature refusée";
			case -1004: return "envoi de l'intent impossible";
			case -1005: return "annulé par l'utilisateur";
			case -1006: return "réponse d'achat inconnue";
			default: return "code inconnu " + response;
		}
	}

	/**
	 * One billing event for the analytics tracker: category as label, action as summary.
	 */
	private static final class BillingEvent implements TrackedItem {

		private final String category;
		private final String action;

		BillingEvent(final String category, final String action) {
			this.category = category;
			this.action = action;
		}

		@Override
		public final boolean isEnabled() {
			return true;
		}

		@Override
		public final String getLabel() {
			return category;
		}

		@Override
		public final String getSummary() {
			return action;
		}

		@Override
		public final String getValue() {
			// Every billing event has an empty value and a fixed duration of 1.
			return "";
		}

		@Override
		public final long getDuration() {
			return 1;
		}
	}
}
