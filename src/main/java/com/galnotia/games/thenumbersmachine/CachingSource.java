package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingSpec;
import com.galnotia.games.pack.PackSpecLink;

/**
 * Interface associée à l'énuméré de mode de préchargement des textures.
 */
interface CachingSource extends PackSpecLink
{	
	/**
	 * Règle de préchargement.
	 */
	final CachingSpec CACHING_AT_START = CachingSpec.CACHING_AT_START;
}
