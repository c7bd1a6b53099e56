/*
 * A texture button for the main menu that holds a tooltip target and answers MachineHolder queries
 * from its MainMenuScene. Its label is the spec's first text, its group is every item of the
 * owner, width and scale come from o_() and p_(), and each visual state maps to a CurrentYear tint
 * helper. Only the disabled look is final; the other three may be overridden.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.games.library.widget.WidgetButton;

abstract class MachineMenuItem extends com.galnotia.games.library.widget.TextureButton implements MachineHolder {

	private final MainMenuScene owner;
	private final TargetHolder clickListener;

	public MachineMenuItem(MainMenuScene owner, DataHolder spec) {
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
		// The owner is non-null here because the constructor already dereferenced it, so a null
		// result means the owner's own lookup threw NullPointerException; callers must handle a
		// null machine.
		TheNumbersMachine machine = null;
		try {
			machine = this.owner.getMachine();
		}
		catch(NullPointerException e) {}
		return machine;
	}

	@Override
	public final TargetProvider getProvider() {
		return this.clickListener;
	}

	@Override
	public final String getLabel(Context c) {
		return c.getString(this.getSpec().getTextIds()[0]);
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
	protected final void showDisabled() {
		CurrentYear.tintGray(this);
	}

}
