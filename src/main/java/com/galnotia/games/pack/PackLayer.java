/*
 * Describes one layer of a pack. Its index ties it to a zip entry, and its format gives the
 * AssetType of that entry's content. Its asset and file name locate the unpacked result.
 */
package com.galnotia.games.pack;

import com.galnotia.games.asset.Asset;

/**
 * One graphic element of a texture pack, stored in the pack's zip under its decimal index.
 */
public interface PackLayer
{
    /**
     * Index of the layer, which is also the name of its zip entry.
     */
    int getIndex();

    /**
     * Name of the unpacked file of this layer for a display of the given size.
     */
    String getFileName(int width, int height, PackSpec spec);

    AssetType getFormat();

    Asset getAsset();
}
