package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.ValueSource;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The player's progress survives a restart of the game: the first activity is finished and a
 * second one started, which reads what the first one wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

	@Test
	public void aTurnedValveIsReadBackOnTheNextStart() throws Exception {
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = menu(run);
		SettingsTest.tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		start.run(1);
		final WidgetButton valve = valve(start, GameSetting.SOUND_VOLUME);
		final Object before = ((ValueSource) valve).getValue();
		SettingsTest.tap(start, valve);
		final Object turned = ((ValueSource) valve).getValue();
		assertNotEquals(before, turned);
		SettingsTest.tap(start, ((MenuSceneBase) layer(start)).findItemByType(NavigationBarButton.NAVIGATION_BAR_HOME));
		start.until("MainMenuScene");

		run = restart(run);
		start = new StartGame();
		start.game = run.get();
		start.until("MainMenuScene");
		SettingsTest.tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_CONFIGURATION));
		start.until("ConfigurationScene");
		start.run(1);
		assertEquals(turned, ((ValueSource) valve(start, GameSetting.SOUND_VOLUME)).getValue());
	}

	@Test
	public void theIntroductionAndTheWelcomePagesSeenAreNotShownOnTheNextStart() throws Exception {
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = new StartGame();
		start.game = run.get();
		start.until("IntroScene");
		start.until("ButtonScene");
		for (int page = 1; page <= 5; page++) {
			SettingsTest.tap(start, layer(start).getItems()[0]);
			start.run(1);
		}
		start.until("MainMenuScene");

		run = restart(run);
		start = new StartGame();
		start.game = run.get();
		assertEquals("MainMenuScene", firstLayer(start));
	}

	@Test
	public void aLevelReachedAndItsHighScoreAreReadBackOnTheNextStart() throws Exception {
		ActivityController<TheNumbersMachine> run = Robolectric.buildActivity(TheNumbersMachine.class).setup();
		StartGame start = new StartGame();
		start.game = run.get();
		run.get().getGameData().setShowIntroduction(false);
		if (run.get().getGameData().isTutorialEnabled()) {
			run.get().getGameData().setValue(GameSetting.TUTORIAL_ENABLED, Boolean.FALSE);
		}
		start.until("MainMenuScene");
		start.run(1);
		final Play play = new Play(start);
		start.tapOn("Continue");
		start.run(1);
		play.closePages();
		play.playFirstLevel();
		assertEquals(start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, play.dialog());
		assertEquals(Level.LEVEL_2.getNumber(), play.root().getGameState().getPlayer(Player2.PLAYER_1).getDetails().getProgressValue());
		final int score = ((SoloGameLayer) play.root().addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue();

		run = restart(run);
		start = new StartGame();
		start.game = run.get();
		start.until("MainMenuScene");
		start.run(1);
		final Play again = new Play(start);
		SettingsTest.tap(start, ((MainMenuScene) layer(start)).findItemByType(LevelBadge.MENU_LOCAL_HIGH_SCORE));
		start.run(1);
		assertEquals(start.screen(), DialogType.LOCAL_HIGHSCORE, again.dialog());
		assertTrue("the table lists the result\n" + start.screen(), again.shows(com.galnotia.ads.core.AdsUtils.formatCount(start.game, score)));
		assertEquals("the highest level reached", Level.LEVEL_2.getNumber(), again.root().getGameState().getPlayer(Player2.PLAYER_1).getDetails().getProgressValue());
		start.back();
		start.run(1);
		start.tapOn("Continue");
		start.run(1);
		again.closePages();
		assertEquals("Continue goes on at the level reached", Level.LEVEL_2, again.root().getGameState().getPlayer(Player2.PLAYER_1).getLevel());
	}

	/** Plays the first level by taps, as ChallengeRoundTest does. */
	private static final class Play {
		private final StartGame start;

		Play(final StartGame start) {
			this.start = start;
		}

		GameResources root() {
			return (GameResources) this.start.scene();
		}

		private String current() {
			return root().getCurrentChild().getClass().getSimpleName();
		}

		Object dialog() {
			return root().getCurrentChild() instanceof MenuActionHandler ? ((MenuActionHandler) root().getCurrentChild()).getSelection() : null;
		}

		private void idle(final float seconds) throws InterruptedException {
			for (long t = 0; t < seconds * 1000; t += BaseGameActivity.FRAME_MILLIS) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseGameActivity.FRAME_MILLIS));
				Thread.sleep(2);
			}
		}

		private BallSprite pick() {
			BallSprite pick = null;
			int onBoard = 0;
			final int target = root().getGameState().getPlayer(Player2.PLAYER_1).getResultCounter().getValue();
			for (final BallSprite ball : all((SoloGameLayer) root().addChild(LayerType.SOLO_GAME_LAYER), BallSprite.class, new ArrayList<>())) {
				if (ball.getCurrentCell() instanceof GridCell) {
					onBoard++;
					if (1 + ball.getIndex() == target) {
						pick = ball;
					}
				}
			}
			return onBoard >= 3 ? pick : null;
		}

		private void tap(final org.andengine.c.e.c shape) throws InterruptedException {
			this.start.tap(shape);
		}

		private static <T> List<T> all(final org.andengine.c.c_2 entity, final Class<T> type, final List<T> into) {
			return StartGame.all(entity, type, into);
		}

		boolean shows(final String text) {
			for (final org.andengine.c.g.b_2 label : all((org.andengine.c.c_2) root().getCurrentChild(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
				if (text.contentEquals(label.l())) {
					return true;
				}
			}
			return false;
		}

		private NavButton button(final ButtonType type) {
			for (final NavButton button : all((org.andengine.c.c_2) root().getCurrentChild(), NavButton.class, new ArrayList<>())) {
				if (button.getButtonType() == type) {
					return button;
				}
			}
			return null;
		}

		void closePages() throws InterruptedException {
			for (int i = 0; i < 20 && !current().equals("SoloGameLayer"); i++) {
				final NavButton button = button(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
				assertNotNull(current() + "\n" + this.start.screen(), button);
				tap(button);
				this.start.run(0.5f);
			}
			assertEquals(this.start.screen(), "SoloGameLayer", current());
		}

		void playFirstLevel() throws InterruptedException {
			for (int i = 0; i < 120 && (current().equals("SoloGameLayer") || current().equals("ButtonScene")); i++) {
				if (current().equals("ButtonScene")) {
					closePages();
				}
				final BallSprite pick = pick();
				if (pick != null) {
					tap(pick);
					this.start.run(1.5f);
				} else {
					idle(2);
				}
			}
		}
	}

	/**
	 * Lets the game run until the splash hands over, and names the first layer shown.
	 */
	private static String firstLayer(final StartGame start) throws Exception {
		for (int frame = 0; frame < 2000; frame++) {
			if (start.scene() instanceof BaseScene && ((BaseScene) start.scene()).getCurrentChild() != null) {
				return ((BaseScene) start.scene()).getCurrentChild().getClass().getSimpleName();
			}
			start.run(0.05f);
		}
		throw new AssertionError("no layer after the splash\n" + start.screen());
	}

	private static StartGame menu(final ActivityController<TheNumbersMachine> run) throws Exception {
		final StartGame start = new StartGame();
		start.game = run.get();
		run.get().getGameData().setShowIntroduction(false);
		start.until("ButtonScene");
		for (int page = 1; page <= 5; page++) {
			SettingsTest.tap(start, layer(start).getItems()[0]);
			start.run(1);
		}
		start.until("MainMenuScene");
		return start;
	}

	/**
	 * Finishes the activity, as the game's Quit does, lets it pause, stop and be destroyed, and
	 * starts a new one.
	 */
	private static ActivityController<TheNumbersMachine> restart(final ActivityController<TheNumbersMachine> run) {
		run.get().finish();
		run.pause().stop().destroy();
		return Robolectric.buildActivity(TheNumbersMachine.class).setup();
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
