/*
 * BitmapAsset answers getType with AssetType.BITMAP.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.AssetType;

/**
 * Description of the content of a pack layer.
 */
public interface Asset
{
    AssetType getType();
}
