package com.galnotia.games.asset;

/**
 * An asset made of a number of tiles.
 */
public interface SizedAsset
{
    /**
     * Number of tiles.
     */
    int getArea();
}
