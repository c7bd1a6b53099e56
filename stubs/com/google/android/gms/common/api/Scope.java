// Stand-in for Google Play services' com.google.android.gms.common.api.Scope: an access that a client asks
// the player for. The local player grants every scope, so it holds only its name.
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
