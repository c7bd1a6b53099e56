/*
 * Stateless singleton e_2 whose a(Object) returns true only for ModifiedSprite instances.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;
import org.andengine.c.e_2;

final class ModifiedSpriteMatcher implements e_2
{
    private static final ModifiedSpriteMatcher INSTANCE = new ModifiedSpriteMatcher();

    private ModifiedSpriteMatcher()
    {
        // Not required
    }

    static final ModifiedSpriteMatcher getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final boolean a(Object object)
    {
        // For a non-null object of another type, the c_2 cast throws ClassCastException before
        // instanceof runs; null passes the cast and returns false.
        return ((c_2) object) instanceof ModifiedSprite;
    }
}
