/*
 * Ties a game's banner to AdBannerView. The final overrides send each hook the banner asks for (ad
 * unit key, ad type, title, subtitle, gender) to one of the game's abstract text or mode getters,
 * so a subclass can never replace the hooks themselves. The selection byte is fixed at
 * construction and read back through getSelection, and applySelection is left to the game.
 */
package com.galnotia.games.library.menu;

import android.app.Activity;

import com.galnotia.ads.view.AdBannerView;
import com.google.android.gms.ads.AdSize;

/**
 * Banner of a game: the ad view with its rate prompt, whose texts and gender the game gives under
 * its own names, and which keeps the index of the choice made on it.
 */
public abstract class MenuBase extends AdBannerView {

	private final byte selection;

	public MenuBase(final Activity activity, final AdSize adSize, final String adUnitId, final byte selection) {
		super(activity, adSize, adUnitId);
		this.selection = selection;
	}

	protected abstract String getCancelText();

	protected abstract String getMessageText();

	protected abstract String getConfirmText();

	protected abstract String getTitleText();

	/**
	 * @return The value given to the ad request as the gender.
	 */
	protected abstract int getTitleMode();

	/**
	 * Applies the choice made on the banner.
	 */
	public abstract void applySelection();

	public final byte getSelection() {
		return this.selection;
	}

	/**
	 * The ad unit key comes from getCancelText. The adUnitId given to the constructor goes only to
	 * the superclass.
	 */
	@Override
	protected final String getAdUnitKey() {
		return getCancelText();
	}

	@Override
	protected final String getAdType() {
		return getConfirmText();
	}

	@Override
	protected final String getAdTitle() {
		return getTitleText();
	}

	@Override
	protected final String getAdSubtitle() {
		return getMessageText();
	}

	@Override
	protected final int getGender() {
		return getTitleMode();
	}

}
