package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.CachingMode;
import com.galnotia.games.pack.PackSpecLink;

interface Selectable extends PackSpecLink
{
    CachingMode CACHE_POLICY = CachingMode.CACHING_AT_START;
}
