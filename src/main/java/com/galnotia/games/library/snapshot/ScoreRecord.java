/*
 * Holds one score entry, written as a "score" XML element with ids, a name, a numeric value with a
 * tag, a date, a table position and device details. fillDeviceInfo captures the app version and
 * Android build data from an activity. readAttributes restores every field and falls back to
 * empty, null or zero values when an attribute is absent or malformed. The value doubles as the
 * time in milliseconds for TimedValue ordering, where a smaller value comes first. The constructor
 * calls reset, so every field starts cleared.
 */
package com.galnotia.games.library.snapshot;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galnotia.crypto.Orderable;
import com.galnotia.xml.model.ContainerElement;

import java.text.ParseException;
import java.util.Date;

import org.xml.sax.Attributes;

public abstract class ScoreRecord extends ContainerElement implements TimedValue {
	private String puid, guid;
	private String name;
	private String tag;
	private long value;
	private Date date;
	private long pid;
	private String teros;
	private String terosVersion;
	private String terBrand;
	private String terModel;
	private String terApVersion;

	/**
	 * A package that cannot be found gives an empty app version. The OS name is fixed to
	 * "android", and the other device fields come from android.os.Build.
	 */
	final void fillDeviceInfo(final Activity activity) {
		try {
			final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			this.terApVersion = packageInfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			this.terApVersion = "";
		}
		this.teros = "android";
		this.terosVersion = android.os.Build.VERSION.RELEASE;
		this.terBrand = android.os.Build.BRAND;
		this.terModel = android.os.Build.MODEL;
	}

	protected int position;
	private final ScoreTable owner;

	public ScoreRecord(final ScoreTable owner) {
		this.owner = owner;

		// reset can be overridden, so a subclass version runs here before the subclass constructor
		// body.
		this.reset();
	}

	public final ScoreTable getOwner() {
		return this.owner;
	}

	public final void setPid(final long pid) {
		this.pid = pid;
	}

	public final void setValue(final long value, final String tag) {
		this.value = value;
		this.tag = tag;
	}

	public final void setDate(final Date date) {
		this.date = date;
	}

	public final void setGuid(final String guid) {
		// A blank or whitespace-only id is stored as null, which getGuid then reports as an empty
		// string. A non-blank id is kept untrimmed.
		if (guid == null || guid.trim().length() == 0) {
			this.guid = null;
		} else {
			this.guid = guid;
		}
	}

	public final void setPuid(final String puid) {
		if (puid == null || puid.trim().length() == 0) {
			this.puid = null;
		} else {
			this.puid = puid;
		}
	}

	public final void setName(final String name) {
		// Unlike the ids, a non-blank name is stored trimmed, so " abc " becomes "abc".
		if (name == null || name.trim().equals("")) {
			this.name = null;
		} else {
			this.name = name.trim();
		}
	}

	@Override
	protected final String getTagName() {
		return "score";
	}

	@Override
	protected void writeAttributes(final StringBuilder sb) {
		appendAttribute(sb, "guid", this.getGuid());
		appendAttribute(sb, "puid", this.getPuid());
		appendAttribute(sb, "pid", Long.toString(this.pid));
		// A null name or tag is written as an empty string; the device fields are passed as stored
		// and may be null.
		appendAttribute(sb, "name", this.name != null ? this.name : "");
		appendAttribute(sb, "value", Long.toString(this.value));
		appendAttribute(sb, "tag", this.tag != null ? this.tag : "");
		appendDateAttribute(sb, "date", this.date);
		appendAttribute(sb, "position", Integer.toString(this.position));
		appendAttribute(sb, "teros", this.teros);
		appendAttribute(sb, "terosver", this.terosVersion);
		appendAttribute(sb, "terbrand", this.terBrand);
		appendAttribute(sb, "termodel", this.terModel);
		appendAttribute(sb, "terapver", this.terApVersion);
	}

	@Override
	protected void readAttributes(final Attributes attrs) {
		try {
			// Any parse failure, including a missing attribute, resets the value and tag to 0 and
			// null.
			this.setValue(Integer.parseInt(attrs.getValue("value")), attrs.getValue("tag"));
		} catch (final Exception e) {
			this.setValue(0, null);
		}

		try {
			this.setName(attrs.getValue("name"));
		} catch (final Exception e) {
			this.setName("");
		}

		try {
			// Only ParseException is caught here; a date that cannot be parsed becomes the epoch,
			// Date(0).
			this.date = dateFormat.parse(attrs.getValue("date"));
		} catch (final ParseException e) {
			this.date = new Date(0);
		}

		try {
			this.setPuid(attrs.getValue("puid"));
		} catch (final Exception e) {
			this.puid = null;
		}

		try {
			this.setGuid(attrs.getValue("guid"));
		} catch (final Exception e) {
			this.guid = null;
		}

		try {
			this.pid = Long.parseLong(attrs.getValue("pid"));
		} catch (final Exception e) {
			this.pid = 0;
		}

		try {
			this.teros = attrs.getValue("teros");
		} catch (final Exception e) {
			this.teros = null;
		}

		try {
			this.terosVersion = attrs.getValue("terosver");
		} catch (final Exception e) {
			this.terosVersion = null;
		}

		try {
			this.terBrand = attrs.getValue("terbrand");
		} catch (final Exception e) {
			this.terBrand = null;
		}

		try {
			this.terModel = attrs.getValue("termodel");
		} catch (final Exception e) {
			this.terModel = null;
		}

		try {
			this.terApVersion = attrs.getValue("terapver");
		} catch (final Exception e) {
			this.terApVersion = null;
		}
	}

	public final String getGuid() {
		return this.guid == null ? "" : this.guid;
	}

	public final String getPuid() {
		return this.puid == null ? "" : this.puid;
	}

	public final int getPosition() {
		return this.position;
	}

	@Override
	public final long getTimeMillis() {
		// The raw score value serves as the time in milliseconds, so ordering compares raw values.
		return this.value;
	}

	public final Date getDate() {
		return this.date;
	}

	@Override
	public final boolean precedes(final Orderable o) {
		// A null argument never makes this record precede; otherwise a value of 1200 precedes
		// 1500. o must be a TimedValue.
		return o == null ? false : this.value < ((TimedValue) o).getTimeMillis();
	}

	@Override
	public void reset() {
		this.puid = null;
		this.guid = null;
		this.pid = 0;
		this.value = 0;
		this.tag = null;
		this.date = null;
		this.position = 0;
		this.name = null;
		this.teros = null;
		this.terosVersion = null;
		this.terBrand = null;
		this.terModel = null;
		this.terApVersion = null;
	}

	public final String getTerModel() {
		return this.terModel;
	}
}
