// Stand-in for Google Play services' com.google.android.gms.common.api.Api: a service that a client is
// built for. The stand-in services need no setup, so it holds only its name.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
