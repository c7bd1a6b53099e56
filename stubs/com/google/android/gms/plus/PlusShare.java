// Stand-in for Google Play services' com.google.android.gms.plus.PlusShare: builds a plain ACTION_SEND
// intent with the text, type, content link, deep link id and streams it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class PlusShare {
    private static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";
    private static final String EXTRA_CONTENT_DEEP_LINK_ID = "com.google.android.apps.plus.CONTENT_DEEP_LINK_ID";

    private PlusShare() {
    }

    public static final class Builder {
        private CharSequence text;
        private String type;
        private Uri contentUrl;
        private String deepLinkId;
        private final ArrayList<Uri> streams = new ArrayList<Uri>();

        /**
         * The context is ignored. The real builder also aims the intent at the Google+ app, while
         * this intent names no package.
         */
        public Builder(Context context) {
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId) {
            this.deepLinkId = deepLinkId;
            return this;
        }

        public Builder addStream(Uri stream) {
            streams.add(stream);
            return this;
        }

        public Intent getIntent() {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (contentUrl != null) {
                intent.putExtra(EXTRA_CONTENT_URL, contentUrl.toString());
            }
            if (deepLinkId != null) {
                intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
            }
            if (streams.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            } else if (!streams.isEmpty()) {
                // Several streams go in as a list on an ACTION_SEND intent here, where the real
                // builder switches the action to ACTION_SEND_MULTIPLE.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            }
            return intent;
        }
    }
}
