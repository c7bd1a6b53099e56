// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest: keeps the targeting it is built with.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        private int gender;
        private AdMobExtras networkExtras;

        public Builder addNetworkExtras(AdMobExtras networkExtras) {
            this.networkExtras = networkExtras;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(gender, networkExtras);
        }
    }

    private final int gender;
    private final AdMobExtras networkExtras;

    private AdRequest(int gender, AdMobExtras networkExtras) {
        this.gender = gender;
        this.networkExtras = networkExtras;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Takes no class argument, unlike the library's getNetworkExtras(Class); it returns whatever
     * extras were added last, null if none.
     */
    public AdMobExtras getNetworkExtras() {
        return networkExtras;
    }
}
