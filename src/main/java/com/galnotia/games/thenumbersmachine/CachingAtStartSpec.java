package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingSpec;
import com.galnotia.games.pack.PackSpecLink;

/**
 * Pack specification link for resources cached at start.
 */
interface CachingAtStartSpec extends PackSpecLink {

	// Caching policy of these resources.
	static final CachingSpec cachingPolicy = CachingSpec.CACHING_AT_START;

}
