/*
 * Reports the drawn height of a texture region.
 */
package com.galnotia.games.graphics.region;

/**
 * A region of a texture, as drawn.
 */
public interface ImageRegion
{
    float getHeight();
}
