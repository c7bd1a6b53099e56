package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.ValueSource;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
		waitFor(start, game -> inTheCloud(game, ((TheNumbersMachine) game.game).getGameData().getFileName()).length > 0);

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

	@Test
	public void signedInTheLevelReachedAndItsScoreGoToTheCloudWhenTheGamePausesAndAFreshDeviceGoesOnFromThem() throws Exception {
		Games.reset();
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = new StartGame();
		start.game = run.get();
		run.get().getGameData().setShowIntroduction(false);
		run.get().getGameData().setValue(GameSetting.TUTORIAL_ENABLED, Boolean.FALSE);
		start.until("MainMenuScene");
		start.run(1);
		signIn(start);
		start.tapOn("Continue");
		start.run(1);
		closePages(start);
		playFirstLevel(start);
		assertEquals(start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog(start));
		final int score = ((SoloGameLayer) root(start).addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue();

		// the game pauses: the challenge's levels and tables go to the cloud
		run.pause();
		final String levels = new PartyListProvider(run.get()).getFileName(), tables = new SavedGameList(run.get()).getFileName();
		waitFor(start, game -> inTheCloud(game, levels).length > 0 && inTheCloud(game, tables).length > 0);
		run.get().finish();
		run.stop().destroy();

		// another device: the same player, nothing kept locally
		final TheNumbersMachine first = run.get();
		for (final java.io.File file : first.getFilesDir().listFiles()) {
			file.delete();
		}
		first.getSharedPreferences(first.getPackageName(), Activity.MODE_PRIVATE).edit().clear().commit();
		run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		start = menu(run);
		final TheNumbersMachine second = run.get();
		final BaseGame player = root(start).getGameState().getPlayer(Player2.PLAYER_1);
		assertNull(second.createGameLayer(GameMode2.THE_CHALLENGE, Difficulty.VERY_EASY).getNonNullScores());
		assertNotEquals(Level.LEVEL_2.getNumber(), player.getDetails().getProgressValue());
		signIn(start);
		// the tables and the levels are read from the cloud, merged into the local ones and the
		// game's levels read again
		waitFor(start, game -> second.createGameLayer(GameMode2.THE_CHALLENGE, Difficulty.VERY_EASY).getNonNullScores() != null
				&& player.getDetails().getProgressValue() == Level.LEVEL_2.getNumber());

		SettingsTest.tap(start, layer(start).findItemByType(LevelBadge.MENU_LOCAL_HIGH_SCORE));
		start.run(1);
		assertEquals(start.screen(), DialogType.LOCAL_HIGHSCORE, dialog(start));
		assertTrue("the table lists the score\n" + start.screen(), shows(start, AdsUtils.formatCount(second, score)));
		start.back();
		start.until("MainMenuScene");
		start.tapOn("Continue");
		start.run(1);
		closePages(start);
		assertEquals("Continue goes on at the level reached", Level.LEVEL_2, root(start).getGameState().getPlayer(Player2.PLAYER_1).getLevel());
	}

	/**
	 * Two devices saved the progress at once: the conflict's two copies are merged key by key, and
	 * the merge read into a store gives each key the value its policy keeps.
	 */
	@Test
	public void aConflictBetweenTwoCopiesKeepsForEachKeyTheValueItsPolicyChooses() throws Exception {
		final TheNumbersMachine game = Robolectric.buildActivity(TheNumbersMachine.class).setup().get();
		final GameProgress one = new GameProgress(game);
		final GameProgress other = new GameProgress(game);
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

		final byte[] merged = one.resolveConflict(one.toBytes(), other.toBytes());
		final GameProgress read = new GameProgress(game);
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
		final StartGame start = new StartGame();
		start.game = run.get();
		start.until("ButtonScene");
		start.back();
		start.until("MainMenuScene");
		return start;
	}

	/** A snapshot as the Play services hold it for the signed-in player. */
	private static byte[] inTheCloud(final StartGame start, final String name) throws Exception {
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		final Snapshots.OpenSnapshotResult result = Games.Snapshots.open(game.getGoogleApiClient(), name, false).await();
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

	private static GameResources root(final StartGame start) {
		return (GameResources) start.scene();
	}

	private static String current(final StartGame start) {
		return root(start).getCurrentChild().getClass().getSimpleName();
	}

	private static Object dialog(final StartGame start) {
		return root(start).getCurrentChild() instanceof MenuActionHandler ? ((MenuActionHandler) root(start).getCurrentChild()).getSelection() : null;
	}

	/** Closes the pages shown over a level (tutorials, its start) by their Close or Next buttons. */
	private static void closePages(final StartGame start) throws Exception {
		for (int i = 0; i < 20 && current(start).equals("ButtonScene"); i++) {
			NavButton button = null;
			for (final NavButton each : StartGame.all(root(start).getCurrentChild(), NavButton.class, new ArrayList<>())) {
				if (each.getButtonType() == ButtonType.CLOSE_BUTTON || button == null && each.getButtonType() == ButtonType.NEXT_BUTTON) {
					button = each;
				}
			}
			assertTrue(start.screen(), button != null);
			start.tap(button);
			start.run(0.5f);
		}
	}

	/**
	 * Plays the first level, the fixed 1 plus a ball, by tapping a ball of the board that meets
	 * each target, until the level is won and its result shows.
	 */
	private static void playFirstLevel(final StartGame start) throws Exception {
		final BaseGame player = root(start).getGameState().getPlayer(Player2.PLAYER_1);
		for (int i = 0; i < 120 && player.getLevel() == Level.LEVEL_1 && (current(start).equals("SoloGameLayer") || current(start).equals("ButtonScene")); i++) {
			closePages(start);
			final List<BallSprite> balls = StartGame.all(root(start).getCurrentChild(), BallSprite.class, new ArrayList<>());
			balls.removeIf(ball -> !(ball.getCurrentCell() instanceof GridCell));
			final BallSprite pick = balls.stream().filter(ball -> 1 + ball.getIndex() == player.getResultCounter().getValue()).findFirst().orElse(null);
			if (balls.size() >= 3 && pick != null) {
				start.tap(pick);
				start.run(1.5f);
			} else {
				// the balls fall at the game's pace, faster than the real clock
				for (int frame = 0; frame < 100; frame++) {
					Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseGameActivity.FRAME_MILLIS));
					Thread.sleep(2);
				}
			}
		}
		// the won level's result, once the pages shown over it are closed
		for (int i = 0; i < 100 && dialog(start) == null; i++) {
			closePages(start);
			start.run(0.1f);
		}
	}

	private static boolean shows(final StartGame start, final String text) {
		for (final org.andengine.c.g.b_2 label : StartGame.all(start.scene(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
			if (text.contentEquals(label.l())) {
				return true;
			}
		}
		return false;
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
