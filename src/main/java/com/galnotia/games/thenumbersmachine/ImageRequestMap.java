/*
 * Maps each image URI to its single ImageRequest, so a URI that several themes want is loaded only
 * once.
 */
package com.galnotia.games.thenumbersmachine;

import android.net.Uri;

import java.util.HashMap;

final class ImageRequestMap extends HashMap {

    private final TheNumbersMachine activity;

    ImageRequestMap(TheNumbersMachine activity) {
        this.activity = activity;
    }

    final TheNumbersMachine getActivity() {
        return activity;
    }

    /**
     * The first request for a URI creates the ImageRequest, stores it and posts its load to the UI
     * thread; later requests join it through addListener. Synchronization keeps two callers from
     * both creating a request for one URI.
     */
    final synchronized void requestImage(Uri address, Theme theme) {
        ImageRequest image = (ImageRequest)get(address);

        if (image == null) {
            image = new ImageRequest(this, theme);
            put(address, image);

            activity.runOnUiThread(new ImageLoadTask(this, image, address));
        } else image.addListener(theme);
    }
    
}
