package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingMode;
import com.galnotia.games.pack.PackSpecLink;

/**
 * Interface associée à l'énuméré de mode de préchargement des textures.
 */
interface CachingSource extends PackSpecLink
{	
	/**
	 * Règle de préchargement.
	 */
	final CachingMode CACHING_AT_START = CachingMode.CACHING_AT_START;
}
