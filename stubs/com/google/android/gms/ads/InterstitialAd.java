// Stand-in for Google Play services' com.google.android.gms.ads.InterstitialAd. There is no ad network:
// every load gets "no fill" (the game sets no listener to hear it), so no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** The unit is not kept: without an ad network, no load asks for it. */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike Play services, this never throws when no ad unit is set.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
