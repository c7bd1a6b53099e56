/*
 * Runnable that ImageRequestMap posts to the UI thread for a URI seen for the first time. It asks
 * the activity's ImageManager to load the URI with the ImageRequest as the listener, and logs any
 * exception instead of letting it leave run.
 */
package com.galnotia.games.thenumbersmachine;

import android.net.Uri;

import com.galnotia.util.log.ExceptionLogger;

final class ImageLoadTask implements Runnable {

    final ImageRequestMap cache;
    private final ImageRequest request;
    private final Uri uri;

    ImageLoadTask(ImageRequestMap requestMap, ImageRequest request, Uri uri) {
        this.cache = requestMap;
        this.request = request;
        this.uri = uri;
    }

    @Override
    public final void run() {
        try {
            cache.getActivity().getImageManager().loadImage(request, uri);
        } catch (Exception cause) {
            ExceptionLogger.logException(cause);
        }
    }
    
}
