/*
 * Decides whether a given button state is handled.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;

public interface StateMatcher {

    boolean matches(ButtonState pState);

}
