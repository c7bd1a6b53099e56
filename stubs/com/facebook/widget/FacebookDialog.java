// Stand-in for the Facebook Android SDK 3.x (ProGuard-renamed) com.facebook.widget.FacebookDialog. There is
// no Facebook app: canPresentShareDialog answers false, and presenting a dialog (a()) gives a pending call
// that carries the error saying so, for the caller to report to its b callback.
package com.facebook.widget;

import android.content.Context;

public final class FacebookDialog {
    public static final class PendingCall {
        private final Exception error;

        PendingCall(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }

    private final a builder;

    FacebookDialog(a builder) {
        this.builder = builder;
    }

    /**
     * The SDK checks the installed Facebook app; this stub ignores the context and always answers
     * false.
     */
    public static boolean canPresentShareDialog(Context context) {
        return false;
    }

    public PendingCall a() {
        return new PendingCall(new IllegalStateException("Unable to present the share dialog of "
                + builder.applicationName + ": the Facebook app is not installed."));
    }
}
