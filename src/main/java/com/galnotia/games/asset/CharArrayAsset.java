/*
 * Exposes a font asset's glyph characters together with the grid they fill.
 */
package com.galnotia.games.asset;

/**
 * A glyph grid: the characters in the order of the tiles, with getHeight() glyphs a row and
 * getWidth() rows.
 */
public interface CharArrayAsset
{
    char[] getData();

    int getWidth();

    int getHeight();
}
