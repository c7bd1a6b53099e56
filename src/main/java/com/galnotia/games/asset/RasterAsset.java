/*
 * Holds the settings shared by every picture layer: whether it is dynamic, its base size, how it
 * scales and at what quality. All are set once by the subclass constructor and never change, so
 * the getters are final and return the stored values.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * A picture layer, drawn at its base size on the reference screen of its pack.
 */
public abstract class RasterAsset implements Asset
{
    private final boolean dynamic;
    private final int baseWidth;
    private final int baseHeight;
    private final ScaleMode scaleMode;
    private final QualityLevel quality;

    /**
     * Values are stored as given, with no range or null check.
     */
    protected RasterAsset(final boolean dynamic, final int baseWidth, final int baseHeight, final ScaleMode scaleMode, final QualityLevel quality)
    {
        this.dynamic = dynamic;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.scaleMode = scaleMode;
        this.quality = quality;
    }

    /**
     * A dynamic picture keeps an alpha channel.
     */
    public final boolean isDynamic()
    {
        return this.dynamic;
    }

    public final int getBaseWidth()
    {
        return this.baseWidth;
    }

    public final int getBaseHeight()
    {
        return this.baseHeight;
    }

    public final ScaleMode getScaleMode()
    {
        return this.scaleMode;
    }

    public final QualityLevel getQuality()
    {
        return this.quality;
    }
}
