/*
 * Receives the outcome of queryInventoryAsync on the main thread.
 */
package com.galnotia.ads.core.billing;

/**
 * Told when an inventory refresh has ended; inventory is null when it failed.
 */
public interface InventoryListener {

	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
