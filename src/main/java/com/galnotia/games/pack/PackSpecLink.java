package com.galnotia.games.pack;

/**
 * Marker of the types that hold constants about packs.
 */
public interface PackSpecLink
{
}
