/*
 * Saves a snapshot source in two steps. doInBackground opens the slot by file name and waits for
 * the result. onPostExecute writes the serialized data and commits it together with a fresh
 * description. A conflict is settled by writing the merge from resolveConflict. Any other status
 * commits the snapshot without new contents.
 */
package com.galnotia.games.library.snapshot;

import android.os.AsyncTask;

import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.quests.SnapshotSource;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

final class SnapshotSaveTask extends AsyncTask {
	private final SnapshotSource data;
	private final SnapshotMetadata metadata;

	SnapshotSaveTask(final SnapshotSource key) {
		this.data = key;
		this.metadata = null;
	}

	private final OpenSnapshotResult openSnapshot() {
		OpenSnapshotResult result = null;

		if (!SnapshotData.canSave(this.data)) {
			// A disabled source, or an IllegalStateException from the client, leaves the result
			// null, which onPostExecute treats as nothing to save.
			result = null;
		} else {
			try {
				if (this.metadata == null) {
					result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.data.getFileName(),
							true).await();
				} else {
					result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.metadata).await();
				}
			} catch (final IllegalStateException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	@Override
	protected final Object doInBackground(final Object... nothing) {
		return this.openSnapshot();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final OpenSnapshotResult openResult = (OpenSnapshotResult) result;
		// Enablement is checked again because the sign-in state can change between the background
		// open and this point.
		if (!SnapshotData.canSave(this.data) || openResult == null) {
			return;
		}

		byte[] contentToWrite = null;
		final Snapshot snapshot = openResult.getSnapshot();
		final int openResultStatusCode = openResult.getStatus().getStatusCode();

		// Status 0 and status 4002 both write the current serialized data.
		if (openResultStatusCode == 0 || openResultStatusCode == 4002) {
			snapshot.getSnapshotContents().writeBytes(this.data.toBytes());
		} else if (openResultStatusCode == 4004) {
			// Conflict: write the merge of both versions
			try {
				contentToWrite = this.data.resolveConflict(openResult.getSnapshot().getSnapshotContents()
						.readFully(), openResult.getConflictingSnapshot().getSnapshotContents().readFully());
			} catch (final Exception e) {
				e.printStackTrace();
				// If the conflicting contents cannot be read or merged, the method returns before
				// the commit below.
				return;
			}

			if (contentToWrite != null) {
				snapshot.getSnapshotContents().writeBytes(contentToWrite);
			}
		}

		try {
			// The metadata change carries the cover image and a description stamped with the
			// current time.
			Games.Snapshots.commitAndClose(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), snapshot,
					SnapshotData.buildMetadataChange(this.data));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
