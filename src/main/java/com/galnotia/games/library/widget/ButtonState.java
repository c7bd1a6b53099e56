/*
 * The four states a widget button can be set to.
 */
package com.galnotia.games.library.widget;

public enum ButtonState {

    NORMAL, PRESSED, SELECTED, DISABLED;

}
