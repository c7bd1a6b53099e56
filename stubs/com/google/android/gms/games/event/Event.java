// Stand-in for Google Play services' com.google.android.gms.games.event.Event.
package com.google.android.gms.games.event;

public interface Event {
    String getEventId();

    String getName();

    long getValue();
}
