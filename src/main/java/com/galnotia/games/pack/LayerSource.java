/*
 * Contract with a single method that returns the layers it holds as an array.
 */
package com.galnotia.games.pack;

/**
 * Anything that holds the layers of a pack.
 */
public interface LayerSource
{
    PackLayer[] getLayers();
}
