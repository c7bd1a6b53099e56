/*
 * Pairs the exception message with an IabResult of the same code and text, so a catcher reads the
 * code through getResult.
 */
package com.galnotia.ads.core.billing;

/**
 * A billing operation that failed, with its result.
 */
public final class IabException extends Exception {

	private final IabResult result;

	IabException(final int response, final String message) {
		super(message);
		this.result = new IabResult(response, message);
	}

	public final IabResult getResult() {
		return this.result;
	}
}
