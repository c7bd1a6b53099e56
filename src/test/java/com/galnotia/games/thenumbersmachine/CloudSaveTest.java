/*
 * Runs the game's activity under Robolectric with Games reset, signs in, and checks that progress
 * written to a Play Games snapshot comes back after local storage is wiped and a new activity
 * starts. The two-device tests share a pattern. They reach the menu, sign in, change values and
 * wait for the snapshot to hold bytes. Then they destroy the activity, clear the preferences (and
 * files) and start again to check the merge. A third test calls resolveConflict and applyData
 * directly on two GameProgress objects, with no snapshot, to check each SavePolicy in one place.
 * inTheCloud reads a snapshot by name and returns an empty array when the open fails, which the
 * waits treat as not yet saved.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.widget.ValueSource;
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
		// setup() takes the activity through create, start and resume, so the game is live before
		// the menu is reached.
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = menu(run);
		// Signing in comes before the changes so that they reach the snapshot.
		SharingTest.signIn(start);

		SettingsTest.settings(start);
		// the sound turned on this device stays on it; the very easy grade won on it is written
		// with the tutorial's valve
		SettingsTest.tap(start, SettingsTest.valve(start, GameSetting.SOUND_VOLUME));
		// The tap must really change the volume, or the later check that the second device keeps
		// its default would prove nothing.
		assertNotEquals(GameSetting.SOUND_VOLUME.getDefaultValue(), run.get().getGameData().getValue(GameSetting.SOUND_VOLUME));
		// Written straight to GameProgress, without playing, to give a won grade for the
		// SAVED_IF_GREATER merge.
		run.get().getGameData().setWin(Difficulty.VERY_EASY);
		SettingsTest.tap(start, SettingsTest.valve(start, GameSetting.TUTORIAL_ENABLED));
		// TUTORIAL_ENABLED ends false here while the second device starts with true, so a later
		// false can only come from the cloud.
		assertFalse(run.get().getGameData().isTutorialEnabled());
		SettingsTest.home(start);
		// The lambda needs an effectively final copy, since start is reassigned below.
		final StartGame saved = start;
		// Waits until the snapshot named after the progress file holds any bytes.
		ChallengeRoundTest.waitFor(start, "the progress in the cloud", () -> inTheCloud(saved, ((TheNumbersMachine) saved.game).getGameData().getFileName()).length > 0);

		// another device: the same player, nothing kept locally
		run.get().finish();
		// The first activity goes through the rest of its life cycle before a second one is built.
		run.pause().stop().destroy();
		// commit() clears the preferences synchronously, so the new activity reads none of the
		// first device's values.
		run.get().getSharedPreferences(run.get().getPackageName(), Activity.MODE_PRIVATE).edit().clear().commit();
		run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		start = menu(run);
		final GameProgress progress = run.get().getGameData();
		assertTrue(progress.isTutorialEnabled());
		// the easy grade won on this one before signing in
		progress.setWin(Difficulty.EASY);
		SharingTest.signIn(start);
		final SharedPreferences stored = run.get().getSharedPreferences(run.get().getPackageName(), Activity.MODE_PRIVATE);
		// the merged values are written at the end of the snapshot's load
		ChallengeRoundTest.waitFor(start, "the merged progress written", () -> stored.getBoolean(GameSetting.WIN_VERY_EASY.getName(), false));

		// SAVED: the cloud's value replaces the local one; SAVED_IF_GREATER: a won grade stays won
		// on either side; NOT_SAVED: the device's own
		assertFalse(progress.isTutorialEnabled());
		assertEquals(GameSetting.SOUND_VOLUME.getDefaultValue(), progress.getValue(GameSetting.SOUND_VOLUME));
		assertTrue(progress.isWon(Difficulty.VERY_EASY));
		assertTrue(progress.isWon(Difficulty.EASY));
		// The stored preferences are checked as well as GameProgress in memory; the default of
		// true means a missing key fails the assert.
		assertFalse(stored.getBoolean(GameSetting.TUTORIAL_ENABLED.getName(), true));
		assertTrue(stored.getBoolean(GameSetting.WIN_EASY.getName(), false));
		SettingsTest.settings(start);
		// The settings valve reads the merged value too.
		assertEquals(Boolean.FALSE, ((ValueSource) SettingsTest.valve(start, GameSetting.TUTORIAL_ENABLED)).getValue());
	}

	@Test
	public void signedInTheLevelReachedAndItsScoreGoToTheCloudWhenTheGamePausesAndAFreshDeviceGoesOnFromThem() throws Exception {
		Games.reset();
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = StartGame.on(run.get());
		ChallengeRoundTest.toMainMenu(start);
		SharingTest.signIn(start);
		// winFirstLevel returns the score that the local high score table must list later.
		final int score = ChallengeRoundTest.winFirstLevel(start);

		// the game pauses: the challenge's levels and tables go to the cloud
		run.pause();
		// The snapshot names are taken from the local files' names.
		final String levels = new PartyListProvider(run.get()).getFileName(), tables = new SavedGameList(run.get()).getFileName();
		final StartGame paused = start;
		ChallengeRoundTest.waitFor(start, "the levels and tables in the cloud", () -> inTheCloud(paused, levels).length > 0 && inTheCloud(paused, tables).length > 0);
		run.get().finish();
		run.stop().destroy();

		// another device: the same player, nothing kept locally
		final TheNumbersMachine first = run.get();
		// Deletes every file in the app's files directory, so the levels and tables exist only in
		// the cloud.
		for (final java.io.File file : first.getFilesDir().listFiles()) {
			file.delete();
		}
		first.getSharedPreferences(first.getPackageName(), Activity.MODE_PRIVATE).edit().clear().commit();
		run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		start = menu(run);
		final TheNumbersMachine second = run.get();
		final BaseGame player = ChallengeRoundTest.player(start);
		// With nothing saved, the challenge layer at VERY_EASY has no scores and the progress is
		// not at LEVEL_2.
		assertNull(second.createGameLayer(PlayMode.THE_CHALLENGE, Difficulty.VERY_EASY).getNonNullScores());
		assertNotEquals(Level.LEVEL_2.getNumber(), player.getDetails().getProgressValue());
		SharingTest.signIn(start);
		// the tables and the levels are read from the cloud, merged into the local ones and the
		// game's levels read again
		ChallengeRoundTest.waitFor(start, "the merged tables and levels", () -> second.createGameLayer(PlayMode.THE_CHALLENGE, Difficulty.VERY_EASY).getNonNullScores() != null
				&& player.getDetails().getProgressValue() == Level.LEVEL_2.getNumber());

		SettingsTest.tap(start, SettingsTest.layer(start).findItemByType(LevelBadge.MENU_LOCAL_HIGH_SCORE));
		// A second for the dialog to open.
		start.run(1);
		assertEquals(start.screen(), DialogType.LOCAL_HIGHSCORE, ChallengeRoundTest.dialog(start));
		// The score is formatted with AdsUtils.formatCount, as the table shows it.
		assertTrue("the table lists the score\n" + start.screen(), ChallengeRoundTest.shows(start, AdsUtils.formatCount(second, score)));
		start.back();
		start.until("MainMenuScene");
		ChallengeRoundTest.continueLevel(start);
		// LEVEL_2 was reached by winning the first level on the other device.
		assertEquals("Continue goes on at the level reached", Level.LEVEL_2, player.getLevel());
	}

	/**
	 * Two devices saved the progress at once: the conflict's two copies are merged key by key, and
	 * the merge read into a store gives each key the value its policy keeps.
	 */
	@Test
	public void aConflictBetweenTwoCopiesKeepsForEachKeyTheValueItsPolicyChooses() throws Exception {
		// Only a context is needed; the two GameProgress objects are not read from the cloud.
		final TheNumbersMachine game = Robolectric.buildActivity(TheNumbersMachine.class).setup().get();
		final GameProgress one = new GameProgress(game);
		final GameProgress other = new GameProgress(game);
		// Each pair gives the two copies different values, so the merge has to choose.
		one.setValue(GameSetting.DIFFICULTY, Difficulty.EASY.code);
		other.setValue(GameSetting.DIFFICULTY, Difficulty.HARD.code);
		one.setValue(GameSetting.LAST_RELEASE_NOTE_READ, 3);
		other.setValue(GameSetting.LAST_RELEASE_NOTE_READ, 2);
		one.setValue(GameSetting.INTERSTITIAL_ADS_COUNTER, 1);
		other.setValue(GameSetting.INTERSTITIAL_ADS_COUNTER, 3);
		one.setValue(GameSetting.SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS, 2000L);
		other.setValue(GameSetting.SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS, 1000L);
		one.setValue(GameSetting.TUTORIALS_READED, "4");
		other.setValue(GameSetting.TUTORIALS_READED, "4-6");
		one.setWin(Difficulty.EASY);
		other.setWin(Difficulty.NORMAL);
		other.setShowIntroduction(false);

		// SAVED keys end with the value of the second argument's copy, here other.
		final byte[] merged = one.resolveConflict(one.toBytes(), other.toBytes());
		final GameProgress read = new GameProgress(game);
		// applyData reads the merged bytes into a fresh store, so only the merge decides what it
		// holds.
		read.applyData(merged);

		// SAVED: the second copy's value
		assertEquals(Difficulty.HARD, read.getDifficulty());
		assertEquals("4-6", read.getValue(GameSetting.TUTORIALS_READED));
		// SAVED_IF_GREATER: the higher number, the later time, a title won on either side
		assertEquals(3, read.getValue(GameSetting.LAST_RELEASE_NOTE_READ));
		assertEquals(3, read.getValue(GameSetting.INTERSTITIAL_ADS_COUNTER));
		assertEquals(2000L, read.getValue(GameSetting.SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS));
		assertTrue(read.isWon(Difficulty.EASY));
		assertTrue(read.isWon(Difficulty.NORMAL));
		// SAVED_IF_LOWER: the introduction seen on either side
		assertFalse(read.isShowIntroduction());
	}

	/** Reaches the main menu of a first start: the introduction, then the welcome pages are left. */
	private static StartGame menu(final ActivityController<TheNumbersMachine> run) throws Exception {
		final StartGame start = StartGame.on(run.get());
		return MainMenuTest.menu(start);
	}

	/** A snapshot as the Play services hold it for the signed-in player. */
	private static byte[] inTheCloud(final StartGame start, final String name) {
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// Opens without creating the snapshot (false), and await blocks until the result arrives.
		final Snapshots.OpenSnapshotResult result = Games.Snapshots.open(game.getGoogleApiClient(), name, false).await();
		try {
			// Status code 0 marks a successful open; any other status gives an empty array, which
			// the waits read as not saved yet.
			return result.getStatus().getStatusCode() == 0 ? result.getSnapshot().getSnapshotContents().readFully() : new byte[0];
		} catch (final java.io.IOException e) {
			// A read failure fails the test at once, instead of looking like an empty snapshot.
			throw new AssertionError(e);
		}
	}
}
