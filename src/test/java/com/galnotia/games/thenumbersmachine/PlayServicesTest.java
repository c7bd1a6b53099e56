package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in, the player's profile, achievements, leaderboards and the weekly mission, through the
 * Play services stand-in, from the game's start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

	private StartGame start;
	private TheNumbersMachine game;
	private MainMenuScene menu;

	private void startAtTheMainMenu() throws Exception {
		start = new StartGame().launch();
		game = (TheNumbersMachine) start.game;
		start.until("MainMenuScene");
		menu = (MainMenuScene) current();
	}

	private Object current() {
		return ((BaseScene) start.scene()).getCurrentChild();
	}

	/**
	 * Presses and releases a button through its own touch handler. The placeholder art of the menu
	 * overlaps at Robolectric's screen size, so a tap at a point could reach another item.
	 */
	private void press(final org.andengine.c.c_2 button) throws Exception {
		final org.andengine.c.e.c shape = (org.andengine.c.e.c) button;
		final float[] xy = shape.f(shape.m_() / 2, shape.n_() / 2);
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final float[] local = shape.toLocal(xy[0], xy[1]);
			((org.andengine.c.d.d) shape).a(new org.andengine.input.a.a_2(action, xy[0], xy[1]), local[0], local[1]);
			start.run(0.02f);
		}
	}

	/** Presses the button that shows the text (its label or its tooltip). */
	private void press(final String text) throws Exception {
		org.andengine.c.c_2 entity = find(start.scene(), text);
		while (entity != null && !(entity instanceof WidgetButton)) {
			entity = entity.getParent();
		}
		assertNotNull("no button shows " + text + "\n" + start.screen(), entity);
		press(entity);
	}

	private static org.andengine.c.c_2 find(final org.andengine.c.c_2 entity, final String text) {
		if (entity instanceof org.andengine.c.g.b_2 && text.contentEquals(((org.andengine.c.g.b_2) entity).l())) {
			return entity;
		}
		for (int i = entity.af(); --i >= 0;) {
			final org.andengine.c.c_2 found = entity.j(i).S() ? find(entity.j(i), text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private boolean shows(final String text) {
		return find(start.scene(), text) != null;
	}

	/** Turns the pages of the popups on the tutorial layer until it closes. */
	private void closePopups() throws Exception {
		for (int step = 0; step < 40 && current() instanceof ButtonScene; step++) {
			if (shows("Next") || shows("x")) {
				final String button = shows("Next") ? "Next" : "x";
				press(button);
				// the page turns or closes before the next press
				for (int wait = 0; wait < 30 && shows(button) && current() instanceof ButtonScene; wait++) {
					start.run(0.1f);
				}
			}
			start.run(0.5f);
		}
	}

	private void signInFromThePlayerEntry() throws Exception {
		press(menu.getPlayerItem());
		start.run(4);
	}

	@Test
	public void signingInFromThePlayerEntryShowsThePlayerAndTheDialogShowsTheProfileAndSignsOut() throws Exception {
		startAtTheMainMenu();
		final SignInPromptEntity entry = menu.getPlayerItem();
		assertEquals("Player", entry.label.l().toString());

		signInFromThePlayerEntry();
		assertTrue(game.isSignedIn());
		assertEquals("Local Player", entry.label.l().toString());
		// the entry slid out while signing in and is back in its place
		assertEquals(0f, entry.A(), 0f);

		press(entry);
		start.run(1);
		assertEquals("MenuActionHandler", current().getClass().getSimpleName());
		assertTrue(start.screen(), shows("LOCAL PLAYER"));
		assertTrue(start.screen(), shows("No ranking"));

		press("Signing out");
		start.run(5);
		assertFalse(game.isSignedIn());
		assertEquals("Player", entry.label.l().toString());
		assertEquals(0f, entry.A(), 0f);
	}

	@Test
	public void theAchievementsScreenListsTheServiceAchievementsWithTheCompletionAnItemsDetailsAndTheHiddenPage() throws Exception {
		startAtTheMainMenu();
		// the achievements of the game, as configured on the service
		for (final Achievement2 achievement : Constants.achievements) {
			Games.Achievements.configure(achievement.getDescription(game), GameUtils.isHidden(achievement));
		}
		start.run(2);
		game.unlockAchievement(Achievement2.WORLD_CHAMPION_ALL_CATEGORIES);
		start.run(1);
		closePopups();
		start.until("MainMenuScene");
		signInFromThePlayerEntry();

		press(menu.findItemByType(LevelBadge.MENU_ACHIEVEMENTS));
		start.run(1);
		final AchievementsScreen screen = (AchievementsScreen) current();
		assertEquals(Constants.achievements.length, screen.getItemCount());
		int points = 0;
		for (final Achievement2 achievement : Constants.achievements) {
			points += achievement.getPoints();
		}
		assertEquals(Achievement2.WORLD_CHAMPION_ALL_CATEGORIES.getPoints() * 100 / points + "%", screen.getSubtitle());
		assertFalse("0%".equals(screen.getSubtitle()));
		assertTrue(shows(screen.getSubtitle()));

		final HiddenAchievementItem first = (HiddenAchievementItem) screen.getPageSprites()[0];
		assertEquals(Achievement2.WORLD_CHAMPION_ALL_CATEGORIES, first.getAchievement());
		assertTrue(first.isUnlocked());
		press(first);
		start.run(1);
		assertTrue(start.screen(), shows("World champion"));
		start.back();
		start.run(1);
		assertEquals(screen, current());

		// the hidden achievements come on a later page
		HiddenAchievementItem hidden = null;
		while (hidden == null) {
			final int page = screen.getPage();
			press("n");
			start.run(2);
			assertEquals(page + 1, screen.getPage());
			for (final org.andengine.c.e.c item : screen.getPageSprites()) {
				if (hidden == null && ((HiddenAchievementItem) item).isHidden()) {
					hidden = (HiddenAchievementItem) item;
				}
			}
		}
		press(hidden);
		start.run(1);
		assertTrue(start.screen(), shows("It's a secret!"));
	}

	@Test
	public void aFirstPlaceOnTheChampionBoardsShowsThePlayerAndTheScoreAndUnlocksTheChampionAchievements() throws Exception {
		startAtTheMainMenu();
		// a level of the challenge ends for a schoolkid: its score goes to the rankings that match,
		// as the game's score task sends it
		for (final ChallengeLeaderboard ranking : Constants.rankings) {
			if (ranking.matchesMode(GameMode2.THE_CHALLENGE) && ranking.matchesDifficulty(Difficulty.VERY_EASY)) {
				game.getAchievementManager().submitScore(ranking, 4321, "tag");
			}
		}
		game.getAchievementManager().submitImmediately();
		start.run(6);
		signInFromThePlayerEntry();

		assertTrue(game.getAchievementManager().isUnlocked(Achievement2.WORLD_CHAMPION_ALL_CATEGORIES));
		assertTrue(game.getAchievementManager().isUnlocked(Achievement2.WORLD_CHAMPION_SCHOOLKID));
		assertTrue(game.getAchievementManager().isUnlocked(Achievement2.WEEKLY_CHAMPION_SCHOOLKID));
		assertTrue(game.getGameData().hasWorldChampionAllCategories());
		for (final LevelBadge board : new LevelBadge[] { LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES,
				LevelBadge.MENU_PHOTO_WORLD_CHAMPION, LevelBadge.MENU_PHOTO_DAY_CHAMPION, LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION }) {
			final org.andengine.c.c_2 photo = (org.andengine.c.c_2) menu.findItemByType(board);
			assertNotNull(start.screen(), find(photo, "Local Player"));
			assertNotNull(start.screen(), find(photo, "4321"));
		}
	}

	@Test
	public void theWeeklyMissionBannerNeedsAConnectionAndShowsThatNoMissionIsAvailable() throws Exception {
		startAtTheMainMenu();
		press(menu.findItemByType(LevelBadge.MENU_GAME_MODE));
		start.run(2);
		final QuestBanner banner = (QuestBanner) menu.findItemByType(LevelBadge.MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA);
		assertTrue(banner.S());

		press(banner);
		start.run(1);
		assertTrue(start.screen(), shows("Please login to use this feature."));
		closePopups();
		start.until("MainMenuScene");

		signInFromThePlayerEntry();
		press(banner);
		start.run(1);
		assertTrue(start.screen(), shows("There are no missions available at the moment."));
	}
}
