/*
 * Holds one inventory query's result and inventory so InventoryRefresher can post them to a
 * Handler, which calls the listener on that handler's thread.
 */
package com.galnotia.ads.core.billing;

final class ListenerNotifier implements Runnable {

	final InventoryRefresher refresher;
	private final InventoryListener listener;
	private final IabResult result;
	private final Inventory inventory;

	ListenerNotifier(final InventoryRefresher refresher, final InventoryListener listener, final IabResult result, final Inventory inventory) {
		this.refresher = refresher;
		this.listener = listener;
		this.result = result;
		this.inventory = inventory;
	}

	@Override
	public final void run() {
		// The inventory is null when the query threw.
		listener.onQueryInventoryFinished(result, inventory);
	}
}
