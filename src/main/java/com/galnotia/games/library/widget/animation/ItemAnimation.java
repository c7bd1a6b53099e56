/*
 * Item lookup whose items are DeviceConstants.booleanValues; getSprite is inherited unchanged from
 * ItemLookup.
 */
package com.galnotia.games.library.widget.animation;

import com.galnotia.games.library.DeviceConstants;

public abstract class ItemAnimation extends ItemLookup {

    @Override
    public final Object[] getItems() {
        return DeviceConstants.booleanValues;
    }

}
