/*
 * Exposes an action's fields as plain strings, together with an enabled flag and a numeric
 * duration.
 */
package com.galnotia.social.action;

/**
 * An action sent as one analytics event: label as category, summary as action, value as label,
 * and the duration as the event value.
 */
public interface TrackedItem {

	boolean isEnabled();

	String getLabel();

	String getSummary();

	String getValue();

	long getDuration();
}
