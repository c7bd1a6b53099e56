/*
 * Each kind carries three flags set by its constructor: vector-based, bitmap-based and tiled.
 * isImage is true when either of the first two is set, so every kind except BINARY counts as an
 * image. Only TILED_VECTOR reports dimensions.
 */
package com.galnotia.games.pack;

/**
 * Kind of content of a pack layer.
 */
public enum AssetType
{
    /** Copied as is. */
    BINARY(false, false, false),
    /** PNG or JPEG picture. */
    BITMAP(false, true, false),
    /** SVG picture. */
    VECTOR(true, false, false),
    /** SVG picture holding a grid of tiles. */
    TILED_VECTOR(true, false, true);

    /**
     * Fixed per constant. No constant sets both vector and bitmap, so isVectorBased and
     * isBitmapBased never both return true.
     */
    private final boolean vectorBased;
    private final boolean bitmapBased;
    private final boolean dimensions;

    AssetType(final boolean vectorBased, final boolean bitmapBased, final boolean dimensions)
    {
        this.vectorBased = vectorBased;
        this.bitmapBased = bitmapBased;
        this.dimensions = dimensions;
    }

    public boolean isVectorBased()
    {
        return this.vectorBased;
    }

    public boolean isBitmapBased()
    {
        return this.bitmapBased;
    }

    /**
     * True when the asset is a grid of tiles (a Dimensioned asset).
     */
    public boolean hasDimensions()
    {
        return this.dimensions;
    }

    public boolean isImage()
    {
        return this.vectorBased || this.bitmapBased;
    }
}
