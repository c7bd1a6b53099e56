/*
 * Directions passed to neighbour lookups such as WidgetUtils.findNearestNeighbour.
 */
package com.galnotia.games.library.widget;

public enum Direction {

    LEFT, RIGHT, TOP, BOTTOM, FIRST, LAST, NEXT, PREVIOUS, DEFAULT, SELECTED;

}
