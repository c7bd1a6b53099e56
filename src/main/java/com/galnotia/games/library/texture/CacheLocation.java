/*
 * Two storage areas, internal or external cache, named as constants.
 */
package com.galnotia.games.library.texture;

public enum CacheLocation {
    INTERNAL,
    EXTERNAL_CACHE
}
