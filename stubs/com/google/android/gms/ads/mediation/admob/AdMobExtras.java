// Stand-in for Google Play services' com.google.android.gms.ads.mediation.admob.AdMobExtras: extra request
// parameters for the AdMob network.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
