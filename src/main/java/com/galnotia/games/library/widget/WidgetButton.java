/*
 * The button contract that WidgetUtils drives: state and selection, enabled and default flags,
 * group membership, neighbours by direction, spec, listener and visibility.
 */
package com.galnotia.games.library.widget;

import org.andengine.c.d.b.a.a;

public interface WidgetButton extends a {

    void setState(ButtonState pState);

    void setSelected(boolean v);

    WidgetButton[] getGroup();

    boolean isEnabled();

    boolean isSelected();

    boolean isDefault();
    
    @Override
    float A();
    
    @Override
    float B();

    WidgetButton getNeighbour(Direction pDirection);

    ButtonSpec getSpec();

    ButtonState getState();

    ClickListener getListener();

	void setVisible(boolean pVisible);

}
