/*
 * Marker subtype of StateMatcher that SpriteLookup builds on.
 */
package com.galnotia.games.library.widget.animation;

public interface ButtonStateMatcher extends StateMatcher {

}
