/*
 * Exposes a single current value, as ValueWidget does.
 */
package com.galnotia.games.library.widget;

public interface ValueSource {

    Object getValue();
    
}
