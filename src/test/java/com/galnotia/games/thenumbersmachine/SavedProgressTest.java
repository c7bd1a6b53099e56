/*
 * Checks that progress survives a restart. Each test builds a TheNumbersMachine activity with
 * Robolectric and changes something through taps. Then restart() finishes and destroys that
 * activity and builds a new one. The same state is read on the new one through a new StartGame.
 * The screens are driven by helpers from SettingsTest and ChallengeRoundTest. Every StartGame must
 * be made from the current controller's activity, because the old one belongs to a destroyed
 * activity.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.ValueSource;
import com.galnotia.games.library.widget.WidgetButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The player's progress survives a restart of the game: the first activity is finished and a
 * second one started, which reads what the first one wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

	@Test
	public void aTurnedValveIsReadBackOnTheNextStart() throws Exception {
		// setup() takes the activity through create, start and resume, so the game is running when
		// StartGame takes it.
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = menu(run);
		SettingsTest.settings(start);
		final WidgetButton valve = SettingsTest.valve(start, GameSetting.SOUND_VOLUME);
		// The value before the tap is kept to show that the tap changed something. Without it,
		// reading the value back after the restart would prove nothing.
		final Object before = ((ValueSource) valve).getValue();
		SettingsTest.tap(start, valve);
		final Object turned = ((ValueSource) valve).getValue();
		assertNotEquals(before, turned);
		// Goes home first, as in SettingsTest.aTurnedValveIsKeptInTheProgress, where the turned
		// value is in shared preferences after home.
		SettingsTest.home(start);

		run = restart(run);
		// A new StartGame for the new activity, since the old one points at the destroyed
		// activity.
		start = StartGame.on(run.get());
		start.until("MainMenuScene");
		SettingsTest.settings(start);
		assertEquals(turned, ((ValueSource) SettingsTest.valve(start, GameSetting.SOUND_VOLUME)).getValue());
	}

	@Test
	public void theIntroductionAndTheWelcomePagesSeenAreNotShownOnTheNextStart() throws Exception {
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = StartGame.on(run.get());
		start.until("IntroScene");
		// The welcome pages are read from the introduction scene, so both the introduction and the
		// welcome pages count as seen before the restart.
		SettingsTest.welcome(start);

		run = restart(run);
		start = StartGame.on(run.get());
		// The main menu is the first layer after the splash, so neither the introduction nor the
		// welcome pages came back.
		assertEquals("MainMenuScene", firstLayer(start));
	}

	@Test
	public void aLevelReachedAndItsHighScoreAreReadBackOnTheNextStart() throws Exception {
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = StartGame.on(run.get());
		ChallengeRoundTest.toMainMenu(start);
		// Winning the first level makes LEVEL_2 the progress value that the restart has to keep.
		final int score = ChallengeRoundTest.winFirstLevel(start);
		assertEquals(Level.LEVEL_2.getNumber(), ChallengeRoundTest.player(start).getDetails().getProgressValue());

		run = restart(run);
		start = StartGame.on(run.get());
		start.until("MainMenuScene");
		start.run(1);
		SettingsTest.tap(start, SettingsTest.layer(start).findItemByType(LevelBadge.MENU_LOCAL_HIGH_SCORE));
		start.run(1);
		assertEquals(start.screen(), DialogType.LOCAL_HIGHSCORE, ChallengeRoundTest.dialog(start));
		// The score is formatted with AdsUtils.formatCount, so it matches the number format the
		// table uses.
		assertTrue("the table lists the result\n" + start.screen(), ChallengeRoundTest.shows(start, com.galnotia.ads.core.AdsUtils.formatCount(start.game, score)));
		assertTrue("the row names the level's formula\n" + start.screen(), ChallengeRoundTest.shows(start, " - " + Level.LEVEL_2.getLabel(Difficulty.VERY_EASY)));
		assertEquals("the highest level reached", Level.LEVEL_2.getNumber(), ChallengeRoundTest.player(start).getDetails().getProgressValue());
		// Back closes the high-score dialog before Continue is tapped.
		start.back();
		start.run(1);
		ChallengeRoundTest.continueLevel(start);
		assertEquals("Continue goes on at the level reached", Level.LEVEL_2, ChallengeRoundTest.player(start).getLevel());
	}

	/**
	 * Lets the game run until the splash hands over, and names the first layer shown.
	 */
	private static String firstLayer(final StartGame start) throws Exception {
		// Allows at most 2000 steps of 0.05 s, which is 100 s of game time, before the test fails.
		for (int frame = 0; frame < 2000; frame++) {
			// During the splash the scene may not be a BaseScene, or it may have no current child
			// yet, so both are checked before the name is read.
			if (start.scene() instanceof BaseScene && ((BaseScene) start.scene()).getCurrentChild() != null) {
				return ((BaseScene) start.scene()).getCurrentChild().getClass().getSimpleName();
			}
			start.run(0.05f);
		}
		throw new AssertionError("no layer after the splash\n" + start.screen());
	}

	private static StartGame menu(final ActivityController<TheNumbersMachine> run) throws Exception {
		final StartGame start = StartGame.on(run.get());
		// The introduction is turned off, so the welcome pages alone lead to the main menu.
		run.get().getGameData().setShowIntroduction(false);
		return SettingsTest.welcome(start);
	}

	/**
	 * Finishes the activity, as the game's Quit does, lets it pause, stop and be destroyed, and
	 * starts a new one.
	 */
	private static ActivityController<TheNumbersMachine> restart(final ActivityController<TheNumbersMachine> run) {
		// finish() comes first, then the lifecycle calls in order. The new controller's setup()
		// can then read only what the first activity stored.
		run.get().finish();
		run.pause().stop().destroy();
		return Robolectric.buildActivity(TheNumbersMachine.class).setup();
	}
}
