package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.Selectable;

/**
 * One operator position on the bar; its slot holds the selected operator, and the zone's look
 * follows the lock and open state.
 */
final class OperatorZone extends ModeBoundElement implements Selectable, ZoneElement {
    private final int index;
    final OperatorSlot slot;

    OperatorZone(final int Index, final BaseGame o) throws MissingElementException {
        super(GameManager.getOperatorBarLayer().getTextStyle(), o);
        o.getGameScene();
        this.index = Index;
        this.slot = new OperatorSlot(this, this, (byte)0);
        // Starts in the locked look (tile 5, background 8014) until refresh runs.
        this.b(5);
        this.g(8014);
        this.b(this.slot);
    }

    // Shows the zone as active while its slot is open.
    static void markSlotActive(final OperatorZone zone) {
        zone.b(4);
        zone.slot.d(true);
    }

    // Shows the zone with the selected operator, or as locked, once its slot closes.
    static void markSlotInactive(final OperatorZone zone) {
        // The tile index is the operator's digits plus 2; with no operator or a locked slot it
        // falls back to tile 5.
        zone.b(zone.getBall() != null && zone.isUnlocked() ? zone.getBall().digits + 2 : 5);
        zone.slot.d(false);
    }

    final boolean isUnlocked() {
        // The level is queried for the cell after the zone (slot index + 2), while the slot reads
        // its candidates from the bar at index + 1.
        return !SlotState.LOCKED_AND_EMPTY.equals(this.getGame().getLevel().getPlayerAt(this.index + 2, this.getGame().getDifficulty()));
    }

    final void setBall(final Operator value) {
        this.slot.setValue(value);
    }

    @Override
    public final boolean isSelectable() {
        return this.getGame().isHumanMode();
    }

    final Operator getBall() {
        return (Operator)this.slot.getValue();
    }

    /**
     * Selects the first candidate, then picks the look: locked, closed with or without a
     * selection, or open.
     */
    final void refresh() {
        final Operator[] balls = this.slot.getCandidates();
        if (balls.length > 0) {
            this.slot.setValue(balls[0]);
        }
        final boolean bul1 = this.slot.isOpen();
        final boolean bul2 = balls.length > 1;
        final boolean bul3 = this.isUnlocked();
        if (!bul3) {
            this.b(5);
            this.g(8014);
        } else if (!bul1) {
            if (this.slot.getValue() == null) {
                this.b(5);
                this.g(8014);
            } else {
                this.b(((Operator)this.slot.getValue()).digits + 2);
                this.g(8015);
            }
        } else {
            this.b(4);
            this.g(8016);
            this.slot.restoreSelection();
        }
        // The slot only opens with more than one candidate on an unlocked zone, so one choice
        // stays fixed.
        this.slot.setActive(bul2 && bul3);
    }

    final int getIndex() {
        return this.index;
    }
}
