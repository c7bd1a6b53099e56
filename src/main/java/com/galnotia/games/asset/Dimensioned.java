/*
 * Gives the grid size of an asset cut into tiles.
 */
package com.galnotia.games.asset;

/**
 * An asset cut into a grid: getWidth() is the number of rows and getHeight() the number of
 * columns.
 */
public interface Dimensioned
{
    int getWidth();

    int getHeight();
}
