/*
 * Base for state buttons shown over menu scenes: each keeps its MenuSceneBase owner and a
 * TargetHolder built from itself and attached as a child. MachineHolder queries go to the owner or
 * the spec, and each visual state calls one CurrentYear tint helper; LabeledMachineButton extends
 * these state methods and calls super.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.games.library.widget.WidgetButton;

abstract class MachineOverlay extends com.galnotia.games.library.widget.StateButton implements MachineHolder {

	private final MenuSceneBase owner;
	private final TargetHolder clickListener;

	public MachineOverlay(MenuSceneBase owner, DataHolder spec) {
		super(owner.getMachine(), spec, owner);

		this.owner = owner;
		this.clickListener = new TargetHolder(this);
		this.b(clickListener);
	}

	@Override
	public final Placement getPlacement() {
		return ((DataHolder) this.getSpec()).getLeaderboard();
	}

	@Override
	public final TheNumbersMachine getMachine() {
		// A NullPointerException thrown while the owner resolves the machine yields null rather
		// than an exception.
		TheNumbersMachine machine = null;
		try {
			machine = this.owner.getMachine();
		}
		catch(NullPointerException e) {}
		return machine;
	}

	/**
	 * Lets subclasses reach the owner, as MachineEffectItem does to find the game state.
	 */
	protected final MenuSceneBase getOwner() {
		return owner;
	}

	@Override
	public final TargetProvider getProvider() {
		return this.clickListener;
	}

	@Override
	public String getLabel(Context c) {
		// Left non-final so subclasses can change it; the default reads the first text id and
		// throws on an empty array.
		return c.getString(getSpec().getTextIds()[0]);
	}

	@Override
	public final WidgetButton[] getGroup() {
		return this.owner.getItems();
	}

	@Override
	public final float getWidth() {
		return this.o_();
	}

	@Override
	public final float getScale() {
		return this.p_();
	}
	@Override
	public final float getMargin() {
		return 1.0f;
	}

	@Override
	protected void showNormal() {
		CurrentYear.tintDimmed(this);
	}

	@Override
	protected void showPressed() {
		CurrentYear.tintWhite(this);
	}

	@Override
	protected void showSelected() {
		CurrentYear.tintAndRefresh(this);
	}

	@Override
	protected void showDisabled() {
		CurrentYear.tintGray(this);
	}

}
