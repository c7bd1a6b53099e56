package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.ValueSource;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Signed in, the player's progress goes to the cloud save and comes back on another start, merged
 * with the local values by each key's SavePolicy.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {

	@Test
	public void signedInTheSettingsGoToTheCloudAndComeBackOnAFreshDevice() throws Exception {
		// the Play services stand-in starts afresh for this test and keeps its snapshots across its starts
		Games.reset();
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = menu(run);
		signIn(start);

		SettingsTest.tap(start, layer(start).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		start.run(1);
		// the very easy grade won on this device, written with the tutorial's valve
		run.get().getGameData().setWin(Difficulty.VERY_EASY);
		SettingsTest.tap(start, valve(start, GameSetting.TUTORIAL_ENABLED));
		assertFalse(run.get().getGameData().isTutorialEnabled());
		home(start);
		waitFor(start, game -> inTheCloud(game).length > 0);

		// another device: the same player, nothing kept locally
		run.get().finish();
		run.pause().stop().destroy();
		run.get().getSharedPreferences(run.get().getPackageName(), Activity.MODE_PRIVATE).edit().clear().commit();
		run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		start = menu(run);
		final GameProgress progress = run.get().getGameData();
		assertTrue(progress.isTutorialEnabled());
		// the easy grade won on this one before signing in
		progress.setWin(Difficulty.EASY);
		signIn(start);
		final SharedPreferences stored = run.get().getSharedPreferences(run.get().getPackageName(), Activity.MODE_PRIVATE);
		// the merged values are written at the end of the snapshot's load
		waitFor(start, game -> stored.getBoolean(GameSetting.WIN_VERY_EASY.getName(), false));

		// SAVED: the cloud's value replaces the local one; SAVED_IF_GREATER: a won grade stays won
		// on either side
		assertFalse(progress.isTutorialEnabled());
		assertTrue(progress.isWon(Difficulty.VERY_EASY));
		assertTrue(progress.isWon(Difficulty.EASY));
		assertFalse(stored.getBoolean(GameSetting.TUTORIAL_ENABLED.getName(), true));
		assertTrue(stored.getBoolean(GameSetting.WIN_EASY.getName(), false));
		SettingsTest.tap(start, layer(start).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		start.run(1);
		assertEquals(Boolean.FALSE, ((ValueSource) valve(start, GameSetting.TUTORIAL_ENABLED)).getValue());
	}

	/** Reaches the main menu of a first start: the introduction, then the welcome pages are left. */
	private static StartGame menu(final ActivityController<TheNumbersMachine> run) throws Exception {
		final StartGame start = new StartGame();
		start.game = run.get();
		start.until("ButtonScene");
		start.back();
		start.until("MainMenuScene");
		return start;
	}

	/** The progress's snapshot as the Play services hold it for the signed-in player. */
	private static byte[] inTheCloud(final StartGame start) throws Exception {
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		final Snapshots.OpenSnapshotResult result = Games.Snapshots.open(game.getGoogleApiClient(), game.getGameData().getFileName(), false).await();
		return result.getStatus().getStatusCode() == 0 ? result.getSnapshot().getSnapshotContents().readFully() : new byte[0];
	}

	private interface Condition {
		boolean holds(StartGame start) throws Exception;
	}

	/** Lets the game run until the condition holds, for half a minute at most. */
	private static void waitFor(final StartGame start, final Condition condition) throws Exception {
		for (int i = 0; i < 300 && !condition.holds(start); i++) {
			start.run(0.1f);
		}
		assertTrue(start.screen(), condition.holds(start));
	}

	/** Signs in through the main menu's player entry. */
	private static void signIn(final StartGame start) throws Exception {
		SettingsTest.tap(start, ((MainMenuScene) layer(start)).getPlayerItem());
		for (int i = 0; i < 100 && !((TheNumbersMachine) start.game).isSignedIn(); i++) {
			start.run(0.1f);
		}
		assertTrue(start.screen(), ((TheNumbersMachine) start.game).isSignedIn());
	}

	private static void home(final StartGame start) throws Exception {
		for (final WidgetButton item : layer(start).getItems()) {
			if (item.getSpec() == NavigationBarButton.NAVIGATION_BAR_HOME) {
				SettingsTest.tap(start, item);
			}
		}
		start.until("MainMenuScene");
	}

	private static WidgetButton valve(final StartGame start, final GameSetting setting) {
		for (final WidgetButton item : layer(start).getItems()) {
			if (item.getSpec() instanceof PipeSetting && item.getSpec().getSound() == setting) {
				return item;
			}
		}
		throw new AssertionError("no valve for " + setting + "\n" + start.screen());
	}

	private static MenuSceneBase layer(final StartGame start) {
		return (MenuSceneBase) ((BaseScene) start.scene()).getCurrentChild();
	}
}
