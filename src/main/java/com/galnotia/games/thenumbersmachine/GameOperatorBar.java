/*
 * An option button for a game scene's operator bar. Its normal, pressed, selected and disabled
 * states each map to a CurrentYear tint. getGroup returns the owning scene's items and so expects
 * the listener to be a GameSceneBase. apply ignores both flags and refreshes the value from the
 * app.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.OptionButton;
import com.galnotia.games.library.widget.WidgetButton;

@SuppressWarnings ("all")

final class GameOperatorBar extends OptionButton implements Starter {

    GameOperatorBar(GameSceneBase owner, ObjectiveBadge layer) {
        super(owner.getGameController().getMachine(),
              layer,
              owner);
    }

    @Override
    protected final void showNormal() {
        CurrentYear.tintDimmed(this);
    }

    @Override
    protected final void showPressed() {
        CurrentYear.tintWhite(this);
    }

    @Override
    protected final void showSelected() {
        CurrentYear.tintAndRefresh(this);
    }

    @Override
    protected final void showDisabled() {
        CurrentYear.tintGray(this);
    }

    @Override
    public final WidgetButton[] getGroup() {
        return ((GameSceneBase) getListener()).getItems();
    }

    @Override
    public final void apply(TheNumbersMachine app, boolean t, boolean v) {
        refreshValue(app);
    }

}
