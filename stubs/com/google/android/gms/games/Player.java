// Stand-in for Google Play services' com.google.android.gms.games.Player.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    boolean hasIconImage();

    Uri getIconImageUri();
}
