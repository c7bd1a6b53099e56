// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult. The stand-in services
// answer at once; a callback set on it is called on the main thread, as the real service does.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Returns at once and is allowed on the main thread; in Play services, await throws
     * IllegalStateException there.
     */
    public R await() {
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
