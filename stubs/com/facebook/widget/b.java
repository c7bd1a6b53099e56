// Stand-in for the Facebook Android SDK 3.x (ProGuard-renamed) com.facebook.widget.b: the callback that
// receives an error of a Facebook dialog.
package com.facebook.widget;

public interface b {
    void a(Exception error);
}
