/*
 * Checks the settings screen, the tutorial pages, the music and sound toggles, and the settings
 * bar from a fresh game. toMenu starts the game with the introduction off and reads the five
 * welcome pages; toSettings then opens the settings screen. Taps go through tap, which sends a
 * scene touch to a point inside the entity that no later-registered touch area also covers.
 * Results are read from GameProgress, from shared preferences, and from private music and sound
 * fields reached by reflection. welcome, settings, home, valve, layer and tap are package-visible
 * and shared by other test classes. layer assumes the scene's current child is a MenuSceneBase.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnotia.games.library.calibration.Calibration;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.scene.MusicSoundScene;
import com.galnotia.games.library.widget.WidgetButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen, the tutorial and help pages, the music and sound toggles and the quest-file
 * tool, each from the game's start and through its own taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theSettingsScreenShowsOneValvePerVisibleSetting() throws Exception {
		final StartGame start = toSettings();

		final List<String> labels = new ArrayList<>();
		// Gathers the titles of the PipeSetting items in item order. Each title comes from the
		// GameSetting that getSpec().getSound() returns.
		for (final WidgetButton item : layer(start).getItems()) {
			if (item.getSpec() instanceof PipeSetting) {
				labels.add(start.game.getString(((GameSetting) item.getSpec().getSound()).getTitleResId()));
			}
		}
		// List equality checks both the set of valves and their order on screen.
		assertEquals(start.screen(), List.of("Tutorial", "Set music", "Set sound", "Vibration", "Vibration intensity", "Show introduction"), labels);
	}

	@Test
	public void aTurnedValveIsKeptInTheProgress() throws Exception {
		final StartGame start = toSettings();
		final GameProgress progress = ((TheNumbersMachine) start.game).getGameData();
		final Object before = progress.getValue(GameSetting.SOUND_VOLUME);

		tap(start, valve(start, GameSetting.SOUND_VOLUME));
		home(start);

		final Object after = progress.getValue(GameSetting.SOUND_VOLUME);
		assertNotEquals(before, after);
		// Reads the float stored under "sv". The -1 default could only match if nothing were
		// stored and the value itself were -1.
		assertEquals(after, start.game.getSharedPreferences(start.game.getPackageName(), Activity.MODE_PRIVATE).getFloat("sv", -1f));
	}

	@Test
	public void turningTheTutorialsBackOnReArmsThem() throws Exception {
		final StartGame start = toSettings();
		final GameProgress progress = ((TheNumbersMachine) start.game).getGameData();
		// Read as a string: turning the tutorials off keeps it, and turning them back on empties
		// it. The empty value is what brings the welcome pages back.
		assertEquals("5", progress.getValue(GameSetting.TUTORIALS_READED));

		tap(start, valve(start, GameSetting.TUTORIAL_ENABLED));
		assertFalse(progress.isTutorialEnabled());
		assertEquals("5", progress.getValue(GameSetting.TUTORIALS_READED));

		tap(start, valve(start, GameSetting.TUTORIAL_ENABLED));
		assertTrue(progress.isTutorialEnabled());
		assertEquals("", progress.getValue(GameSetting.TUTORIALS_READED));

		// back on the main menu, the welcome pages come again
		tap(start, layer(start).findItemByType(NavigationBarButton.NAVIGATION_BAR_HOME));
		assertEquals(WelcomeTutorial.class, SharingTest.tutorial(start).getClass());
	}

	@Test
	public void aTutorialShowsPageByPageOnceUnlessReArmed() throws Exception {
		final StartGame start = toMenu();
		// the settings screen and back: the welcome pages, read, do not come again
		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		home(start);
		start.run(2);
		assertEquals(start.screen(), "MainMenuScene", layer(start).getClass().getSimpleName());
	}

	/**
	 * The machine's timer runs out on the first level with no ball left to drop: the malus page
	 * shows, page by page to its close button, back to the level, and is kept as read.
	 */
	@Test
	public void theMalusPageShowsOnceWhenTheMachinesTimerFirstRunsOut() throws Exception {
		final StartGame start = toMenu();
		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_CONTINUE_LEVEL));
		start.until("ButtonScene");
		// the pages shown before it (the grade's medal) are closed
		while (!(((ButtonScene) layer(start)).getSelection() instanceof MalusIndicatorPage)) {
			tap(start, layer(start).getItems()[0]);
			start.run(1);
			start.until("ButtonScene");
		}

		// The count starts at 1 for the malus page already showing, and each NEXT tap adds one.
		// Six pages means five NEXT taps before the close button.
		int pages = 1;
		while (((NavButton) layer(start).getItems()[0]).getButtonType() == ButtonType.NEXT_BUTTON) {
			tap(start, layer(start).getItems()[0]);
			start.run(0.5f);
			pages++;
		}
		assertEquals(6, pages);
		// The first item is no longer NEXT, so this tap closes the pages and goes back to the
		// level.
		tap(start, layer(start).getItems()[0]);
		start.until("SoloGameLayer");
		// Once closed, the page is recorded as read with index 3 and the page's own show policy.
		// That record is what stops it from showing again.
		assertTrue(((TheNumbersMachine) start.game).getGameData().isTutorialRead(3, MalusIndicatorPage.showPolicy));
	}

	@Test
	public void anErrorPageShowsEveryTime() throws Exception {
		final StartGame start = toMenu();
		// Opens the achievements entry twice with no connection. The same error page both times
		// shows that an error is never recorded as read.
		for (int i = 0; i < 2; i++) {
			tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_ACHIEVEMENTS));
			assertEquals(ErrorMessage.NO_CONNECTION_NO_ACHIEVEMENTS, SharingTest.tutorial(start));
			tap(start, layer(start).getItems()[0]);
			start.until("MainMenuScene");
		}
	}

	@Test
	public void theMusicValveOfTheMainMenuStopsAndStartsTheMusicAndKeepsTheChoice() throws Exception {
		final StartGame start = toMenu();
		final GameProgress progress = ((TheNumbersMachine) start.game).getGameData();

		// The first tap turns the music off, and the second turns it back on. Both the music
		// object and the stored choice are checked each time.
		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_SET_MUSIC));
		assertFalse(playing(start));
		assertFalse(progress.isMusicEnabled());

		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_SET_MUSIC));
		assertTrue(playing(start));
		assertTrue(progress.isMusicEnabled());
	}

	@Test
	public void theMusicValveOfTheGameStopsTheMusicAndTheMainMenuShowsTheChoice() throws Exception {
		final StartGame start = toMenu();
		final GameProgress progress = ((TheNumbersMachine) start.game).getGameData();
		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_CONTINUE_LEVEL));
		// the pages of the level's start (the grade's medal, the malus page when the machine's
		// timer first runs out) are closed
		while (!(layer(start) instanceof SoloGameLayer && progress.isTutorialRead(3, MalusIndicatorPage.showPolicy))) {
			if (layer(start) instanceof ButtonScene) {
				tap(start, layer(start).getItems()[0]);
			}
			start.run(0.5f);
		}
		start.until("SoloGameLayer");

		tap(start, layer(start).findItemByType(ObjectiveBadge.OPTION_GAME_MUSIC));
		assertFalse(playing(start));
		assertFalse(progress.isMusicEnabled());
		final MainMenuScene menu = MainMenuTest.mainMenu(start);
		// The main menu's own valve shows Boolean.FALSE, so a change made in the game reaches the
		// menu.
		assertEquals(Boolean.FALSE, ((com.galnotia.games.library.widget.ValueSource) menu.findItemByType(LevelBadge.MENU_SET_MUSIC)).getValue());

		tap(start, layer(start).findItemByType(ObjectiveBadge.OPTION_GAME_MUSIC));
		assertTrue(playing(start));
		assertTrue(progress.isMusicEnabled());
	}

	@Test
	public void theSoundValveOfTheMainMenuSwitchesTheEffectsAndKeepsTheChoice() throws Exception {
		final StartGame start = toMenu();
		final GameProgress progress = ((TheNumbersMachine) start.game).getGameData();
		// Takes the valve-click sound player from the scene by its effect type, so soundPlaying
		// can read its private field.
		final org.andengine.a.c.a_2 valveSound = ((GameResources) start.scene()).getSoundPlayer(GameEffect.CLICK_ON_VALVE.getType());
		valveSound.g();

		// turned off, the valve's own click is not heard
		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_SET_SOUND));
		// 0.2 s passes, so the click would already have started if effects were on.
		start.run(0.2f);
		assertFalse(progress.isEffectsEnabled());
		assertFalse(soundPlaying(valveSound));

		tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_SET_SOUND));
		start.run(0.2f);
		assertTrue(progress.isEffectsEnabled());
		// Once effects are back on, the same tap's click is playing.
		assertTrue(soundPlaying(valveSound));
	}

	@Test
	public void thePlayBuildHasNoQuestFileTool() throws Exception {
		final StartGame start = toSettings();
		// Gathers the specs of every item that is not a setting valve. Only the home button may be
		// left.
		final List<Object> bar = new ArrayList<>();
		for (final WidgetButton item : layer(start).getItems()) {
			if (!(item.getSpec() instanceof PipeSetting)) {
				bar.add(item.getSpec());
			}
		}
		assertArrayEquals(new Object[] { NavigationBarButton.NAVIGATION_BAR_HOME }, bar.toArray());
	}

	/** Starts the game with no introduction and reads the welcome pages to the main menu. */
	private static StartGame toMenu() throws Exception {
		final StartGame start = new StartGame().launch();
		((TheNumbersMachine) start.game).getGameData().setShowIntroduction(false);
		// welcome asserts that the first tutorial is WelcomeTutorial, so this fails if launch led
		// anywhere else.
		return welcome(start);
	}

	/** Reads the welcome pages one by one to their close button and comes back to the main menu. */
	static StartGame welcome(final StartGame start) throws Exception {
		assertEquals(WelcomeTutorial.class, SharingTest.tutorial(start).getClass());
		// Five pages: the first four show NEXT and the fifth shows CLOSE. run(1) after each tap
		// lets the next page's button replace the one just tapped.
		for (int page = 1; page <= 5; page++) {
			final NavButton button = (NavButton) layer(start).getItems()[0];
			assertEquals(page < 5 ? ButtonType.NEXT_BUTTON : ButtonType.CLOSE_BUTTON, button.getButtonType());
			tap(start, button);
			start.run(1);
		}
		start.until("MainMenuScene");
		return start;
	}

	private static StartGame toSettings() throws Exception {
		return settings(toMenu());
	}

	/** Opens the settings screen from the main menu. */
	static StartGame settings(final StartGame start) throws Exception {
		tap(start, layer(start).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		// The extra second lets the settings screen finish setting up its items before they are
		// searched.
		start.run(1);
		return start;
	}

	/** Goes back to the main menu by the navigation bar's home button. */
	static void home(final StartGame start) throws Exception {
		tap(start, layer(start).findItemByType(NavigationBarButton.NAVIGATION_BAR_HOME));
		start.until("MainMenuScene");
	}

	/** The valve of the setting on the settings screen. */
	static WidgetButton valve(final StartGame start, final GameSetting setting) {
		for (final WidgetButton item : layer(start).getItems()) {
			// Matches the setting by reference. If no valve matches, it throws an AssertionError
			// with the screen dump.
			if (item.getSpec() instanceof PipeSetting && item.getSpec().getSound() == setting) {
				return item;
			}
		}
		throw new AssertionError("no valve for " + setting + "\n" + start.screen());
	}

	/** The current layer, a menu. */
	static MenuSceneBase layer(final StartGame start) {
		// Throws a ClassCastException if the scene is not a BaseScene or its current child is not
		// a MenuSceneBase.
		return (MenuSceneBase) ((BaseScene) start.scene()).getCurrentChild();
	}

	private static boolean playing(final StartGame start) throws Exception {
		// Reads the private "music" field declared on MusicSoundScene from the current scene, so
		// that scene must be a MusicSoundScene.
		final Field music = MusicSoundScene.class.getDeclaredField("music");
		music.setAccessible(true);
		return ((org.andengine.a.b.a_2) music.get(start.scene())).j();
	}

	private static boolean soundPlaying(final org.andengine.a.c.a_2 sound) throws Exception {
		// Reads the private boolean "playing" straight from the sound object.
		final Field playing = org.andengine.a.c.a_2.class.getDeclaredField("playing");
		playing.setAccessible(true);
		return playing.getBoolean(sound);
	}

	/**
	 * Taps an entity through the render view, at the point of it nearest its centre
	 * that no touch area registered after it also holds, since the scene gives a touch to the
	 * last registered area that holds it.
	 */
	@SuppressWarnings("unchecked")
	static void tap(final StartGame start, final org.andengine.c.c_2 entity) throws Exception {
		// Reads the scene's private touchAreas list and copies it into a new ArrayList, so the
		// sublist below stays the same while the tap runs.
		final Field field = org.andengine.c.d.f.class.getDeclaredField("touchAreas");
		field.setAccessible(true);
		final List<org.andengine.c.d.d> areas = new ArrayList<>((List<org.andengine.c.d.d>) field.get(start.scene()));
		// The areas after the entity in the list were registered later and would take the touch
		// first. If the entity is not in the list, nothing is excluded.
		final List<org.andengine.c.d.d> above = areas.contains(entity) ? areas.subList(areas.indexOf(entity) + 1, areas.size()) : List.of();
		final org.andengine.c.e.c shape = (org.andengine.c.e.c) entity;
		// This default, f at half of m_() and n_(), is used when no ring finds a point.
		float[] xy = shape.f(shape.m_() / 2, shape.n_() / 2);
		// Ring r tries every pair of offsets i, j from −r to r in steps of 0.05 around 0.5. Ring 0
		// tries only 0.5, 0.5; ring 1 tries 0.45, 0.5 and 0.55 on each axis; ring 9 reaches 0.05
		// and 0.95. Outer rings also repeat the inner points, and the first point that fits wins.
		search: for (int ring = 0; ring < 10; ring++) {
			for (int i = -ring; i <= ring; i++) {
				for (int j = -ring; j <= ring; j++) {
					final float[] point = shape.f(shape.m_() * (.5f + i * .05f), shape.n_() * (.5f + j * .05f));
					// A point is taken only if shape.a accepts it and no later-registered area's a
					// accepts it.
					if (shape.a(point[0], point[1]) && above.stream().noneMatch(area -> area.a(point[0], point[1]))) {
						xy = point;
						break search;
					}
				}
			}
		}
		start.tapScene(xy[0], xy[1]);
	}
}
