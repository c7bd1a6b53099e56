// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshots. The service keeps
// each player's snapshots by name, in memory for this process. A snapshot committed after another commit
// of the same name since it was opened is kept as a conflict: the next open reports it (4004) with both
// versions until resolveConflict, or a commit of a snapshot opened since, settles it.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
    public interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();

        Snapshot getConflictingSnapshot();

        String getConflictId();
    }

    private static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    private static final int STATUS_SNAPSHOT_CONFLICT = 4004;

    /** Committed snapshots and pending conflicts, by player id and snapshot name. */
    private final Map<String, Entity> committed = new HashMap<String, Entity>();
    private final Map<String, Entity> conflicts = new HashMap<String, Entity>();
    private int conflictCount;

    public Snapshots() {
    }

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
        if (!client.isConnected()) {
            return answer(4, null, null, null);
        }
        final String key = client.getPlayer().getPlayerId() + '/' + fileName;
        synchronized (committed) {
            final Entity conflict = conflicts.get(key);
            Entity current = committed.get(key);
            if (conflict != null) {
                return answer(STATUS_SNAPSHOT_CONFLICT, current.copy(), conflict.copy(), conflict.conflictId);
            }
            if (current == null) {
                if (!createIfNotFound) {
                    return answer(STATUS_SNAPSHOT_NOT_FOUND, null, null, null);
                }
                current = new Entity(key, fileName, 0, new byte[0], null);
                committed.put(key, current);
            }
            return answer(0, current.copy(), null, null);
        }
    }

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, SnapshotMetadata metadata) {
        return open(client, metadata.getUniqueName(), false);
    }

    /**
     * Unlike the real method, this returns no pending commit result and never looks at the client,
     * so it commits while disconnected too.
     */
    public void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        final Entity entity = (Entity) snapshot;
        synchronized (committed) {
            final Entity current = committed.get(entity.key);
            if (current != null && current.version != entity.version) {
                entity.conflictId = String.valueOf(++conflictCount);
                conflicts.put(entity.key, entity);
            } else {
                conflicts.remove(entity.key);
                // A null description in the change replaces the stored one here, where the real
                // service keeps the old description. The change's cover image is dropped.
                committed.put(entity.key, new Entity(entity.key, entity.name, entity.version + 1, entity.contents,
                        metadataChange.getDescription()));
            }
        }
    }

    /** Each open hands out a copy, and the service holds none open, so the copy is only left. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        final Entity entity = (Entity) snapshot;
        synchronized (committed) {
            final Entity conflict = conflicts.get(entity.key);
            if (conflict == null || !conflict.conflictId.equals(conflictId)) {
                return answer(STATUS_SNAPSHOT_NOT_FOUND, null, null, null);
            }
            conflicts.remove(entity.key);
            final Entity current = committed.get(entity.key);
            final Entity resolved = new Entity(entity.key, entity.name, current.version + 1, entity.contents,
                    current.description);
            committed.put(entity.key, resolved);
            return answer(0, resolved.copy(), null, null);
        }
    }

    private static PendingResult<OpenSnapshotResult> answer(int statusCode, final Snapshot snapshot,
            final Snapshot conflictingSnapshot, final String conflictId) {
        final Status status = new Status(statusCode);
        return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult() {
            @Override
            public Snapshot getSnapshot() {
                return snapshot;
            }

            @Override
            public Snapshot getConflictingSnapshot() {
                return conflictingSnapshot;
            }

            @Override
            public String getConflictId() {
                return conflictId;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    /** A snapshot as opened: its contents and the committed version it was opened at. */
    private static final class Entity implements Snapshot, SnapshotContents, SnapshotMetadata {
        final String key;
        final String name;
        final int version;
        final String description;
        byte[] contents;
        String conflictId;

        Entity(String key, String name, int version, byte[] contents, String description) {
            this.key = key;
            this.name = name;
            this.version = version;
            this.contents = contents;
            this.description = description;
        }

        Entity copy() {
            final Entity copy = new Entity(key, name, version, contents, description);
            copy.conflictId = conflictId;
            return copy;
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public byte[] readFully() {
            return contents.clone();
        }

        @Override
        public boolean writeBytes(byte[] content) {
            contents = content.clone();
            return true;
        }

        @Override
        public String getUniqueName() {
            return name;
        }
    }
}
