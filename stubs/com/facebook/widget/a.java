// Stand-in for the Facebook Android SDK 3.x (ProGuard-renamed) com.facebook.widget.a: the base of the
// share dialog builder; a(String) sets the application name, a() builds the dialog.
package com.facebook.widget;

import android.app.Activity;

public class a {
    final Activity activity;
    String applicationName;

    a(Activity activity) {
        this.activity = activity;
    }

    public a a(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public FacebookDialog a() {
        return new FacebookDialog(this);
    }
}
