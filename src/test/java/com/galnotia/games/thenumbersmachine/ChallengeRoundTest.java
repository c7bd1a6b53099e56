package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.galnotia.games.library.scene.BaseScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round of The Challenge, played from the main menu by taps. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRoundTest {

	private StartGame start;

	private TheNumbersMachine game() {
		return (TheNumbersMachine) this.start.game;
	}

	private GameResources root() {
		return (GameResources) this.start.scene();
	}

	private BaseGame player() {
		return root().getGameState().getPlayer(Player2.PLAYER_1);
	}

	private String current() {
		return root().getCurrentChild().getClass().getSimpleName();
	}

	/** Starts the game with no introduction and no tutorials, as the settings screen sets them, and waits for the main menu. */
	private void toMainMenu() throws Exception {
		this.start = new StartGame().launch();
		game().getGameData().setShowIntroduction(false);
		if (game().getGameData().isTutorialEnabled()) {
			game().getGameData().setValue(GameSetting.TUTORIAL_ENABLED, Boolean.FALSE);
		}
		this.start.until("MainMenuScene");
		this.start.run(1);
	}

	private void waitFor(final String what, final BooleanSupplier condition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 60_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + what + " after a minute\n" + this.start.screen());
			}
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(org.andengine.ui.activity.BaseGameActivity.FRAME_MILLIS));
			Thread.sleep(2);
		}
	}

	/** Lets the game run the given seconds of its clock, faster than the real clock (the balls fall at the game's pace). */
	private void fastForward(final float seconds) throws InterruptedException {
		for (long t = 0; t < seconds * 1000; t += org.andengine.ui.activity.BaseGameActivity.FRAME_MILLIS) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(org.andengine.ui.activity.BaseGameActivity.FRAME_MILLIS));
			Thread.sleep(2);
		}
	}

	/**
	 * A ball of the board that meets the target with the fixed 1 of the first level; null while
	 * none does, or while the board holds too few balls for the next target to be drawn from them.
	 */
	private BallSprite pick() {
		BallSprite pick = null;
		int onBoard = 0;
		for (final BallSprite ball : boardBalls()) {
			if (ball.getCurrentCell() instanceof GridCell) {
				onBoard++;
				if (1 + ball.getIndex() == player().getResultCounter().getValue()) {
					pick = ball;
				}
			}
		}
		return onBoard >= 3 ? pick : null;
	}

	/** Taps the centre of an entity, through the render view and the camera. */
	private void tap(final org.andengine.c.e.c shape) throws InterruptedException {
		this.start.tap(shape);
	}

	private static <T> List<T> all(final org.andengine.c.c_2 entity, final Class<T> type, final List<T> into) {
		return StartGame.all(entity, type, into);
	}

	/** Whether a visible text of the current layer shows the text. */
	private boolean shows(final String text) {
		for (final org.andengine.c.g.b_2 label : all((org.andengine.c.c_2) root().getCurrentChild(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
			if (text.contentEquals(label.l())) {
				return true;
			}
		}
		return false;
	}

	/** The balls on the board, by the number they show. */
	private List<BallSprite> boardBalls() {
		return all(root().getCurrentChild() instanceof SoloGameLayer ? (SoloGameLayer) root().getCurrentChild() : (SoloGameLayer) root().addChild(LayerType.SOLO_GAME_LAYER),
				BallSprite.class, new ArrayList<>());
	}

	/** The nav button of the given type on the current layer, null when it shows none. */
	private NavButton button(final ButtonType type) {
		for (final NavButton button : all((org.andengine.c.c_2) root().getCurrentChild(), NavButton.class, new ArrayList<>())) {
			if (button.getButtonType() == type) {
				return button;
			}
		}
		return null;
	}

	/** Taps the nav button of the given type on the current layer. */
	private void press(final ButtonType type) throws InterruptedException {
		final NavButton button = button(type);
		assertNotNull(type + " on " + current() + "\n" + this.start.screen(), button);
		tap(button);
		this.start.run(0.5f);
	}

	/** Goes through the pages shown over the level (tutorials, the start dialog) by their Next and Close buttons. */
	private void closePages() throws InterruptedException {
		for (int i = 0; i < 20 && !current().equals("SoloGameLayer"); i++) {
			press(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
		}
		assertEquals(this.start.screen(), "SoloGameLayer", current());
	}

	/** The dialog shown, null when the current layer is no dialog. */
	private Object dialog() {
		return root().getCurrentChild() instanceof MenuActionHandler ? ((MenuActionHandler) root().getCurrentChild()).getSelection() : null;
	}

	/**
	 * Plays the first level (the fixed 1 plus one ball) by tapping, at each target, a ball of the
	 * board that meets it, until the level leaves its layer or is won (a page shown over the won
	 * level's result is closed, not its result: its Next would play level 2 with another fixed number).
	 */
	private void playFirstLevel() throws InterruptedException {
		for (int i = 0; i < 120 && player().getLevel() == Level.LEVEL_1 && (current().equals("SoloGameLayer") || current().equals("ButtonScene")); i++) {
			if (current().equals("ButtonScene")) {
				// a page of help shown over the level
				closePages();
			}
			final BallSprite pick = pick();
			if (pick != null) {
				tap(pick);
				this.start.run(1.5f);
			} else {
				fastForward(2);
			}
		}
		for (int i = 0; i < 5 && current().equals("ButtonScene"); i++) {
			press(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
		}
	}

	@Test
	public void theFirstLevelIsPlayedByTapsUntilWonThenItsResultShowsAndTheNextLevelIsUnlocked() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		assertEquals(Level.LEVEL_1, player().getLevel());
		assertEquals(7, player().getBall().getBestScore());

		playFirstLevel();

		assertEquals(this.start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog());
		assertEquals(Level.LEVEL_2, player().getLevel());
		assertTrue(((SoloGameLayer) root().addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue() > 0);
	}

	/** Plays until one target is met. */
	private void meetOneTarget() throws InterruptedException {
		final long remaining = player().getBall().getBestScore();
		for (int i = 0; i < 60 && player().getBall().getBestScore() == remaining; i++) {
			final BallSprite pick = pick();
			if (pick != null) {
				tap(pick);
				this.start.run(1.5f);
			} else {
				fastForward(2);
			}
		}
	}

	private void pause() throws InterruptedException {
		tap(all((SoloGameLayer) root().getCurrentChild(), PlayerTokenSlot.class, new ArrayList<>()).get(0));
		this.start.run(0.5f);
		assertEquals(this.start.screen(), DialogType.PAUSE_GAME, dialog());
	}

	@Test
	public void aLevelIsPausedByItsBadgeAndResumedByTheDialog() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		meetOneTarget();
		assertEquals(6, player().getBall().getBestScore());

		pause();
		final int balls = boardBalls().size();
		fastForward(30);
		assertEquals("no ball falls while paused", balls, boardBalls().size());
		press(ButtonType.CONTINUE_BUTTON);
		assertEquals("SoloGameLayer", current());
		for (int i = 0; i < 60 && boardBalls().size() <= balls; i++) {
			fastForward(1);
		}
		assertTrue("balls fall again", boardBalls().size() > balls);

	}

	@Test
	public void aLevelQuitGoesToTheLevelSelectionWhereTheLevelInProgressContinues() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		meetOneTarget();

		pause();
		press(ButtonType.HOME_BUTTON);
		for (int i = 0; i < 5 && current().equals("ButtonScene"); i++) {
			press(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
		}
		assertEquals(this.start.screen(), "LevelScene", current());
		assertTrue("the title shows the total score\n" + this.start.screen(), shows(((LevelScene) root().getCurrentChild()).getTitle()));

		LevelGridElement first = null;
		for (final LevelGridElement tile : all((LevelScene) root().getCurrentChild(), LevelGridElement.class, new ArrayList<>())) {
			if (tile.getAttempt() != null && tile.getAttempt().getKey() == Level.LEVEL_1) {
				first = tile;
			}
		}
		assertNotNull(this.start.screen(), first);
		assertTrue(first.isAttemptActive());
		tap(first);
		this.start.run(0.5f);
		assertEquals(this.start.screen(), DialogType.SHOW_LEVEL_IN_PROGRESS, dialog());
		press(ButtonType.CONTINUE_BUTTON);
		closePages();
		assertEquals("the level goes on where it was", 6, player().getBall().getBestScore());
	}

	@Test
	public void aWonLevelEntersTheLocalHighScoreTableOfTheModeAndGrade() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		playFirstLevel();
		assertEquals(this.start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog());
		final int score = ((SoloGameLayer) root().addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue();

		press(ButtonType.HOME_BUTTON);
		for (int i = 0; i < 5 && !current().equals("LevelScene"); i++) {
			press(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
		}
		this.start.back();
		this.start.run(1);
		assertEquals(this.start.screen(), "MainMenuScene", current());
		com.galnotia.games.library.widget.WidgetButton valve = null;
		for (final com.galnotia.games.library.widget.WidgetButton item : all((MainMenuScene) root().getCurrentChild(), com.galnotia.games.library.widget.WidgetButton.class, new ArrayList<>())) {
			if (item.getSpec() == LevelBadge.MENU_LOCAL_HIGH_SCORE) {
				valve = item;
			}
		}
		assertNotNull(this.start.screen(), valve);
		tap((org.andengine.c.e.c) valve);
		this.start.run(1);
		assertEquals(this.start.screen(), DialogType.LOCAL_HIGHSCORE, dialog());
		assertTrue("the table lists the result\n" + this.start.screen(), shows(com.galnotia.ads.core.AdsUtils.formatCount(game(), score)));
	}

	@Test
	public void aLevelRestartsFromItsPauseDialogOnlyOnceConfirmed() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		meetOneTarget();
		assertEquals(6, player().getBall().getBestScore());

		pause();
		press(ButtonType.RESTART_BUTTON);
		assertEquals(this.start.screen(), DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME, dialog());
		press(ButtonType.CANCEL_BUTTON);
		assertEquals(this.start.screen(), "SoloGameLayer", current());
		assertEquals("cancelled, the level goes on", 6, player().getBall().getBestScore());

		pause();
		press(ButtonType.RESTART_BUTTON);
		press(ButtonType.VALID_BUTTON);
		closePages();
		assertEquals("confirmed, the level starts again", 7, player().getBall().getBestScore());
		assertEquals(Level.LEVEL_1, player().getLevel());
	}

	/** All the visible texts of the screen, joined by spaces, line breaks included. */
	private String texts() {
		final StringBuilder all = new StringBuilder();
		for (final org.andengine.c.g.b_2 label : all(this.start.scene(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
			all.append(label.l()).append(' ');
		}
		return all.toString().replaceAll("\\s+", " ");
	}

	@Test
	public void aFormulaThatMissesTheTargetIsRefusedWithItsMessage() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		BallSprite wrong = null;
		for (int i = 0; i < 60 && wrong == null; i++) {
			for (final BallSprite ball : boardBalls()) {
				if (ball.getCurrentCell() instanceof GridCell && 1 + ball.getIndex() != player().getResultCounter().getValue()) {
					wrong = ball;
				}
			}
			if (wrong == null) {
				fastForward(2);
			}
		}
		assertNotNull(this.start.screen(), wrong);
		final int target = player().getResultCounter().getValue();
		final int sum = 1 + wrong.getIndex();
		// the machine's lesser messages wait for its speech bubble to close
		for (int i = 0; i < 600 && game().getHudLayer().getBoxLayer().S(); i++) {
			this.start.run(0.1f);
		}

		tap(wrong);
		this.start.run(1.5f);

		assertEquals("the target stays", target, player().getResultCounter().getValue());
		assertEquals("nothing is counted", 7, player().getBall().getBestScore());
		// the machine's messages show one after the other
		final String message = game().getString(R.string.label_for_me_the_result_of_this_calculation_is_variable1_not_variable2, sum, target);
		for (int i = 0; i < 30 && !texts().contains(message); i++) {
			this.start.run(0.5f);
		}
		assertTrue(message + " in\n" + texts(), texts().contains(message));
	}

	@Test
	public void theLevelSelectionShowsTheStatisticsOfAWonLevel() throws Exception {
		toMainMenu();
		this.start.tapOn("Continue");
		this.start.run(1);
		closePages();
		playFirstLevel();
		assertEquals(this.start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog());
		final int score = ((SoloGameLayer) root().addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue();

		press(ButtonType.HOME_BUTTON);
		for (int i = 0; i < 5 && !current().equals("LevelScene"); i++) {
			press(button(ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
		}
		assertEquals(this.start.screen(), "LevelScene", current());
		LevelGridElement first = null;
		for (final LevelGridElement tile : all((LevelScene) root().getCurrentChild(), LevelGridElement.class, new ArrayList<>())) {
			if (tile.getAttempt() != null && tile.getAttempt().getKey() == Level.LEVEL_1) {
				first = tile;
			}
		}
		assertNotNull(this.start.screen(), first);
		tap(first);
		this.start.run(0.5f);

		assertEquals(this.start.screen(), DialogType.SHOW_LEVEL_ENDED, dialog());
		assertTrue(texts(), shows(game().getString(R.string.label_score_for_this_level)));
		assertTrue(texts(), shows(com.galnotia.ads.core.AdsUtils.formatCount(game(), score)));
	}
}
