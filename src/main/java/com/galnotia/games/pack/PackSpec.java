/*
 * Describes one pack as a LayerSource, adding the name, version, reference size and password
 * needed to find, open and unpack it. PackUtils builds the unpacked file names from the name and
 * the version.
 */
package com.galnotia.games.pack;

/**
 * Description of one encrypted texture pack of the assets.
 */
public interface PackSpec extends LayerSource
{
    /**
     * Asset file name of the pack.
     */
    String getName();

    /**
     * Version of the pack; unpacked files of another version are removed.
     */
    int getVersion();

    /**
     * Reference screen size the layer sizes are given for.
     */
    int getWidth();

    int getHeight();

    /**
     * The layer whose index is given.
     */
    PackLayer getLayer(int index);

    /**
     * Password the pack's zip is encrypted with.
     */
    String getPackId();
}
