/*
 * Eight positions a tooltip can take relative to its target.
 */
package com.galnotia.games.library.tooltip;

public enum Placement {

    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
    
}
