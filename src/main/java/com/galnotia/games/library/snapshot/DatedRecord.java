/*
 * Serializes an entry as a "party" XML element that carries a unique id and a timestamp. The id is
 * created lazily on first read. init stamps the current time before delegating to the base entry.
 * Reading falls back to the current time when the date cannot be parsed.
 */
package com.galnotia.games.library.snapshot;

import android.content.Context;

import com.galnotia.lib.util.entry.BaseEntry;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.UUID;

import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

public abstract class DatedRecord extends BaseEntry {
	/**
	 * Null marks an id that is not yet assigned; getUid compares against it by reference, so reset
	 * only has to restore it.
	 */
	public static final String NO_UID = null;
	private String uid = NO_UID;
	private Date date;

	protected final void setUid(final String uid) {
		this.uid = uid;
	}

	public final String getUid() {
		if (uid == NO_UID) {
			uid = UUID.randomUUID().toString();
		}
		return uid;
	}

	@Override
	protected final String getTagName() {
		return "party";
	}

	@Override
	public void init(final Context context) throws IOException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		this.date = new Date();
		super.init(context);
	}

	@Override
	protected void writeAttributes(final StringBuilder sb) {
		// getUid is used instead of the field, so writing emits an id and creates one if none
		// exists yet.
		appendAttribute(sb, "uid", getUid());
		if (date != null) {
			appendDateAttribute(sb, "date", date);
		}
	}

	@Override
	protected void readAttributes(final Attributes attrs) {
		try {
			uid = attrs.getValue("uid");
		} catch (final Exception e) {
			uid = UUID.randomUUID().toString();
		}
		try {
			date = dateFormat.parse(attrs.getValue("date"));
		} catch (final Exception e) {
			date = new Date();
		}
	}

	@Override
	public void reset() {
		uid = NO_UID;
	}

}
