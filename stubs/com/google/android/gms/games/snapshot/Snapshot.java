// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshot.
package com.google.android.gms.games.snapshot;

public interface Snapshot {
    SnapshotContents getSnapshotContents();
}
