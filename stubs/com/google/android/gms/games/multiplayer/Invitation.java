// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.Invitation.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable {
    String getInvitationId();

    Participant getInviter();

    int getVariant();
}
