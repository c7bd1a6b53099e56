package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.StateButton;
import com.galnotia.games.library.widget.WidgetButton;

/**
 * A toggle-style button bound to one player. All four visual states are handed to CurrentYear, so
 * a slot is drawn the same way as the other toggles.
 */
final class PlayerTokenSlot extends StateButton {

    private final PlayerSide player;

    PlayerTokenSlot(GameSceneBase owner, ObjectiveBadge slotType, PlayerSide player) {
        super(owner.getGameController().getMachine(), slotType, owner);

        this.player = player;
    }

    /**
     * Buttons come from the owning game scene, so focus moves across every button of that scene,
     * not only the slots.
     */
    @Override
    public final WidgetButton[] getGroup() {
        return ((GameSceneBase)getListener()).getButtons();
    }

    final PlayerSide getPlayer() {
        return player;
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
}
