/*
 * Lets an object report whether it is selectable.
 */
package com.galnotia.games.library.widget;

public interface Selectable {

    boolean isSelectable();

}
