/*
 * Fixed analytics texts for billing setup: one category and the actions that tell how the service
 * answered.
 */
package com.galnotia.ads.core;

/**
 * Analytics category and actions reported while the billing service is set up.
 */
public final class BillingEvents {

	/**
	 * PurchaseManager passes this to BillingHelper.trackEvent, which sends it as the event label.
	 */
	public static final String CATEGORY_BILLING = "Billing";

	public static final String V3_NOT_SUPPORTED = "In-app billing v3 not supported";
	public static final String IN_APP_SUPPORTED = "In-app billing supported";
	public static final String SUBSCRIPTIONS_SUPPORTED = "Subscriptions supported";
	public static final String SUBSCRIPTIONS_NOT_SUPPORTED = "Subscriptions not supported";
	public static final String SETUP_REMOTE_EXCEPTION = "Setup remote exception";
	public static final String SETUP_SUCCEEDED = "Setup succeeded";

	private BillingEvents() {
	}
}
