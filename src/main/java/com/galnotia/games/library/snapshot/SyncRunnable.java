/*
 * Refreshes local state with prepare, then starts a cloud save, on whichever thread runs it.
 */
package com.galnotia.games.library.snapshot;

final class SyncRunnable implements Runnable {
	final SnapshotData owner;
	private final boolean autoBackup;

	SyncRunnable(final SnapshotData key, final boolean autoBackup) {
		this.owner = key;
		this.autoBackup = autoBackup;
	}

	@Override
	public final void run() {
		this.owner.prepare();

		this.owner.saveToCloud();
	}
}
