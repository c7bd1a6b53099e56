/*
 * A dialog button driven by a ButtonKind. The constructor takes the machine and default texture
 * from the scene and hands the kind's palette value to the label. It keeps the owning scene for
 * neighbour lookup and keeps a callback that callers read back. Each visual state passes fixed
 * numbers to label.a_, label.a and this.a; the three equal values given to this.a are 1.0 when
 * pressed, 0.95 when selected, 0.85 when normal and 0.5 when disabled.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.LabeledWidget;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.animation.Chainable;
import java.util.Locale;

final class MenuButton extends LabeledWidget {
    private final LoadableScene owner;
    private final OptionCallback callback;

    MenuButton(final LoadableScene slot, final ButtonKind kind, final OptionCallback callback) {
        super(slot.getMachine(), slot.getResources().defaultTexture, kind);
        this.label.a(kind.getRegion());
        this.owner = slot;
        this.callback = callback;
    }

    @Override
    public final void setLabelText(final String value) {
        // Only PREMIUM_ACCESS uses the premium asset, so only its text is upper-cased. The fixed
        // French locale keeps the result independent of the device locale.
        if(this.getSpec().getTextStyle().equals(ImageAsset.PREMIUM_BUTTON)) {
            super.setLabelText(value.toUpperCase(Locale.FRANCE));
        } else {
            super.setLabelText(value);
        }
    }

    @Override
    public final WidgetButton[] getGroup() {
        // Neighbour search runs over the owning scene's items.
        return this.owner.getItems();
    }

    /**
     * A button kind supplies no sprite source, so no state has an appearance to run.
     */
    @Override
    protected final Chainable getAppearance(final ButtonState state) {
        return null;
    }

    @Override
    protected final float getLabelScale() {
        return 0.05f;
    }

    final OptionCallback getCallback() {
        return this.callback;
    }

    @Override
    protected final void showNormal() {
        // The label may be null, so each state checks it first; the button's own call to a runs
        // either way.
        if (this.label != null) {
            this.label.a_(0.8f);
            this.label.a(0.8980392f, 0.8117647f, 0.11372549f);
        }
        this.a(0.85f, 0.85f, 0.85f);
    }

    @Override
    protected final void showPressed() {
        if (this.label != null) {
            this.label.a_(1.0f);
            this.label.a(0.9098039f, 0.91764706f, 0.2509804f);
        }
        this.a(1.0f, 1.0f, 1.0f);
    }

    @Override
    protected final void showSelected() {
        if (this.label != null) {
            this.label.a_(0.8f);
            this.label.a(0.9098039f, 0.91764706f, 0.2509804f);
        }
        this.a(0.95f, 0.95f, 0.95f);
    }

    @Override
    protected final void showDisabled() {
        if (this.label != null) {
            this.label.a_(0.4f);
            this.label.a(0.5882353f, 0.5882353f, 0.5882353f);
        }
        this.a(0.5f, 0.5f, 0.5f);
    }
}
