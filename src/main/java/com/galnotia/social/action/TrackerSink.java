/*
 * Accepts either a finished tracked item or a provider of event fields.
 */
package com.galnotia.social.action;

/**
 * Receives the events to send to the analytics tracker.
 */
public interface TrackerSink {

	void setAction(TrackedItem item);

	void setProvider(ActionProvider provider);
}
