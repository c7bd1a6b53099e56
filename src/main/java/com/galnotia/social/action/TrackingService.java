/*
 * Takes one screen name per call and reports it as viewed.
 */
package com.galnotia.social.action;

/**
 * Sends a screen view to the analytics tracker.
 */
public interface TrackingService {

	void trackScreen(String screenName);
}
