/*
 * A singly linked animation node; null from getNext ends the chain.
 */
package com.galnotia.games.library.widget.animation;

public interface Chainable {

    Chainable getNext();

}
