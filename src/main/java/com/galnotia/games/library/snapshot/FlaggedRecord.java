/*
 * Adds a boolean flag, stored as the "dmbu" attribute, to a dated record. Merging another record
 * copies only that record's id, so the receiver keeps its own flag and date.
 */
package com.galnotia.games.library.snapshot;

import com.galnotia.xml.model.XmlElement;

import org.xml.sax.Attributes;

public abstract class FlaggedRecord extends DatedRecord implements Mergeable {
	private boolean flagged = false;

	@Override
	protected void writeAttributes(final StringBuilder sb) {
		super.writeAttributes(sb);
		appendAttribute(sb, "dmbu", Boolean.toString(flagged));
	}

	public final void markFlagged() {
		this.flagged = true;
	}

	@Override
	public final void merge(final XmlElement element) {
		// The element must be a FlaggedRecord, otherwise the cast throws ClassCastException.
		this.copyUidFrom((FlaggedRecord) element);
	}

	public void copyUidFrom(final FlaggedRecord record) {
		this.setUid(record.getUid());
	}

	@Override
	protected void readAttributes(final Attributes attrs) {
		try {
			this.flagged = Boolean.parseBoolean(attrs.getValue("dmbu"));
		} catch (final Exception e) {
			this.flagged = false;
		}

		super.readAttributes(attrs);
	}
}
