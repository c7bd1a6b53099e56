/*
 * Opens a snapshot slot by file name in the background, reads its bytes and hands them to the
 * source's applyData. It then reports on the UI thread whether the open succeeded. A conflict is
 * resolved by merging both versions through resolveConflict, and the result is committed to the
 * service before it is applied.
 */
package com.galnotia.games.library.snapshot;

import android.os.AsyncTask;

import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.quests.SnapshotSource;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

import java.io.IOException;

final class SnapshotLoadTask extends AsyncTask {
	private final SnapshotSource data;
	/**
	 * This is always null, so the slot is always opened by file name and created if it is missing.
	 */
	private final SnapshotMetadata metadata;

	SnapshotLoadTask(final SnapshotSource key) {
		this.data = key;
		this.metadata = null;
	}

	@Override
	protected final Object doInBackground(final Object... nothing) {
		Integer statusCode = 0;
		if (!SnapshotData.canLoad(this.data)) {
			// A disabled source skips the service call; onPostExecute reports status 2 as a
			// failure.
			statusCode = 2;
		} else {
			OpenSnapshotResult result;
			byte[] snapshotData = null;

			if (this.metadata == null || this.metadata.getUniqueName() == null) {
				result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.data.getFileName(),
						true).await();
			} else {
				result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.metadata).await();
			}

			statusCode = result.getStatus().getStatusCode();
			if (statusCode == 0) {
				try {
					snapshotData = result.getSnapshot().getSnapshotContents().readFully();
				} catch (final IOException e) {
					snapshotData = null;
					e.printStackTrace();
				} finally {
					// The snapshot is discarded and closed whether or not the read succeeded,
					// because loading changes nothing.
					Games.Snapshots.discardAndClose(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(),
							result.getSnapshot());
				}
			} else if (statusCode == 4004) {
				// Conflict between the local and the cloud snapshot: merge both and resolve
				try {
					snapshotData = this.data.resolveConflict(result.getSnapshot().getSnapshotContents().readFully(),
							result.getConflictingSnapshot().getSnapshotContents().readFully());
					result.getSnapshot().getSnapshotContents().writeBytes(snapshotData);
					Games.Snapshots.resolveConflict(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(),
							result.getConflictId(), result.getSnapshot()).await();
					// A successful resolution counts as status 0; any failure during it becomes
					// status 1.
					statusCode = 0;
				} catch (final Exception e) {
					e.printStackTrace();
					snapshotData = null;
					statusCode = 1;
				}
			} else {
				snapshotData = null;
			}

			// Empty or missing data is not applied, so a newly created empty slot leaves local
			// state unchanged.
			if (snapshotData != null && snapshotData.length > 0) {
				this.data.applyData(snapshotData);
			}
		}

		return statusCode;
	}

	@Override
	protected final void onPostExecute(final Object obj) {
		final Integer statusCode = (Integer) obj;

		// Success is reported only for status 0; every other status is reported as a failure.
		this.data.onLoaded(statusCode == 0);
	}
}
