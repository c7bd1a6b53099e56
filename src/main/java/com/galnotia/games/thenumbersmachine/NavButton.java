/*
 * Dialog navigation button built on StateButton with DefaultButtonSpec rules, whose look follows
 * an optional ButtonType. The constructor builds a code text ("x" without a type), a premium
 * symbol and a tooltip target holder, and adds all three as children; setButtonType later
 * reapplies the same type-dependent settings. The state callbacks switch the text's palette
 * colour, and showSelected also involves the machine's stats helper. A free-form tag carries data,
 * such as a combination, until showAndClear drops it.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import org.andengine.c.g.b_2;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.StateButton;
import com.galnotia.games.library.widget.WidgetButton;

/**
 * Navigation Button used in the game dialogs.
 *
 */
final class NavButton extends StateButton implements MachineHolder{

	/**
	 * Ecran propriétaire
	 */
	private final MenuSceneBase menu;

	/**
	 * Propriétaire du bouton
	 */
	private final GameSprite owner;

	private final PanelEntity symbol;

	private final b_2 text;

	private ButtonType buttonType;

	private Object tag;

	private final TargetHolder targetHolder;

	private Placement placement;

	/**
	 * Constructeur sans type de bouton.
	 *
	 * @param owner
	 */
	NavButton(final GameSprite owner) throws MissingElementException  {
		// The screen is taken from the owner, so the owner must not be null here; the button
		// starts with no type.
		this(owner.getScreen(), owner, null);
	}

	NavButton(MenuSceneBase screen, GameSprite owner, ButtonType buttonType) throws MissingElementException {
		super(screen.getMachine(), DefaultButtonSpec.INSTANCE);
		this.menu = screen;
		this.owner = owner;

		// The premium symbol is always created; its d flag comes from the type's premium flag, and
		// is false without a type.
		symbol = new PanelEntity(0, 0, menu.getResources(), SpriteAsset.BUTTON_PREMIUM_SYMBOL);

		final String text_ = buttonType==null?"x":buttonType.getCode();
		// Both sizes are scaled by DataPack.DATA01.getProgress(); at a factor of 2 they become 34
		// and 12.
		text= new b_2(17f*DataPack.DATA01.getProgress(), 6f*DataPack.DATA01.getProgress(), screen.getResources().iconSet, text_, 1, PaletteTheme.TEXT_CENTER_ALIGN, screen.getMachine().ar());
		this.text.a(PaletteTheme.DARK_BROWN);

		this.buttonType = buttonType;
		if (this.buttonType != null) {
			this.d(true);
			symbol.d(this.buttonType.isPremium());
		}
		else {
			this.d(false);
			symbol.d(false);
		}
		tag = null;


		// A null owner is accepted by this constructor; the button is then registered with no
		// sprite.
		if (owner!=null) {
			owner.register(this);
		}

		targetHolder = new TargetHolder(this);
		placement = Placement.BOTTOM;
		// Children are added in this order: text, then symbol, then the tooltip holder.
		b(this.text);
		b(symbol);
		b(targetHolder);
	}

	@Override
	public final Placement getPlacement() {
		return placement;
	}

	@Override
	public final TheNumbersMachine getMachine() {
		return menu.getMachine();
	}

	@Override
	public final TargetProvider getProvider() {
		return targetHolder;
	}

	@Override
	public final String getLabel(final Context context) {
		// Only the first label id is read; every ButtonType constant declares exactly one, so
		// index 0 exists.
		return buttonType == null ? "" : context.getString(buttonType.getLabelIds()[0]);
	}

	final void setPlacement (final Placement placement) {
		this.placement = placement;
	}

	final void setButtonType(final ButtonType buttonType) {
		this.buttonType = buttonType;
		// A null type falls back to the "x" code and cleared flags, matching the constructor's
		// default.
		if (this.buttonType == null) {
			symbol.d(false);
			d(false);
			text.a("x");
		}
		else {
			symbol.d(this.buttonType.isPremium());
			d(true);
			text.a(this.buttonType.getCode());
		}
	}

	protected final void setTag (final Object iTag) {
		tag = iTag;
	}

	// --- PUBLIC SPECIFIED METHODS -----------------------------------------------------------------------------------
	@Override
	public final WidgetButton[] getGroup() {
		return menu.getItems();
	}

	@Override
	public final float getWidth() {
		return m_();
	}

	@Override
	public final float getScale() {
		return n_();
	}

	@Override
	public final float getMargin() {
		return 1.25f;
	}

	@Override
	protected final void showNormal() {
		if (text!=null) {text.a(PaletteTheme.DARK_BROWN);}
	}

	@Override
	protected final void showPressed() {
		if (text!=null) {text.a(PaletteTheme.MAROON);}
	}

	@Override
	protected final void showSelected() {
		if (text!=null) {text.a(PaletteTheme.DARK_BROWN_ALT);}
		// Unlike the other states, selection also calls the machine's stats helper for this
		// button.
		this.getMachine().getStatsHelper().show(this, true);
	}

	@Override
	protected final void showDisabled() {
		if (text!=null) {text.a(PaletteTheme.KHAKI);}
	}

	/**
	 * Makes the button visible and forgets any tag, such as a combination stored by
	 * CombinationResultListener.
	 */
	final void showAndClear() {
		this.setVisible(true);
		tag = null;
	}

	/**
	 * @return the buttonType
	 */
	final ButtonType getButtonType() {
		return buttonType;
	}

	final boolean isDismissing() {
		// A button without a type is treated as dismissing.
		return (buttonType==null) ? true : buttonType.isDismissing();
	}

	protected final Object getTag() {
		return tag;
	}

	/**
	 * @return the owner
	 */
	final GameSprite getOwner() {
		return owner;
	}
}
