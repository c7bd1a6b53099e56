/*
 * Describes a vector picture layer cut into a grid of tiles, adding the row and column counts to
 * the size and scale settings it passes up to VectorAsset.
 */
package com.galnotia.games.asset;

import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * An SVG layer holding a grid of rows by columns tiles.
 */
public class TiledVectorAsset extends VectorAsset implements Dimensioned, SizedAsset
{
    private final int rows;
    private final int columns;

    public TiledVectorAsset(final boolean dynamic, final int width, final int height, final int rows, final int columns, final ScaleMode scaleMode, final QualityLevel quality)
    {
        // Width and height here are the drawn size; rows and columns are kept apart from them.
        super(dynamic, width, height, scaleMode, quality);
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * The last argument is not used.
     */
    public TiledVectorAsset(final boolean dynamic, final int width, final int height, final int rows, final int columns, final ScaleMode scaleMode, final QualityLevel quality, final byte unused)
    {
        this(dynamic, width, height, rows, columns, scaleMode, quality);
    }

    @Override
    public AssetType getType()
    {
        return AssetType.TILED_VECTOR;
    }

    /**
     * Returns rows, not a pixel width, matching Dimensioned, where width counts rows.
     */
    @Override
    public final int getWidth()
    {
        return this.rows;
    }

    @Override
    public final int getHeight()
    {
        return this.columns;
    }

    /**
     * Tile count as rows times columns: 3 rows by 4 columns give 12; the product has no overflow
     * check.
     */
    @Override
    public final int getArea()
    {
        return this.rows * this.columns;
    }
}
