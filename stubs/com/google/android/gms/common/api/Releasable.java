// Stand-in for Google Play services' com.google.android.gms.common.api.Releasable: a result holding buffers.
package com.google.android.gms.common.api;

public interface Releasable {
    void release();
}
