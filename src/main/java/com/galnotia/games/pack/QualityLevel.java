/*
 * Two values with no fields: high quality and low quality.
 */
package com.galnotia.games.pack;

/**
 * Rendering quality of a layer: high quality keeps 4 bytes a pixel.
 */
public enum QualityLevel
{
    HIGH_QUALITY,
    LOW_QUALITY
}
