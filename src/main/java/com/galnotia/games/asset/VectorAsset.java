/*
 * Describes a single untiled vector picture layer, passing its drawn size, scaling and quality
 * straight to RasterAsset and reporting its type as VECTOR.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * An SVG layer of the given drawn size.
 */
public class VectorAsset extends RasterAsset
{
    /**
     * Width and height become the base size that RasterAsset reports.
     */
    public VectorAsset(final boolean dynamic, final int width, final int height, final ScaleMode scaleMode, final QualityLevel quality)
    {
        super(dynamic, width, height, scaleMode, quality);
    }

    /**
     * The last argument is not used.
     */
    public VectorAsset(final boolean dynamic, final int width, final int height, final ScaleMode scaleMode, final QualityLevel quality, final byte unused)
    {
        this(dynamic, width, height, scaleMode, quality);
    }

    @Override
    public AssetType getType()
    {
        return AssetType.VECTOR;
    }
}
