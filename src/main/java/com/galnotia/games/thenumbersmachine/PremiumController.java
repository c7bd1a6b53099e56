/*
 * Purchase manager built with every PremiumProduct value. A completed premium purchase triggers
 * calls on the main menu and achievements layers. Premium counts as unlocked either in the manager
 * version or once the product has been purchased.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.base.app.billing.InAppArticle;
import com.galnotia.base.app.billing.PurchaseManager;

final class PremiumController extends PurchaseManager {

	PremiumController(final TheNumbersMachine game) {
		super(game, PremiumProduct.values());
	}

	/**
	 * The key that the billing service's answers are checked with, put together from its hidden
	 * parts.
	 */
	@Override
	protected final String getPublicKey() {
		return CurrentYear.buildConfigKey(getActivity());
	}

	@Override
	protected final void onArticlePurchased(InAppArticle product) {
		final PremiumProduct type = (PremiumProduct) product;

		if (type.equals(PremiumProduct.PREMIUM_ACCESS)) {
			((MainMenuScene) ((TheNumbersMachine) getActivity()).sceneManager.addChild(LayerType.MAIN_LAYER))
				.showAdPrompt();
			((AchievementsScreen) ((TheNumbersMachine) getActivity()).sceneManager
				.addChild(LayerType.ACHIEVEMENTS_LAYER)).getItemsPerPage();
		}
	}

	/**
	 * isLocked and hasPremium both derive their answer from isUnlocked.
	 */
	final boolean isLocked() {
		return !isUnlocked();
	}

	final boolean isUnlocked() {
		return TheNumbersMachine.isManagerVersion()
			|| isPurchased(PremiumProduct.PREMIUM_ACCESS);
	}

	final boolean hasPremium() {
		return isUnlocked();
	}
}
