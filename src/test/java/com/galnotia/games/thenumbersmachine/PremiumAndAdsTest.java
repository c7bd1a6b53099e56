/*
 * Drives the game from a fresh main menu and checks what the premium offers and the ads do while
 * nothing is bought. Each test taps through SharingTest.tapItem and tapButton and moves the game
 * on with start.run. It then reads the game's tracker hits, the "BillingHelper" log tag, the
 * achievement manager and the settings manager. Every path to a purchase ends the same way: a
 * billing log that begins with the not-launched message, settings still locked, ads still on. The
 * last two tests check where the banner sits in the activity's content view, and how interstitial
 * requests are counted when no ad has loaded.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnotia.ads.core.BillingEvents;
import com.galnotia.ads.view.AdBannerView;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.scene.BaseScene;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Premium and ads: the remove-ads offer, the features that lead to the premium page, the banner
 * and the interstitial. The billing stand-in answers that nothing was bought; no test buys.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsTest {

	@Test
	public void theRemoveAdsEntryOpensItsPageAndTheCancelledPurchaseKeepsTheAds() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// The entry must be on offer before the tap, so the same check after the cancelled
		// purchase shows that nothing changed.
		assertTrue(game.canRemoveAds());

		// The taps run in a fixed order: the menu entry opens RemoveAdsTutorial, NEXT turns its
		// page, and the MenuButton asks for the purchase. The run(1) after each tap lets the new
		// page come up before the next button is looked for.
		SharingTest.tapItem(start, LevelBadge.MENU_STOP_AD);
		assertTrue(SharingTest.tutorial(start) instanceof RemoveAdsTutorial);
		SharingTest.tapButton(start, b -> b instanceof NavButton && ((NavButton) b).getButtonType() == ButtonType.NEXT_BUTTON);
		start.run(1);
		SharingTest.tapButton(start, b -> b instanceof MenuButton);
		start.run(1);

		// the purchase was asked of the store, which answered that the user cancelled it
		assertTrue(game.getTracker().getHits().toString(), game.getTracker().getHits().toString()
				.contains("&ec=" + BillingEvents.CATEGORY_BILLING));
		// The hit also has to carry the remove-advertising source string, which ties the billing
		// event to this entry and not to some other premium path.
		assertTrue(game.getTracker().getHits().toString().contains(game.getString(R.string.constants_google_analytics_source_remove_advertising)));
		assertTrue(ShadowLog.getLogsForTag("BillingHelper").stream().anyMatch(log -> log.msg.startsWith("Achat non lancé")));
		// PROSPECTUS is unlocked just by going through the offer, even though the purchase was
		// never made.
		assertTrue(game.getAchievementManager().get(MachineAchievement.PROSPECTUS).isUnlocked());

		// After the cancelled purchase the settings stay locked, ads stay enabled, and the entry
		// is still on the main menu.
		assertFalse(game.getSettingsManager().isUnlocked());
		assertTrue(game.getSettingsManager().isAdsEnabled());
		assertTrue(game.canRemoveAds());
		assertNotNull(MainMenuTest.mainMenu(start).findItemByType(LevelBadge.MENU_STOP_AD));
	}

	@Test
	public void theCustomBattleFormulaLeadsToThePremiumPageWhileNotBought() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		// This entry opens PremiumFeaturePage straight away, with no purchase step.
		SharingTest.tapItem(start, LevelBadge.MENU_MODIFY_FORMULA);

		assertTrue(start.screen(), SharingTest.tutorial(start) instanceof PremiumFeaturePage);
		start.run(1);
		// start.screen() is passed as the failure message, so a failing assert prints what was on
		// screen.
		assertTrue(start.screen(), start.screen().contains(game.getString(R.string.label_i_m_sorry)));
		assertFalse(game.getSettingsManager().isUnlocked());
	}

	@Test
	public void theHiddenAchievementOfferLeadsToThePremiumPageWhileNotBought() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// the game's achievements, as configured on the service
		for (final MachineAchievement achievement : Constants.achievements) {
			// Each achievement is registered with its description and with the hidden flag from
			// GameUtils.isHidden. The achievements screen needs this to have hidden items to show.
			Games.Achievements.configure(achievement.getDescription(game), GameUtils.isHidden(achievement));
		}
		// Signing in comes first. Without a connection the achievements entry shows an error page
		// instead of the screen (see SettingsTest.anErrorPageShowsEveryTime).
		SharingTest.signIn(start);
		SharingTest.tapItem(start, LevelBadge.MENU_ACHIEVEMENTS);
		start.until("AchievementsScreen");
		start.run(1);
		final AchievementsScreen screen = (AchievementsScreen) ((BaseScene) start.scene()).getCurrentChild();
		// Pages forward until a page holds a hidden item with an achievement, at most 20 times. If
		// none turns up, the tapButton below fails with "no such button".
		for (int page = 0; page < 20 && !hasHidden(screen); page++) {
			SharingTest.tapButton(start, b -> b.getSpec() == NavigationBarButton.NAVIGATION_BAR_NEXT);
			start.run(2);
		}

		// Uses the same test as hasHidden, so it taps an item the page loop found.
		SharingTest.tapButton(start, b -> b instanceof HiddenAchievementItem && ((HiddenAchievementItem) b).isHidden()
				&& ((HiddenAchievementItem) b).getAchievement() != null);
		assertTrue(start.screen(), SharingTest.tutorial(start) instanceof HiddenAchievementPage);
		start.run(1);
		SharingTest.tapButton(start, b -> b instanceof NavButton && ((NavButton) b).getButtonType() == ButtonType.NEXT_BUTTON);
		start.run(1);
		SharingTest.tapButton(start, b -> b instanceof MenuButton);
		start.run(1);

		// KEYHOLE is unlocked by reaching the purchase through the hidden-achievement offer,
		// though nothing was bought.
		assertTrue(game.getAchievementManager().get(MachineAchievement.KEYHOLE).isUnlocked());
		assertTrue(game.getTracker().getHits().toString(), game.getTracker().getHits().toString()
				.contains(game.getString(R.string.constants_google_analytics_source_hidden_achievement)));
		assertTrue(ShadowLog.getLogsForTag("BillingHelper").stream().anyMatch(log -> log.msg.startsWith("Achat non lancé")));
		assertFalse(game.getSettingsManager().isUnlocked());
	}

	/**
	 * Casts every page sprite to HiddenAchievementItem, so it assumes a page holds only such
	 * items. Any other sprite type would throw a ClassCastException.
	 */
	private static boolean hasHidden(final AchievementsScreen screen) {
		for (final org.andengine.c.e.c item : screen.getPageSprites()) {
			if (((HiddenAchievementItem) item).isHidden() && ((HiddenAchievementItem) item).getAchievement() != null) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void thePremiumRestartOfAWonLevelLeadsToThePremiumPageWhileNotBought() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// The result screen of the won first level is what offers PREMIUM_RESTART_BUTTON.
		ChallengeRoundTest.winFirstLevel(start);
		start.run(1);

		SharingTest.tapButton(start, b -> b instanceof NavButton && ((NavButton) b).getButtonType() == ButtonType.PREMIUM_RESTART_BUTTON);
		assertTrue(start.screen(), SharingTest.tutorial(start) instanceof PremiumFeaturePage);
		assertFalse(game.getSettingsManager().isEnabled());
	}

	@Test
	public void theBannerSitsAboveTheGameAndShowsTheRateUsPromptWhileNoAdLoaded() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		final AdBannerView banner = game.getAdView();
		assertTrue(banner instanceof MachineMenu);
		final ViewGroup content = game.findViewById(android.R.id.content);
		assertSame(content, banner.getParent());
		// The banner is the content view's last child, so it is drawn over the game's view. TOP
		// gravity pins it to the top edge.
		assertSame(banner, content.getChildAt(content.getChildCount() - 1));
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// Compared by simple class name: the last child the banner holds must be a RateUsView.
		assertEquals("RateUsView", banner.getChildAt(banner.getChildCount() - 1).getClass().getSimpleName());
	}

	@Test
	public void everyFifthRequestAsksForTheInterstitialWhichHasNoneToShow() throws Exception {
		final StartGame start = SharingTest.mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		// Only every fifth call returns true: calls one to four give false, the fifth gives true,
		// and the sixth gives false again.
		for (int i = 0; i < 4; i++) {
			assertFalse(game.shouldShowAd(1));
		}
		assertTrue(game.shouldShowAd(1));
		assertFalse(game.shouldShowAd(1));

		// no interstitial has loaded: a request shows none and is not counted
		final Object counter = game.getGameData().getValue(GameSetting.INTERSTITIAL_ADS_COUNTER);
		// run(0.1f) gives the request time to act before the loaded state and the counter are
		// read.
		game.showInterstitial(2);
		start.run(0.1f);
		assertFalse(game.getInterstitialAd().isLoaded());
		// The stored counter is still the value read before the request.
		assertEquals(counter, game.getGameData().getValue(GameSetting.INTERSTITIAL_ADS_COUNTER));
	}
}
