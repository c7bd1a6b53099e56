// Stand-in for Google Play services' com.google.android.gms.games.event.EventBuffer.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class EventBuffer extends AbstractDataBuffer<Event> {
    EventBuffer(List<Event> events) {
        super(events);
    }
}
