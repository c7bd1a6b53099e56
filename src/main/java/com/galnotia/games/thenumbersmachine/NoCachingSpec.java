package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingSpec;
import com.galnotia.games.pack.PackSpecLink;

/**
 * Pack specification link for resources that are not cached.
 */
interface NoCachingSpec extends PackSpecLink {

	// Caching policy of these resources.
	static final CachingSpec cachingPolicy = CachingSpec.NO_CACHING;

}
