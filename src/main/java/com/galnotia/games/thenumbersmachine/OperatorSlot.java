/*
 * An option button inside an OperatorZone that offers the operators the level allows for the
 * zone's next index. Setting a value plays a change sequence only while the slot is open, then
 * stores the value and asks the game to update. setActive opens or closes the slot: it registers a
 * touch area only when the zone is selectable and calls the zone's static markers. OperatorZone
 * builds the slot with itself as both zones, so ownerZone and zone are the same object there.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.callback.IntSetCallback;
import com.galnotia.games.library.widget.OptionButton;
import com.galnotia.games.library.widget.Selectable;
import com.galnotia.games.library.widget.WidgetButton;

final class OperatorSlot extends OptionButton implements Selectable {
    final OperatorZone ownerZone;
    final OperatorZone zone;

    private OperatorSlot(final OperatorZone ownerZone, final OperatorZone zone) {
        super(zone.getGame().getGameScene().getMachine(), GameManager.getOperatorBarLayer());
        this.ownerZone = ownerZone;
        zone.getGame().getGameScene();
        this.zone = zone;
        // A new slot has no pending value and starts closed.
        super.pendingValue = null;
        super.setOpen(false);
    }

    OperatorSlot(final OperatorZone context, final OperatorZone o, byte b) {
        this(context, o);
    }

    @Override
    protected final void applyValue(final Object obj) {
        final Operator ball = (Operator)obj;
        // Only animates while open and when the value really changes (the value is stored after
        // the comparison); the game is updated in every case.
        if (this.isOpen() && this.getValue() != ball) {
            // Operator to operator: the new digits go to IntSetCallback inside the sequence
            // instead of to b directly.
            if (this.getValue() != null && ball != null) {
                this.a(new org.andengine.c.a.r(new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.c(0.25f), new org.andengine.c.a.a(0.73333335f, 1.0f, 0.0f)), new org.andengine.c.a.q(0.98333335f, 1.0f, 0.0f, new IntSetCallback(ball.digits))), new org.andengine.c.a.o(new org.andengine.c.a.a(0.73333335f, 0.0f, 1.0f), new org.andengine.c.a.q(0.98333335f, 0.0f, 1.0f))));
            }
            // Empty to operator: b gets the digits at once, then the sequence runs and d(true) is
            // called.
            if (this.getValue() == null && ball != null) {
                this.b(ball.digits);
                this.a(new org.andengine.c.a.r(new org.andengine.c.a.o(new org.andengine.c.a.a(0.73333335f, 0.0f, 1.0f), new org.andengine.c.a.q(0.98333335f, 0.0f, 1.0f))));
                this.d(true);
            }
            // Operator to empty: the sequence ends with DisableCallback.
            if (this.getValue() != null && ball == null) {
                this.a(new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.c(0.25f), new org.andengine.c.a.a(0.73333335f, 1.0f, 0.0f)), new org.andengine.c.a.q(0.98333335f, 1.0f, 0.0f, DisableCallback.getInstance())));
            }
        }
        super.applyValue(ball);
        this.zone.getGame().updateGame();
    }

    @Override
    public final WidgetButton[] getGroup() {
        return this.zone.getGame().getSprites();
    }

    final void setActive(final boolean bul) {
        // Does nothing when already in the requested state, so registration and the markers run
        // once per change.
        if (this.isOpen() != bul) {
            if (bul) {
                // Opening reads the current value's digits, so a value must already be set here.
                this.b(((Operator)this.getValue()).digits);
                if (this.zone.isSelectable()) {
                    this.ownerZone.getGame().getGameManager().getLayerManager().registerTouchArea((org.andengine.c.d.d)this);
                }
                OperatorZone.markSlotActive(this.zone);
            } else {
                // Closing calls the layer manager's b whether or not the zone was selectable.
                this.ownerZone.getGame().getGameManager().getLayerManager().b((org.andengine.c.d.d)this);
                OperatorZone.markSlotInactive(this.zone);
            }
            super.setOpen(bul);
        }
    }

    @Override
    public final boolean isSelectable() {
        return this.zone.isSelectable();
    }

    @Override
    public final Object[] getOptions() {
        return this.getCandidates();
    }

    public final Operator[] getCandidates() {
        // Candidates come from the level entry at zone index + 1 for the current difficulty; zone
        // 0 reads entry 1.
        return this.ownerZone.getGame().getLevel().getEntry(this.zone.getIndex() + 1, this.zone.getGame().getDifficulty()).getOperators();
    }

    /**
     * Prefers the pending value's digits over the current value's, and does nothing while the slot
     * is empty.
     */
    final void restoreSelection() {
        if (this.getValue() != null) {
            if (super.pendingValue != null) {
                this.b(((Operator)super.pendingValue).digits);
            } else {
                this.b(((Operator)this.getValue()).digits);
            }
        }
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
    protected final void showNormal() {
        CurrentYear.tintDimmed(this);
    }

    @Override
    protected final void showDisabled() {
        CurrentYear.tintGray(this);
    }
}
