/*
 * Fixes the raster size at 480 by 800 for every bitmap layer and passes only the dynamic flag,
 * scale mode and quality through.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * A PNG or JPEG layer. It covers the reference screen, whose portrait size is its base size.
 */
public class BitmapAsset extends RasterAsset
{
    /**
     * Passed as width and height to RasterAsset; the constructor takes no size of its own.
     */
    private static final int SCREEN_WIDTH = 480;
    private static final int SCREEN_HEIGHT = 800;

    public BitmapAsset(final boolean dynamic, final ScaleMode scaleMode, final QualityLevel quality)
    {
        super(dynamic, SCREEN_WIDTH, SCREEN_HEIGHT, scaleMode, quality);
    }

    @Override
    public AssetType getType()
    {
        return AssetType.BITMAP;
    }
}
