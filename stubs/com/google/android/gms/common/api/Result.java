// Stand-in for Google Play services' com.google.android.gms.common.api.Result: an answer with a status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
