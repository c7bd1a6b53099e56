/*
 * Describes a vector font: a tiled layer whose tiles are glyphs, with the matching characters kept
 * in tile order.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * An SVG strip of glyphs: the characters, in the order of the tiles of the grid.
 */
public class VectorFontAsset extends TiledVectorAsset implements CharArrayAsset
{
    private final char[] data;

    /**
     * The last argument is not used.
     */
    public VectorFontAsset(final int width, final int height, final int rows, final int columns, final ScaleMode scaleMode, final QualityLevel quality, final char[] data, final byte unused)
    {
        // Fonts are always passed up as dynamic, whatever the caller has.
        super(true, width, height, rows, columns, scaleMode, quality);
        // The array is kept and returned as passed, so later changes by the caller show through.
        this.data = data;
    }

    @Override
    public final char[] getData()
    {
        return this.data;
    }
}
