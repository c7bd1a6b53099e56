/*
 * Maps a MultiValueSource's current value to an IndexedSprite at that value's position in
 * getItems.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;

public abstract class ItemLookup implements SpriteLookup {

    /**
     * Searches with equals from the start, so the first match wins when items repeat. Returns -1
     * when the value is absent.
     */
    protected int indexOf(Object pValue) {
        Object[] values = getItems();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(pValue)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Chainable getSprite(ButtonState pButtonState,
            MultiValueSource pSource) {
        // NORMAL and PRESSED both give the value's index, read-only or not; other states return
        // null. A value not found in getItems gives an IndexedSprite of -1.
        if (pButtonState.equals(ButtonState.NORMAL)) {
            return new IndexedSprite(indexOf(pSource.getValue()));
        } else if (pButtonState.equals(ButtonState.PRESSED)) {
            if (pSource.isReadOnly()) {
                return new IndexedSprite(indexOf(pSource.getValue()));
            }
            return new IndexedSprite(indexOf(pSource.getValue()));
        }
        return null;
    }

}
