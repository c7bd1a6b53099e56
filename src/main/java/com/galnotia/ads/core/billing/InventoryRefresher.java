package com.galnotia.ads.core.billing;

import android.os.Handler;

import java.util.List;

/**
 * Cette classe permet de faire un rafraichissement de l'inventaire d'un produit
 *
 */
final class InventoryRefresher implements Runnable {

	final BillingHelper helper;
	private final boolean queryDetails;
	private final List moreSkus;
	private final Handler handler;
	private final InventoryListener listener;

	/**
	 * Constructeur de la classe
	 *
	 * @param helper le helper de facturation
	 * @param handler le handler sur lequel le listener est notifié
	 * @param listener l'event handler concernant l'obtention d'un inventaire
	 */
	InventoryRefresher(final BillingHelper helper, final Handler handler, final InventoryListener listener) {
		this.helper = helper;
		// Always queries product details and never any extra SKUs.
		this.queryDetails = true;
		this.moreSkus = null;
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Fait un refresh de l'inventaire
	 */
	@Override
	public final void run() {
		// Starts as success and is replaced by the exception's result if the query fails, in which
		// case inv stays null.
		IabResult result = new IabResult(0, "L'actualisation de l'inventaire est un succès.");
		Inventory inv = null;

		// Va se servir de la méthode queryInventory de la classe BillingHelper
		try {
			inv = helper.queryInventory(queryDetails, moreSkus);
		}
		catch (final IabException ex) {
			result = ex.getResult();
		}

		// The async operation is ended before the listener is posted, so it is already over when
		// the callback runs.
		helper.endAsyncOperation();

		// The listener runs on the handler's thread, not on the thread running this query.
		handler.post(new ListenerNotifier(this, listener, result, inv));
	}
}
