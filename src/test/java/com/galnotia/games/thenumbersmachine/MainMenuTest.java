/*
 * Drives the real activity from launch through StartGame and checks the main menu by what is found
 * on screen: labels, dialog types and the current scene's class name. menu() launches with the
 * introduction off and closes the welcome tutorial with Back, so most tests start on
 * MainMenuScene; the two that test the first run and the tutorial launch without it. press sends
 * key events through the activity's dispatchKeyEvent, as a device would. shown, shownOnScreen and
 * onScreen separate text that is merely visible from text that lies inside the display, which
 * matters for panels that move in and out. mainMenu and menu(StartGame) are also used by the other
 * test classes.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.galnotia.games.thenumbersmachine.ChallengeRoundTest.current;
import static com.galnotia.games.thenumbersmachine.ChallengeRoundTest.dialog;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu's jobs, from the game's start: what it shows, the game mode and the difficulty it
 * sets, quitting, Back, and the introduction of a first run.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void theMenuShowsItsPipesGameModeChainDifficultyValveChampionBoardsAndTheModesBoards() throws Exception {
		// start.screen() is passed as each assert's message, so a failure shows what was on
		// screen.
		final StartGame start = menu();
		final String screen = start.screen();
		final MainMenuScene menu = mainMenu(start);

		// the menu's own panels
		assertEquals(screen, 2, java.util.stream.IntStream.range(0, menu.af()).filter(i -> menu.j(i) instanceof PanelEntity && menu.j(i).S()).count());
		assertTrue(screen, shown(start, "THE CHALLENGE"));
		assertTrue(screen, shown(start, "Schoolkid"));
		assertTrue(screen, shown(start, "WORLD CHAMPION") && shown(start, "WEEKLY CHAMPION") && shown(start, "CIRCLE CHAMPION"));
		assertTrue(screen, shown(start, "Continue"));
		// The quit, configuration and sound items must lie inside the display, not merely be
		// visible.
		for (final org.andengine.c.c_2 item : new org.andengine.c.c_2[] { menu.findItemByType(LevelBadge.MENU_QUIT),
				menu.findItemByType(LevelBadge.MENU_CONFIGURATION), menu.findItemByType(LevelBadge.MENU_SET_SOUND) }) {
			assertTrue(screen, onScreen(start, (org.andengine.c.e.c) item));
		}
	}

	@Test
	public void tappingTheGameModeSwitchesBetweenTheChallengeAndTheBattleOfFiguresAndTheMenuFollows() throws Exception {
		final StartGame start = menu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		assertTrue(start.screen(), shown(start, "Continue"));
		assertFalse(start.screen(), shown(start, "Local battle"));

		// Tapping the plate's label switches the mode.
		start.tapOn("THE CHALLENGE");
		// the plate shows the new mode once the chain has pulled it down
		start.run(1);
		// Both the saved setting and the scene manager's game state must follow the tap.
		assertEquals(start.screen(), PlayMode.THE_BATTLE_OF_FIGURES, game.getGameData().getChallenge());
		assertEquals(PlayMode.THE_BATTLE_OF_FIGURES, game.sceneManager.getGameState().getPlayMode());
		// The battle items must lie on screen, not only be visible, since their panel moves into
		// place.
		assertTrue(start.screen(), shown(start, "THE BATTLE OF FIGURES") && shownOnScreen(start, "Local battle") && shownOnScreen(start, "Quick battle"));
		// Continue belongs only to the challenge.
		assertFalse(start.screen(), shown(start, "Continue"));

		start.tapOn("THE BATTLE OF FIGURES");
		start.run(1);
		assertEquals(start.screen(), PlayMode.THE_CHALLENGE, game.getGameData().getChallenge());
		assertTrue(start.screen(), shown(start, "THE CHALLENGE") && shownOnScreen(start, "Continue"));
		assertFalse(start.screen(), shown(start, "Local battle"));

		// the battle panel comes back in its place each time
		start.tapOn("THE CHALLENGE");
		start.run(1);
		assertTrue(start.screen(), shownOnScreen(start, "Local battle"));
	}

	@Test
	public void tappingTheDifficultyValveCyclesTheFiveGradesKeepsTheSettingAndTheBoardsFollow() throws Exception {
		final StartGame start = menu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// The taps start from Schoolkid, so the fifth tap wraps back to it.
		final String[] grades = { "Student", "Graduate", "Professor", "Genius", "Schoolkid" };
		String shown = "Schoolkid";
		for (final String grade : grades) {
			// Taps the label currently shown, which changes after each tap.
			start.tapOn(shown);
			assertTrue(start.screen(), shown(start, grade));
			// The label of the saved difficulty must match the one shown, so each tap is kept in
			// GameProgress.
			assertEquals(grade, game.getString(game.getGameData().getDifficulty().labelResId));
			// the champion boards follow the grade
			assertTrue(start.screen(), shown(start, grade.toUpperCase(java.util.Locale.ROOT)));
			shown = grade;
		}
	}

	@Test
	public void quitAsksForConfirmationThenFinishesTheActivity() throws Exception {
		final StartGame start = menu();
		final MainMenuScene menu = mainMenu(start);

		SettingsTest.tap(start, menu.findItemByType(LevelBadge.MENU_QUIT));
		// A fifth of a second lets the dialog open.
		start.run(0.2f);
		assertEquals(start.screen(), "MenuActionHandler", current(start));
		assertEquals(DialogType.CONFIRMATION_QUIT_GAME, dialog(start));
		// The activity must not finish until the dialog is confirmed.
		assertFalse(start.game.isFinishing());

		start.tapOn("OK");
		assertTrue(start.screen(), start.game.isFinishing());
	}

	@Test
	public void backOnTheMainLayerAsksToQuitAndBackElsewhereReturnsToTheMainLayer() throws Exception {
		final StartGame start = menu();
		final MainMenuScene menu = mainMenu(start);

		SettingsTest.tap(start, menu.findItemByType(LevelBadge.MENU_CONFIGURATION));
		assertEquals(start.screen(), "ConfigurationScene", current(start));
		// Back on another layer returns to the main layer without a dialog.
		start.back();
		assertEquals(start.screen(), "MainMenuScene", current(start));

		start.back();
		assertEquals(start.screen(), "MenuActionHandler", current(start));
		assertEquals(DialogType.CONFIRMATION_QUIT_GAME, dialog(start));
		// Back on the quit dialog closes it, as Cancel does, and leaves the game running.
		start.back();
		assertEquals(start.screen(), "MainMenuScene", current(start));
		assertFalse(start.game.isFinishing());
	}

	@Test
	public void theDpadMovesTheSelectionBetweenTheMenuItemsAndEnterTriggersTheSelectedOne() throws Exception {
		final StartGame start = menu();

		// from the difficulty dial down to the sound valve, then left to the rating valve
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_DPAD_DOWN));
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(start.screen(), "MainMenuScene", current(start));

		// ENTER triggers the rating valve, and its dialog shows that it was the one selected.
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_ENTER));
		start.until("MenuActionHandler");
		assertEquals(DialogType.CONFIRMATION_RATING_GAME, dialog(start));
	}

	@Test
	public void enterPressesTheTutorialsNextButtonAndTheDialogsPrimaryButtonAndTheDpadMovesToTheOthers() throws Exception {
		final StartGame start = new StartGame().launch();
		((TheNumbersMachine) start.game).getGameData().setShowIntroduction(false);
		start.until("ButtonScene");

		// the welcome tutorial: ENTER goes through its pages and closes it
		for (int page = 0; page < 10 && "ButtonScene".equals(current(start)); page++) {
			assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_ENTER));
			start.run(0.5f);
		}
		assertEquals(start.screen(), "MainMenuScene", current(start));

		// the quit dialog: ENTER on its primary button, Cancel, closes it; Right then ENTER is OK
		start.back();
		assertEquals(start.screen(), "MenuActionHandler", current(start));
		// ENTER presses the primary button, Cancel, so the game goes on.
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_ENTER));
		start.until("MainMenuScene");
		assertFalse(start.game.isFinishing());
		start.back();
		// Right moves the selection to OK.
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertTrue(start.screen(), press(start, KeyEvent.KEYCODE_ENTER));
		assertTrue(start.screen(), start.game.isFinishing());
	}

	@Test
	public void onAFirstRunTheIntroductionPlaysOnceThenHandsOverToTheMainMenuAndSwitchesItselfOff() throws Exception {
		final StartGame start = new StartGame().launch();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// A new game starts with the introduction switched on.
		assertTrue(game.getGameData().isShowIntroduction());

		start.until("IntroScene");
		start.run(1);
		final String caption = game.getString(R.string.introduction_in_paris_the_Exposition_Universelle_of_1889_has_opened_its_doors);
		// The caption must appear exactly once in the scene tree.
		assertEquals(start.screen(), 1, StartGame.all(start.scene(), org.andengine.c.g.b_2.class, new java.util.ArrayList<>()).stream().filter(text -> caption.contentEquals(text.l())).count());

		// the menu, under the welcome tutorial that it shows on its first display
		start.until("ButtonScene");
		// Under the tutorial, the main menu waits as the scene's pending child.
		assertEquals(start.screen(), "MainMenuScene", ((GameResources) start.scene()).getPendingChild().getClass().getSimpleName());
		// The flag is off once the introduction has been shown, so it plays only once.
		assertFalse(game.getGameData().isShowIntroduction());
	}

	/**
	 * Starts the game with the introduction switched off, as the settings screen does, and waits
	 * for the main menu; the welcome tutorial that it shows on its first display is closed.
	 */
	private static StartGame menu() throws Exception {
		final StartGame start = new StartGame().launch();
		((TheNumbersMachine) start.game).getGameData().setShowIntroduction(false);
		return menu(start);
	}

	/** Waits for the main menu and closes the welcome tutorial shown over it by Back. */
	static StartGame menu(final StartGame start) throws Exception {
		// Back closes the tutorial, and until waits for the main menu to become current.
		start.until("ButtonScene");
		start.back();
		start.until("MainMenuScene");
		return start;
	}

	/**
	 * Presses a key through the activity, as the device sends it, then lets a frame pass; true when
	 * the game took the key.
	 */
	private static boolean press(final StartGame start, final int key) throws InterruptedException {
		// Only the down event's result is returned; the up event completes the key press.
		final boolean handled = start.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		start.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		// A short run lets the game react within a frame.
		start.run(0.05f);
		return handled;
	}

	/** The main menu layer, shown or not. */
	static MainMenuScene mainMenu(final StartGame start) {
		// addChild with the layer type returns the main menu layer, which need not be the current
		// child.
		return (MainMenuScene) ((GameResources) start.scene()).addChild(LayerType.MAIN_LAYER);
	}

	/**
	 * True when an entity shows the text and it and all its parents are visible.
	 */
	private static boolean shown(final StartGame start, final String text) {
		return StartGame.find(start.scene(), text) != null;
	}

	/**
	 * True when an entity shows the text, it and its parents are visible, and it lies on the screen.
	 */
	private static boolean shownOnScreen(final StartGame start, final String text) {
		final org.andengine.c.c_2 entity = StartGame.find(start.scene(), text);
		// A null entity gives false before onScreen is called.
		return entity != null && onScreen(start, (org.andengine.c.e.c) entity);
	}

	/**
	 * True when the entity lies within the screen (the camera covers the display).
	 */
	private static boolean onScreen(final StartGame start, final org.andengine.c.e.c entity) {
		final float[] from = entity.f(0, 0);
		final float[] to = entity.f(entity.m_(), entity.n_());
		// One unit of slack is allowed on each side of the screen.
		return from[0] >= -1 && from[1] >= -1 && to[0] <= start.game.B().c() + 1 && to[1] <= start.game.B().e() + 1;
	}
}
