// Stand-in for Google Play services' com.google.android.gms.games.request.OnRequestReceivedListener: the
// game only extends it and no game request is ever sent, so none of its callbacks is needed.
package com.google.android.gms.games.request;

public interface OnRequestReceivedListener {
}
