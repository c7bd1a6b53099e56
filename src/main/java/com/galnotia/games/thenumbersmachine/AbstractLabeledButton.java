/*
 * A navigation-bar state button that either carries a text label, when its spec has a button type,
 * or has no label. In that second case each state change tints the button itself through the
 * CurrentYear helpers. It also answers the tooltip queries. Placement comes from the
 * NavigationBarButton alignment and the target provider is its own TargetHolder. The label comes
 * from the spec's first text id, and the group is every item of the parent bar's model.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.StateButton;

import org.andengine.c.g.b_2;

abstract class AbstractLabeledButton extends StateButton implements MachineHolder {
    private final NavigationBar parentMachine;

    /**
     * TargetHolder built on this button. It is returned by getProvider and handed to b after the
     * optional label.
     */
    private final TargetHolder gestureDetector;

    private final b_2 labelText;

    AbstractLabeledButton(final NavigationBar parentMachine, final NavigationBarButton label, final ClickListener listener) {
        super(parentMachine.getGame(), label, listener);
        this.parentMachine = parentMachine;

        this.gestureDetector = new TargetHolder(this);

        // labelText is final, so both branches assign it. Null means the spec has no button type,
        // and every show* method then falls back to a CurrentYear tint.
        if (label.getButtonType() != null) {
            // The label text is the button type's code, and both offsets are multiplied by the
            // DATA01 scale.
            this.labelText = new b_2(17 * DataPack.DATA01.getScale(), 6 * DataPack.DATA01.getScale(), parentMachine.getScene().packTexture, label.getButtonType().getCode(), PaletteTheme.TEXT_CENTER_ALIGN, parentMachine.getGame().ar());
            this.labelText.a(PaletteTheme.DARK_BROWN);
            this.b(this.labelText);
        } else {
            this.labelText = null;
        }
        this.b(gestureDetector);
    }

    @Override
    public final Placement getPlacement() {
        // The cast relies on the spec being a NavigationBarButton, like the one the constructor
        // passes to super.
        return ((NavigationBarButton) getSpec()).getAlignment();
    }

    @Override
    public final TheNumbersMachine getMachine() {
        return parentMachine.getGame();
    }

    @Override
    public final TargetProvider getProvider() {
        return gestureDetector;
    }

    @Override
    public final String getLabel(final Context context) {
        // Only the first text id is used; an empty id array throws ArrayIndexOutOfBoundsException.
        return context.getString(getSpec().getTextIds()[0]);
    }

    @Override
    public final com.galnotia.games.library.widget.WidgetButton[] getGroup() {
        return this.parentMachine.getModel().getItems();
    }

    @Override
    public final float getWidth() {
        return o_();
    }

    @Override
    public final float getScale() {
        return p_();
    }

    @Override
    public final float getMargin() {
        return 1;
    }

    @Override
    protected final void showNormal() {
        // With a label, the four states map to DARK_BROWN (the constructor's starting color),
        // MAROON, DARK_BROWN_ALT and KHAKI_ALT.
        if (this.labelText != null) {
            this.labelText.a(PaletteTheme.DARK_BROWN);
        } else {
            CurrentYear.tintDimmed(this);
        }

    }

    @Override
    protected final void showPressed() {
        if (this.labelText != null) {
            this.labelText.a(PaletteTheme.MAROON);
        } else {
            CurrentYear.tintWhite(this);
        }
    }

    @Override
    protected final void showSelected() {
        if (this.labelText != null) {
            this.labelText.a(PaletteTheme.DARK_BROWN_ALT);
        } else {
            CurrentYear.tintAndRefresh(this);
        }
    }

    @Override
    protected final void showDisabled() {
        if (this.labelText != null) {
            this.labelText.a(PaletteTheme.KHAKI_ALT);
        } else {
            CurrentYear.tintGray(this);
        }
    }
}
