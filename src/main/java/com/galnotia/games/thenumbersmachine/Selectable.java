/*
 * Extends PackSpecLink and gives every implementor the same caching policy constant, which is
 * implicitly public static final.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingSpec;
import com.galnotia.games.pack.PackSpecLink;

interface Selectable extends PackSpecLink
{
    CachingSpec CACHE_POLICY = CachingSpec.CACHING_AT_START;
}
