/*
 * BillingHelper.startSetup calls it directly when the service cannot be bound.
 */
package com.galnotia.ads.core.billing;

/**
 * Told once how the connection to the billing service ended its setup.
 */
public interface SetupListener {

	void onSetupFinished(IabResult result);
}
