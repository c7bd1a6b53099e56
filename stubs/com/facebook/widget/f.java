// Stand-in for the Facebook Android SDK 3.x (ProGuard-renamed) com.facebook.widget.f: the share dialog
// builder, which keeps the link (e), caption (b), name (c), description (d) and picture URL (f) it is given.
package com.facebook.widget;

import android.app.Activity;

public class f extends a {
    String link;
    String caption;
    String name;
    String description;
    String picture;

    public f(Activity activity) {
        super(activity);
    }

    public f e(String link) {
        this.link = link;
        return this;
    }

    public f b(String caption) {
        this.caption = caption;
        return this;
    }

    public f c(String name) {
        this.name = name;
        return this;
    }

    public f d(String description) {
        this.description = description;
        return this;
    }

    public f f(String picture) {
        this.picture = picture;
        return this;
    }
}
