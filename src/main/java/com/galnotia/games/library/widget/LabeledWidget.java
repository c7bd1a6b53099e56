/*
 * Widget base that owns a text label sprite. The label is built from the spec and a texture
 * region, attached to the widget, and given the text of the spec's first text id. The two
 * constructors differ only in passing a click listener or null to WidgetBase. setLabelText
 * replaces the text and repositions the label using getLabelScale from the subclass.
 */
package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

public abstract class LabeledWidget extends WidgetBase {

    /**
     * Created by IconButton.createSprite; setLabelText sets its position.
     */
    protected final b_2 label;

    /**
     * Supports no custom callback
     */
    public LabeledWidget(final AbstractGalnotiaGameActivity pActivity, final a_2 pTextureRegion,
            final ButtonSpec pSpec) {
        super(pActivity, pSpec, null);
        label = IconButton.createSprite(pActivity, pTextureRegion, pSpec);
        b(label);
        
        // The spec must return a non-null getTextIds with at least one id. A null array, as
        // NullButtonSpec returns, throws here.
        setLabelText(getActivity().getString(pSpec.getTextIds()[0]));
    }

    /**
     * Supports custom callback
     */
    public LabeledWidget(final AbstractGalnotiaGameActivity pActivity, final a_2 pTextureRegion,
            final ButtonSpec pSpec, final ClickListener pCallback) {
        super(pActivity, pSpec, pCallback);
        label = IconButton.createSprite(pActivity, pTextureRegion, pSpec);
        b(label);
        
        setLabelText(getActivity().getString(pSpec.getTextIds()[0]));
    }

    /**
     * Positions the label at half the difference between the widget's and the label's o_() and
     * p_() values, then subtracts p_() times getLabelScale() on the second axis. Example: widget
     * p_() 100, label p_() 20, scale 0.1 gives (100 - 20) / 2 - 10 = 30.
     */
    public void setLabelText(final String pString) {
        label.a(pString);
        // Offset the text by the sprite offset
        label.c((o_() - label.o_()) / 2 - p_() * 0,
                (p_() - label.p_()) / 2 - p_() * getLabelScale());
    }

    /**
     * @return the % height of the widget that the label should be scrolled down.
     */
    protected abstract float getLabelScale();

}
