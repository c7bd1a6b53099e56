/*
 * Extends a score record with latitude, longitude and altitude taken from an Android Location and
 * written as the "xlat", "xlon" and "xalt" attributes. A coordinate that is missing or cannot be
 * parsed reads back as zero.
 */
package com.galnotia.games.library.snapshot;

import android.location.Location;

import org.xml.sax.Attributes;

public abstract class GeoScoreRecord extends ScoreRecord {
	private double latitude, longitude, altitude;

	public GeoScoreRecord(final ScoreTable owner) {
		super(owner);
	}

	final void setLocation(final Location location) {
		// A null location leaves the earlier coordinates in place; they start at zero.
		if (location != null) {
			this.latitude = location.getLatitude();
			this.longitude = location.getLongitude();
			this.altitude = location.getAltitude();
		}
	}

	@Override
	protected void writeAttributes(final StringBuilder sb) {
		super.writeAttributes(sb);
		appendAttribute(sb, "xlat", Double.toString(this.latitude));
		appendAttribute(sb, "xlon", Double.toString(this.longitude));
		appendAttribute(sb, "xalt", Double.toString(this.altitude));
	}

	@Override
	protected void readAttributes(final Attributes attrs) {
		try {
			this.latitude = Double.parseDouble(attrs.getValue("xlat"));
		} catch (final Exception e) {
			this.latitude = 0d;
		}

		try {
			this.longitude = Double.parseDouble(attrs.getValue("xlon"));
		} catch (final Exception e) {
			this.longitude = 0d;
		}

		try {
			this.altitude = Double.parseDouble(attrs.getValue("xalt"));
		} catch (final Exception e) {
			this.altitude = 0d;
		}

		// This class's coordinates are read first, then the base score attributes.
		super.readAttributes(attrs);
	}

	@Override
	public final void reset() {
		this.latitude = 0d;
		this.longitude = 0d;
		this.altitude = 0d;

		super.reset();
	}
}
