/*
 * Drives the game from launch to the main menu, then signs in through the menu's player entry. It
 * checks on screen what the Play Games Achievements, Leaderboards and quests calls give.
 * startAtTheMainMenu fills the start, game and menu fields that every test and helper reads, so
 * each test calls it first. Buttons are pressed through their own touch handler via
 * SharingTest.touch, and press(String) climbs from the entity that shows a text up to its
 * WidgetButton. closePopups clears the tutorial layer that sign-in, unlocks and first visits put
 * over the menu. Tests wait with start.run or start.until before reading the screen, because the
 * menu's changes take time.
 */
package com.galnotia.games.thenumbersmachine;

import static com.galnotia.games.thenumbersmachine.StartGame.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

	/** The main menu's photos of the champions, each opening its leaderboard. */
	private static final LevelBadge[] CHAMPION_BOARDS = { LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES,
			LevelBadge.MENU_PHOTO_WORLD_CHAMPION, LevelBadge.MENU_PHOTO_DAY_CHAMPION, LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION };

	/**
	 * Set by startAtTheMainMenu, null before it is called.
	 */
	private StartGame start;
	private TheNumbersMachine game;
	private MainMenuScene menu;

	private void startAtTheMainMenu() throws Exception {
		// the main menu opens with its welcome tutorial
		start = MainMenuTest.menu(new StartGame().launch());
		game = (TheNumbersMachine) start.game;
		// Right after menu(), the current child is the main menu.
		menu = (MainMenuScene) current();
	}

	private Object current() {
		// The layer on top of the game scene, such as a dialog, a tutorial page or a screen.
		return ((BaseScene) start.scene()).getCurrentChild();
	}

	/**
	 * Presses and releases a button through its own touch handler. The placeholder art of the menu
	 * overlaps at Robolectric's screen size, so a tap at a point could reach another item.
	 */
	private void press(final WidgetButton button) throws Exception {
		SharingTest.touch(start, button);
	}

	/** Presses the button that shows the text (its label or its tooltip). */
	private void press(final String text) throws Exception {
		org.andengine.c.c_2 entity = find(start.scene(), text);
		// Climbs from the found entity through its parents to a WidgetButton; a text with no
		// button above it leaves null, and the assert fails showing the screen.
		while (entity != null && !(entity instanceof WidgetButton)) {
			entity = entity.getParent();
		}
		assertNotNull("no button shows " + text + "\n" + start.screen(), entity);
		press((WidgetButton) entity);
	}

	private boolean shows(final String text) {
		return find(start.scene(), text) != null;
	}

	/** Turns the pages of the popups on the tutorial layer until it closes. */
	private void closePopups() throws Exception {
		// Stops after 40 steps or when the tutorial layer is no longer current.
		for (int step = 0; step < 40 && current() instanceof ButtonScene; step++) {
			if (shows("Next") || shows("x")) {
				// Next is preferred over x when a page shows both.
				final String button = shows("Next") ? "Next" : "x";
				press(button);
				// the page turns or closes before the next press
				for (int wait = 0; wait < 30 && shows(button) && current() instanceof ButtonScene; wait++) {
					start.run(0.1f);
				}
			} else {
				// a page with neither (the circle title's, which can come late) is left by Back
				start.back();
			}
			// Half a second between pages lets the next one appear.
			start.run(0.5f);
		}
	}

	private void signInFromThePlayerEntry() throws Exception {
		press(menu.getPlayerItem());
		// Four seconds cover the sign-in and the entry's movement.
		start.run(4);
	}

	@Test
	public void signingInFromThePlayerEntryShowsThePlayerAndTheDialogShowsTheProfileAndSignsOut() throws Exception {
		startAtTheMainMenu();
		final SignInPromptEntity entry = menu.getPlayerItem();
		// Signed out, the entry reads Player; signed in, it reads the player's name.
		assertEquals("Player", entry.label.l().toString());

		signInFromThePlayerEntry();
		assertTrue(game.isSignedIn());
		assertEquals("Local Player", entry.label.l().toString());
		// the entry slid out while signing in and is back in its place
		assertEquals(0f, entry.A(), 0f);

		// Pressing the entry again while signed in opens the profile dialog.
		press(entry);
		start.run(1);
		assertEquals("MenuActionHandler", current().getClass().getSimpleName());
		final org.andengine.c.c_2 dialog = (org.andengine.c.c_2) current();
		// The profile dialog shows the name in upper case.
		assertNotNull(start.screen(), find(dialog, "LOCAL PLAYER"));
		// the player's ranking on each champion board
		assertNotNull(start.screen(), find(dialog, "Weekly champion"));
		assertNotNull(start.screen(), find(dialog, "Circle champion"));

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
		for (final MachineAchievement achievement : Constants.achievements) {
			// Configures each achievement by its description and hidden flag, so the service holds
			// the same list as the game.
			Games.Achievements.configure(achievement.getDescription(game), GameUtils.isHidden(achievement));
		}
		start.run(2);
		// Unlocked before signing in; closePopups then clears its popup and any tutorial, so the
		// menu is current again.
		game.unlockAchievement(MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES);
		start.run(1);
		closePopups();
		start.until("MainMenuScene");
		signInFromThePlayerEntry();

		press(menu.findItemByType(LevelBadge.MENU_ACHIEVEMENTS));
		start.run(1);
		final AchievementsScreen screen = (AchievementsScreen) current();
		// One item per configured achievement.
		assertEquals(Constants.achievements.length, screen.getItemCount());
		// the completion counts the points of what the service holds unlocked for the player
		int points = 0;
		int unlocked = 0;
		for (final MachineAchievement achievement : Constants.achievements) {
			points += achievement.getPoints();
		}
		for (final com.google.android.gms.games.achievement.Achievement achievement : Games.Achievements
				.load(game.getGoogleApiClient(), false).await().getAchievements()) {
			if (achievement.getState() == com.google.android.gms.games.achievement.Achievement.STATE_UNLOCKED) {
				// Maps each unlocked service achievement back to the game's achievement by its ID
				// to add its points.
				unlocked += MachineAchievement.find(game, achievement.getAchievementId()).getPoints();
			}
		}
		assertTrue(unlocked >= MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES.getPoints());
		// Integer division truncates the percentage: for example, 30 of 200 points gives 15%.
		assertEquals(unlocked * 100 / points + "%", screen.getSubtitle());
		assertFalse("0%".equals(screen.getSubtitle()));
		assertNotNull(find(screen, screen.getSubtitle()));

		// an unlocked item shows its details
		HiddenAchievementItem item = null;
		for (final org.andengine.c.e.c sprite : screen.getPageSprites()) {
			// Keeps the first unlocked item on the first page.
			if (item == null && ((HiddenAchievementItem) sprite).isUnlocked()) {
				item = (HiddenAchievementItem) sprite;
			}
		}
		assertNotNull(item);
		press(item);
		start.run(1);
		assertEquals("ButtonScene", current().getClass().getSimpleName());
		assertNotNull(start.screen(), find((org.andengine.c.c_2) current(), ((MachineAchievement) item.getAchievement()).getTitle(game)));
		start.back();
		start.run(1);
		assertEquals(screen, current());

		// the hidden achievements come on a later page
		HiddenAchievementItem hidden = null;
		// Turns pages with the n button until a hidden item appears; each press must move the page
		// on by exactly one.
		while (hidden == null) {
			final int page = screen.getPage();
			press("n");
			start.run(2);
			assertEquals(page + 1, screen.getPage());
			for (final org.andengine.c.e.c sprite : screen.getPageSprites()) {
				if (hidden == null && ((HiddenAchievementItem) sprite).isHidden()) {
					hidden = (HiddenAchievementItem) sprite;
				}
			}
		}
		press(hidden);
		start.run(1);
		// A hidden item's dialog keeps its content secret.
		assertTrue(start.screen(), shows("It's a secret!"));
	}

	@Test
	public void aFirstPlaceUnlocksTheChampionAchievementsAndTheBoardsAndLeaderboardLayersListTheScore() throws Exception {
		startAtTheMainMenu();
		// a level of the challenge ends for a schoolkid: its score goes to the rankings that match,
		// as the game's score task sends it
		for (final ChallengeLeaderboard ranking : Constants.rankings) {
			if (ranking.matchesMode(PlayMode.THE_CHALLENGE) && ranking.matchesDifficulty(Difficulty.VERY_EASY)) {
				game.getAchievementManager().submitScore(ranking, 4321, "tag");
				// a lower score later does not replace the best
				game.getAchievementManager().submitScore(ranking, 1000, "tag");
			}
		}
		// Sends the queued scores now; the six seconds after it let them reach the service.
		game.getAchievementManager().submitImmediately();
		start.run(6);
		signInFromThePlayerEntry();

		assertTrue(game.getAchievementManager().isUnlocked(MachineAchievement.WORLD_CHAMPION_ALL_CATEGORIES));
		assertTrue(game.getAchievementManager().isUnlocked(MachineAchievement.WORLD_CHAMPION_SCHOOLKID));
		assertTrue(game.getAchievementManager().isUnlocked(MachineAchievement.WEEKLY_CHAMPION_SCHOOLKID));
		assertTrue(game.getGameData().hasWorldChampionAllCategories());
		// alone in the circle: first there is no champion title
		assertFalse(game.getAchievementManager().isUnlocked(MachineAchievement.CIRCLE_CHAMPION_SCHOOLKID));
		for (final LevelBadge board : CHAMPION_BOARDS) {
			final org.andengine.c.c_2 photo = (org.andengine.c.c_2) menu.findItemByType(board);
			// Each champion photo on the menu shows the player's name and the best score.
			assertNotNull(start.screen(), find(photo, "Local Player"));
			assertNotNull(start.screen(), find(photo, "4321"));
		}

		for (final LevelBadge board : CHAMPION_BOARDS) {
			// Clears any popup first, so the menu is on top before the press.
			closePopups();
			start.until("MainMenuScene");
			press(menu.findItemByType(board));
			start.run(2);
			// a tutorial page may come first: Back leaves it for the layer below
			for (int k = 0; k < 5 && current() instanceof ButtonScene; k++) {
				start.back();
				start.run(1);
			}
			assertEquals("LeaderboardScene", current().getClass().getSimpleName());
			final org.andengine.c.c_2 layer = (org.andengine.c.c_2) current();
			assertNotNull(start.screen(), find(layer, "Local Player"));
			assertNotNull(start.screen(), find(layer, "4321"));
			// Back returns to the menu before the next board is pressed.
			start.back();
			start.run(1);
		}
	}

	@Test
	public void anAchievementUnlockedInPlayShowsItsPopup() throws Exception {
		startAtTheMainMenu();
		start.run(2);
		// SCHOOL is still locked before the challenge starts.
		assertFalse(game.getAchievementManager().isUnlocked(MachineAchievement.SCHOOL));
		// a challenge started by a schoolkid unlocks the school medal
		press(menu.findItemByType(LevelBadge.MENU_CONTINUE_LEVEL));
		// the machine says it over the layer shown, which it does not leave
		final String popup = ChallengeRoundTest.unlockMessage(game, MachineAchievement.SCHOOL);
		// Polls for the unlock popup for up to three seconds, in tenths.
		for (int i = 0; i < 30 && !shows(popup); i++) {
			start.run(0.1f);
		}
		assertTrue(game.getAchievementManager().isUnlocked(MachineAchievement.SCHOOL));
		assertTrue(start.screen(), shows(popup));
		// The launch message must not be on screen; the popup shows over the current layer
		// instead.
		assertFalse(start.screen(), shows("Launching a challenge with the difficulty"));
	}

	@Test
	public void theWeeklyMissionBannerNeedsAConnectionAndShowsThatNoMissionIsAvailable() throws Exception {
		startAtTheMainMenu();
		// The game mode item switches to The Battle of Figures, whose panel holds the weekly
		// banner.
		press(menu.findItemByType(LevelBadge.MENU_GAME_MODE));
		start.run(2);
		final QuestBanner banner = (QuestBanner) menu.findItemByType(LevelBadge.MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA);
		assertTrue(banner.S());

		press(banner);
		start.run(1);
		// Signed out, the banner asks the player to log in.
		assertTrue(start.screen(), shows("Please login to use this feature."));
		closePopups();
		start.until("MainMenuScene");

		signInFromThePlayerEntry();
		press(banner);
		start.run(1);
		// Signed in, the service has no quests, so the banner says that none is available.
		assertTrue(start.screen(), shows("There are no missions available at the moment."));
	}

	@Test
	public void signedOutTheAchievementsAndTheChampionBoardsAskToSignIn() throws Exception {
		startAtTheMainMenu();
		start.run(2);
		// Signed out, the achievements item opens a page on the tutorial layer asking to sign in,
		// instead of the achievements screen.
		press(menu.findItemByType(LevelBadge.MENU_ACHIEVEMENTS));
		start.run(1);
		assertEquals("ButtonScene", current().getClass().getSimpleName());
		assertTrue(start.screen(), shows("Please sign in to view achievements."));
		start.back();
		start.run(1);

		for (final LevelBadge board : CHAMPION_BOARDS) {
			// until makes sure the menu is current again after each Back.
			start.until("MainMenuScene");
			press(menu.findItemByType(board));
			start.run(1);
			assertEquals("ButtonScene", current().getClass().getSimpleName());
			assertTrue(start.screen(), shows("Please sign in to view leaderboards."));
			start.back();
			start.run(1);
		}
	}
}
