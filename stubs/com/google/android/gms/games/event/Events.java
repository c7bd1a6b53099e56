// Stand-in for Google Play services' com.google.android.gms.games.event.Events. The service counts the
// events the game increments, per player, in memory for this process. It has no names of its own: the
// name is the id.
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Events {
    public static final class LoadEventsResult extends DataBufferResult<EventBuffer> {
        LoadEventsResult(Status status, EventBuffer buffer) {
            super(status, buffer);
        }

        public EventBuffer getEvents() {
            return buffer;
        }
    }

    /** Event values per player id, then per event id. */
    private final Map<String, Map<String, Long>> values = new HashMap<String, Map<String, Long>>();

    public Events() {
    }

    public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
        synchronized (values) {
            final Map<String, Long> events = valuesOf(client);
            final Long value = events.get(eventId);
            events.put(eventId, (value == null ? 0L : value) + incrementAmount);
        }
    }

    public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
        final List<Event> list = new ArrayList<Event>();
        final Status status;
        if (client.isConnected()) {
            synchronized (values) {
                for (Map.Entry<String, Long> event : valuesOf(client).entrySet()) {
                    list.add(new Entry(event.getKey(), event.getValue()));
                }
            }
            status = new Status(0);
        } else {
            status = new Status(4);
        }
        return new PendingResult<LoadEventsResult>(new LoadEventsResult(status, new EventBuffer(list)));
    }

    private Map<String, Long> valuesOf(GoogleApiClient client) {
        final String playerId = client.getPlayer().getPlayerId();
        Map<String, Long> events = values.get(playerId);
        if (events == null) {
            events = new LinkedHashMap<String, Long>();
            values.put(playerId, events);
        }
        return events;
    }

    private static final class Entry implements Event {
        private final String id;
        private final long value;

        Entry(String id, long value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public String getEventId() {
            return id;
        }

        @Override
        public String getName() {
            return id;
        }

        @Override
        public long getValue() {
            return value;
        }
    }
}
