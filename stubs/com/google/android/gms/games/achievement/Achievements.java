// Stand-in for Google Play services' com.google.android.gms.games.achievement.Achievements. The service
// knows the achievements configured for the game (none unless a test's own call configures them, as a
// developer does on the console, each hidden or revealed at first) and those the game has sent it, per
// player, in memory for this process; a load lists them in that order. An achievement the game sends
// first is hidden until revealed, incremented or unlocked. It has no names or images of its own: the
// name is the id.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Achievements {
    public static final class LoadAchievementsResult extends DataBufferResult<AchievementBuffer> {
        LoadAchievementsResult(Status status, AchievementBuffer buffer) {
            super(status, buffer);
        }

        public AchievementBuffer getAchievements() {
            return buffer;
        }
    }

    /** Achievement states per player id, then per achievement id. */
    private final Map<String, Map<String, Entry>> states = new HashMap<String, Map<String, Entry>>();
    /** The achievements configured for the game, with their first state. */
    private final Map<String, Integer> configured = new LinkedHashMap<String, Integer>();

    public Achievements() {
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        client.getPlayer();
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        final List<Achievement> list = new ArrayList<Achievement>();
        final Status status;
        if (client.isConnected()) {
            synchronized (states) {
                for (String id : configured.keySet()) {
                    entry(client, id);
                }
                for (Entry entry : entriesOf(client).values()) {
                    list.add(new Entry(entry.id, entry.state, entry.steps));
                }
            }
            status = new Status(0);
        } else {
            status = new Status(4);
        }
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(status, new AchievementBuffer(list)));
    }

    /** Configures an achievement of the game, hidden or revealed at first: a test's own call. */
    public void configure(String id, boolean hidden) {
        synchronized (states) {
            configured.put(id, hidden ? Achievement.STATE_HIDDEN : Achievement.STATE_REVEALED);
        }
    }

    public void unlock(GoogleApiClient client, String id) {
        synchronized (states) {
            entry(client, id).state = Achievement.STATE_UNLOCKED;
        }
    }

    public void unlockImmediate(GoogleApiClient client, String id) {
        unlock(client, id);
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        synchronized (states) {
            Entry entry = entry(client, id);
            entry.steps += numSteps;
            if (entry.state == Achievement.STATE_HIDDEN) {
                entry.state = Achievement.STATE_REVEALED;
            }
        }
    }

    public void incrementImmediate(GoogleApiClient client, String id, int numSteps) {
        increment(client, id, numSteps);
    }

    public void reveal(GoogleApiClient client, String id) {
        synchronized (states) {
            Entry entry = entry(client, id);
            if (entry.state == Achievement.STATE_HIDDEN) {
                entry.state = Achievement.STATE_REVEALED;
            }
        }
    }

    public void revealImmediate(GoogleApiClient client, String id) {
        reveal(client, id);
    }

    private Map<String, Entry> entriesOf(GoogleApiClient client) {
        final String playerId = client.getPlayer().getPlayerId();
        Map<String, Entry> entries = states.get(playerId);
        if (entries == null) {
            entries = new LinkedHashMap<String, Entry>();
            states.put(playerId, entries);
        }
        return entries;
    }

    private Entry entry(GoogleApiClient client, String id) {
        final Map<String, Entry> entries = entriesOf(client);
        Entry entry = entries.get(id);
        if (entry == null) {
            entry = new Entry(id, configured.containsKey(id) ? configured.get(id) : Achievement.STATE_HIDDEN, 0);
            entries.put(id, entry);
        }
        return entry;
    }

    private static final class Entry implements Achievement {
        final String id;
        int state;
        int steps;

        Entry(String id, int state, int steps) {
            this.id = id;
            this.state = state;
            this.steps = steps;
        }

        @Override
        public String getAchievementId() {
            return id;
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public String getName() {
            return id;
        }

        @Override
        public Uri getRevealedImageUri() {
            return null;
        }

        @Override
        public Uri getUnlockedImageUri() {
            return null;
        }
    }
}
