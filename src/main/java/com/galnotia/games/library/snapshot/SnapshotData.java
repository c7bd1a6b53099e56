/*
 * Keeps the list of entries for one cloud save slot and moves it to and from the Play Games
 * snapshot service. Loading runs prepare, then a SnapshotLoadTask whose downloaded bytes reach
 * applyData; saving runs a SnapshotSaveTask that writes toBytes. applyData parses the incoming
 * bytes into a copy and merges that copy's entries into this snapshot. When the merge changes
 * anything, it re-initializes the entries, saves again and notifies the callback. Subclasses
 * define the entry tag, how entries are parsed and which entries match during a merge.
 */
package com.galnotia.games.library.snapshot;

import android.graphics.Bitmap;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.xml.model.ContainerElement;
import com.galnotia.xml.model.XmlElement;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.quests.SnapshotSource;
import com.galnotia.lib.util.entry.BaseEntry;
import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.xml.sax.Attributes;

/**
 * Snapshot container for one save slot: entries are parsed from and written to XML, and the XML is
 * gzipped and encrypted with getPassphrase() for cloud storage.
 */
public abstract class SnapshotData extends ContainerElement implements SnapshotSource {
	private final ArrayList entries;
	private final AbstractGalnotiaGMSGameActivity activity;
	private final Callback callback;
	/**
	 * MD5 hex of the last merged or applied bytes. Null means unknown, which makes the next merge
	 * count as a change.
	 */
	private transient String hash = null;
	/**
	 * Set once a merge or apply starts; while it is set, mergeChanged returns false without
	 * merging. reset clears it, and on a copy a failed parse in applyData clears it.
	 */
	private boolean syncing;

	private final boolean mergeChanged(final SnapshotData source) {
		if (source == null || this.syncing) {
			return false;
		}

		final String previousHash = this.hash;
		this.syncing = true;
		this.mergeEntries(this, source);

		try {
			this.hash = CryptoUtils.md5Hex(this.toBytes());
		} catch (final NoSuchAlgorithmException e) {
			this.hash = null;
		}

		// A change is reported when there was no earlier hash or when the new hash differs from
		// it.
		return previousHash == null || !previousHash.equals(this.hash);
	}

	protected abstract String getEntryTagName();

	protected abstract BaseEntry parseEntry(final Attributes attrs);

	protected abstract boolean mergeEntry(final BaseEntry target, final BaseEntry candidate);

	public abstract void prepare();

	public abstract SnapshotData copy();

	@Override
	public final AbstractGalnotiaGMSGameActivity getActivity() {
		return this.activity;
	}

	@Override
	public final boolean isEnabled() {
		return this.activity.isSignedIn();
	}

	public SnapshotData(final AbstractGalnotiaGMSGameActivity activity, final Callback uiCallback) {
		this.callback = uiCallback;
		this.activity = activity;
		this.entries = new ArrayList();
		this.syncing = false;
	}

	@Override
	public Bitmap getCoverImage() {
		return null;
	}

	@Override
	public String getDescription() {
		return buildDescription(this);
	}

	@Override
	public final String getFileName() {
		return buildSlotName(this);
	}

	@Override
	public final void reset() {
		this.syncing = false;
		this.hash = null;
		this.entries.clear();
	}

	/**
	 * prepare() runs before the load so subclasses can fill local state first.
	 */
	public final void loadFromCloud() {
		this.prepare();

		SnapshotData.startLoad(this);
	}

	public final void saveToCloud() {
		SnapshotData.startSave(this);
	}

	@Override
	public final byte[] toBytes() {
		byte[] bytes;

		try {
			// The XML text is gzipped and encrypted with the subclass passphrase into hex, and the
			// hex is decoded to raw bytes. Any failure is logged and gives null.
			bytes = CryptoUtils.fromHex(CryptoUtils.gzipAndEncrypt(this.getPassphrase(), this.toXml()));
		} catch (final Exception e) {
			ExceptionLogger.logException(e);
			bytes = null;
		}

		return bytes;
	}

	@Override
	protected final void writeBody(final StringBuilder sb) {
		for (final Object obj : this.entries) {
			((BaseEntry) obj).write(sb);
		}
	}

	@Override
	protected final void writeAttributes(final StringBuilder sb) {
	}

	@Override
	protected final void readAttributes(final Attributes attrs) {
	}

	@Override
	protected final XmlElement createChild(final String name, final Attributes attrs) {
		final XmlElement el;

		// Only elements named by getEntryTagName become entries; any other child yields null.
		if (this.getEntryTagName().equals(name)) {
			el = this.parseEntry(attrs);
			this.entries.add(el);
		} else {
			el = null;
		}

		return el;
	}

	@Override
	protected final void onClose() {
		this.entries.trimToSize();
	}

	public final Thread startSyncThread(final boolean autoBackup) {
		final Runnable runnable = new SyncRunnable(this, autoBackup);

		final Thread thread = new Thread(runnable);
		// Runs prepare and saveToCloud off the calling thread at minimum priority. The thread is
		// returned so a caller can join it.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
		return thread;
	}

	@Override
	public final boolean applyData(final byte[] data) {
		// The copy receives the incoming bytes, so this snapshot's own entries change only through
		// the merge below.
		final SnapshotData other = this.copy();
		boolean ret = true;

		String hex = null;
		try {
			hex = CryptoUtils.md5Hex(data);
		} catch (final NoSuchAlgorithmException e1) {
		}

		// Only parse data that differs from what the copy already holds
		if (data != null && !other.syncing && (other.hash == null || !other.hash.equals(hex))) {
			// The copy records the incoming hash before parsing; a failed parse clears it, so that
			// data is not treated as already known.
			other.syncing = true;
			other.hash = hex;
			try {
				other.parse(CryptoUtils.decryptGunzip(other.getPassphrase(), CryptoUtils.toHex(data)));
			} catch (final Exception e) {
				ExceptionLogger.logException(e);
				other.syncing = false;
				other.hash = null;
			}
		}
		ret = this.mergeChanged(other);
		if (ret) {
			for (final Object obj : this.entries) {
				try {
					((BaseEntry) obj).init(this.activity);
				} catch (final Exception e) {
					ExceptionLogger.logException(e);
				}
			}

			// On a change, each entry is re-initialized and the merged result is saved back, then
			// the callback fires. An init failure is logged for that entry and does not stop the
			// loop.
			this.saveToCloud();

			if (this.callback != null) {
				this.callback.onReady();
			}
		}

		return ret;
	}

	@Override
	public final byte[] resolveConflict(final byte[] localData, final byte[] cloudData) {
		// Two fresh copies parse the local bytes and the conflicting cloud bytes. If only the
		// local parse fails, the cloud version wins. If the cloud parse fails, the local bytes are
		// encoded again. Otherwise the cloud entries are merged into the local copy.
		SnapshotData localSnapshot = this.copy();
		SnapshotData cloudSnapshot = this.copy();

		try {
			localSnapshot.parse(CryptoUtils.decryptGunzip(this.getPassphrase(), CryptoUtils.toHex(localData)));
		} catch (final Exception e) {
			ExceptionLogger.logException(e);
			localSnapshot = null;
		}

		try {
			cloudSnapshot.parse(CryptoUtils.decryptGunzip(this.getPassphrase(), CryptoUtils.toHex(cloudData)));
		} catch (final Exception e) {
			ExceptionLogger.logException(e);
			return localSnapshot.toBytes();
		}

		return localSnapshot != null ? this.mergeEntries(localSnapshot, cloudSnapshot).toBytes() : cloudSnapshot
				.toBytes();
	}

	/**
	 * Each cloud entry is merged into the first local entry that mergeEntry accepts, through
	 * Mergeable.merge, which such entries must implement. A cloud entry that matches none is
	 * appended. Local entries come from an array taken before any append, so appended entries are
	 * never matched. Example: local [A,B] and cloud [B',C], with B' matching B, give [A,B,C].
	 */
	private SnapshotData mergeEntries(final SnapshotData localSnapshot, final SnapshotData cloudSnapshot) {
		final Object[] localArray = localSnapshot.entries.toArray(), cloudArray = cloudSnapshot.entries.toArray();
		final int localCount = localArray.length, cloudCount = cloudArray.length;

		for (int cloudIndex = 0; cloudIndex < cloudCount; ++cloudIndex) {
			boolean merged = false;
			final BaseEntry cloudEntry = (BaseEntry) cloudArray[cloudIndex];

			for (int localIndex = 0; localIndex < localCount; ++localIndex) {
				final BaseEntry localEntry = (BaseEntry) localArray[localIndex];

				if (this.mergeEntry(localEntry, cloudEntry)) {
					((Mergeable) localEntry).merge(cloudEntry);
					merged = true;
					break;
				}
			}

			if (!merged) {
				localSnapshot.entries.add(cloudEntry);
			}
		}

		return localSnapshot;
	}

	protected final ArrayList getEntries() {
		return this.entries;
	}

	public static SnapshotMetadataChange buildMetadataChange(final SnapshotSource snapshotData) {
		return new SnapshotMetadataChange.Builder().setCoverImage(snapshotData.getCoverImage())
				.setDescription(snapshotData.getDescription()).build();
	}

	public static String buildDescription(final SnapshotSource snapshotData) {
		final StringBuilder builder = new StringBuilder();
		builder.append(snapshotData.getSlotIndex());
		builder.append(" - ");
		builder.append(snapshotData.getDisplayName());
		builder.append(" (");
		// The description uses the current time, not the snapshot's own; slot 2 gives "2 - name
		// (date time)".
		builder.append(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM).format(
				Calendar.getInstance().getTime()));
		builder.append(")");
		return builder.toString();
	}

	public static String buildSlotName(final SnapshotSource snapshotData) {
		return "slot" + snapshotData.getSlotIndex();
	}

	static final boolean canLoad(final SnapshotSource snapshotData) {
		final boolean canLoad = snapshotData.isEnabled();

		return canLoad;
	}

	static final boolean canSave(final SnapshotSource snapshotData) {
		final boolean canSave = snapshotData.isEnabled();

		return canSave;
	}

	public static void startLoad(final SnapshotSource snapshotData) {
		// Loading and saving start only when the source is enabled, which for SnapshotData means
		// the activity is signed in.
		if (SnapshotData.canLoad(snapshotData)) {
			new SnapshotLoadTask(snapshotData).execute();
		}
	}

	public static void startSave(final SnapshotSource snapshotData) {
		if (SnapshotData.canSave(snapshotData)) {
			new SnapshotSaveTask(snapshotData).execute();
		}
	}
}
