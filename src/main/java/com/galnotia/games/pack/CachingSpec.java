/*
 * Two values with no fields: no caching, or caching when the game starts.
 */
package com.galnotia.games.pack;

/**
 * When the textures of a pack are loaded.
 */
public enum CachingSpec
{
    NO_CACHING,
    CACHING_AT_START
}
