/*
 * Two int ids describing a share, which SocialShareAction reads for its tracked event.
 */
package com.galnotia.social.share;

/**
 * What a share is about: a share id (also the request code of the share activity) and the
 * string resource naming it in the tracked events.
 */
public interface ShareTarget {

	int getTitleRes();

	int getDescriptionRes();
}
