/*
 * Five modes. Only REDUCED_BY_50 has a non-zero factor (50); the other four share factor 0 and
 * differ by name alone.
 */
package com.galnotia.games.pack;

/**
 * How a layer follows the scale of the screen.
 */
public enum ScaleMode
{
    NORMAL(0),
    NO_ENLARGEMENT(0),
    NO_REDUCTION(0),
    SCREEN_SIZE(0),
    REDUCED_BY_50(50);

    /**
     * Percentage of the deviation from scale 1 that is kept; 0 keeps all of it.
     */
    public final int factor;

    ScaleMode(final int factor)
    {
        this.factor = factor;
    }
}
