/*
 * An option button for the machine's menus that is also a GameScene, a MachineHolder and a
 * Starter, forwarding most queries to its owning MenuSceneBase. It attaches a tooltip TargetHolder
 * and a modifier holder either to a given target or to itself, exposes that holder as its child,
 * and routes every visual state to a CurrentYear tint helper.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.games.library.widget.OptionButton;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

abstract class MachineItem extends OptionButton implements GameScene, MachineHolder, Starter {

	private org.andengine.c.b.a.e offsetEffect;
	private final MenuSceneBase owner;
	private final TargetHolder clickListener;
	/**
	 * The holder returned by getChild; it is attached next to clickListener.
	 */
	private final a_2 modifiers;

	public MachineItem(MenuSceneBase owner, DataHolder adjustmentSpec, c_2 modifierTarget) {
		super(owner.getMachine(), adjustmentSpec, owner);

		this.owner = owner;
		this.clickListener = new TargetHolder(this);
		this.modifiers = new a_2();
		// With a modifierTarget, both holders are attached to it instead of to this button; null
		// keeps them on the button.
		if (modifierTarget != null) {
			modifierTarget.b(clickListener);
			modifierTarget.b(modifiers);
		}
		else {
			this.b(clickListener);
			this.b(modifiers);
		}

	}

	@Override
	public final Placement getPlacement() {
		// Needs the spec to be a DataHolder; the cast throws otherwise.
		return ((DataHolder) this.getSpec()).getLeaderboard();
	}

	@Override
	public final c_2 getChild() {
		return this.modifiers;
	}
	@Override
	public final org.andengine.c.b.a.e getTexture() {
		// Built on the first call from a third of o_() at that moment and 0; later changes to o_()
		// do not reach the cached value.
		return this.offsetEffect == null ? (this.offsetEffect = new org.andengine.c.b.a.f(this.o_() / 3, 0)) : this.offsetEffect;
	}
	@Override
	public final GameManager getTimer() {
		// Needs the owner's scene to be a GameResources, or the cast throws.
		return ((GameResources) this.owner.getParentScene()).getGameState();
	}
	@Override
	public final TheNumbersMachine getMachine() {
		return this.owner.getMachine();
	}
	@Override
	public final void show() {
		CurrentYear.attachOverlay((GameScene) this);
	}
	@Override
	public final void hide() {
		CurrentYear.updateOverlay((GameScene) this);
	}

	@Override
	public final TargetProvider getProvider() {
		return this.clickListener;
	}

	@Override
	public final String getLabel(Context c) {
		// Uses only the first text id; an empty id array throws ArrayIndexOutOfBoundsException.
		return c.getString(this.getSpec().getTextIds()[0]);
	}

	@Override
	public final void apply(TheNumbersMachine context, boolean force, boolean propagate) {
		// force and propagate are ignored; every call refreshes from context.
		this.refreshValue(context);
	}

	@Override
	public final WidgetButton[] getGroup() {
		// Returns the owner's whole item list, so the group is every button of that scene.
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
