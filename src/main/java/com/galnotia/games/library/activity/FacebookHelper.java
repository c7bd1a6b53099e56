/*
 * Checks a presented Facebook dialog call for an error and, if it has one, passes it to
 * errorCallback.a; a call without an error does nothing.
 */
package com.galnotia.games.library.activity;

import com.facebook.widget.FacebookDialog;

/**
 * Follows the Facebook dialogs the game presents, and hands their errors to the error callback.
 */
public final class FacebookHelper {

	private final com.facebook.widget.b errorCallback;

	FacebookHelper(final com.facebook.widget.b errorCallback) {
		this.errorCallback = errorCallback;
	}

	/**
	 * Follows a presented dialog.
	 */
	public void showDialog(final FacebookDialog.PendingCall call) {
		if (call.getError() != null) {
			this.errorCallback.a(call.getError());
		}
	}
}
