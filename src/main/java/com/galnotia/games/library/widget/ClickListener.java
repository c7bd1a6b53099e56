/*
 * Callback that WidgetUtils.handleTouch invokes on a click, with touch coordinates and a flag.
 */
package com.galnotia.games.library.widget;

public interface ClickListener {
	
    void onClick(WidgetButton pButton, float pTouchX, float pTouchY, boolean pPressed);
    
}
