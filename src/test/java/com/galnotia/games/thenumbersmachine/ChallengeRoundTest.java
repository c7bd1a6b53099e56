/*
 * Plays whole rounds of the game under Robolectric by tapping what the screen shows, then checks
 * both the player model and the visible texts. Every helper works from one StartGame handle.
 * toMainMenu must come first because it turns the introduction and tutorials off before the menu
 * appears. continueLevel then opens the current level and closes the pages over it, and the play
 * helpers read the board and the target from the player model to choose their taps. Game time
 * moves only when the main looper is idled in frame-sized steps, so each wait is capped by an
 * iteration count or by a minute of the real clock. Assertions pass start.screen() as their
 * message, so a failure reports what the screen held.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A round of The Challenge, played from the main menu by taps. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRoundTest {

	/**
	 * The launched game under test; each test assigns it first through toMainMenu, and the
	 * instance helpers read it from here.
	 */
	private StartGame start;

	/**
	 * Valid only after the test has set start; called earlier it throws NullPointerException.
	 */
	private TheNumbersMachine game() {
		return (TheNumbersMachine) this.start.game;
	}

	/**
	 * Every lookup of layers, players and dialogs goes through this scene, cast to GameResources.
	 */
	static GameResources root(final StartGame start) {
		return (GameResources) start.scene();
	}

	/**
	 * The model of the first player side, from which the tests read the level, the target, the
	 * remaining count, the board and the reset button.
	 */
	static BaseGame player(final StartGame start) {
		return root(start).getGameState().getPlayer(PlayerSide.PLAYER_1);
	}

	/**
	 * Screens are told apart by comparing this simple class name with strings such as
	 * "SoloGameLayer", "ButtonScene" or "LevelScene".
	 */
	static String current(final StartGame start) {
		return root(start).getCurrentChild().getClass().getSimpleName();
	}

	/**
	 * Switches the introduction and the tutorials off, as the settings screen sets them, before
	 * the splash hands over, and waits for the main menu.
	 */
	static StartGame toMainMenu(final StartGame start) throws InterruptedException {
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		game.getGameData().setShowIntroduction(false);
		// The tutorial setting is written only when it is on, so a game that already has it off is
		// left unchanged.
		if (game.getGameData().isTutorialEnabled()) {
			game.getGameData().setValue(GameSetting.TUTORIAL_ENABLED, Boolean.FALSE);
		}
		start.until("MainMenuScene");
		// Gives the menu one more second of game time before the first tap is made.
		start.run(1);
		return start;
	}

	/** Continues the current level from the main menu, through the pages shown over it. */
	static void continueLevel(final StartGame start) throws InterruptedException {
		// Taps by the visible label; the second that follows lets the level open before its pages
		// are looked for.
		start.tapOn("Continue");
		start.run(1);
		closePages(start);
	}

	/** Runs the game, faster than the real clock, until the condition holds; fails after a minute of the real clock. */
	static void waitFor(final StartGame start, final String what, final BooleanSupplier condition) throws InterruptedException {
		// The deadline is on the wall clock, 60 000 ms ahead. The condition is checked before any
		// step, so a condition that already holds returns without advancing the game at all.
		final long end = System.currentTimeMillis() + 60_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + what + " after a minute\n" + start.screen());
			}
			// Passing FRAME_MILLIS / 1000 seconds makes fastForward run exactly one loop pass,
			// which is one frame of game time per check.
			fastForward(BaseGameActivity.FRAME_MILLIS / 1000f);
		}
	}

	/** Lets the game run the given seconds of its clock, faster than the real clock (the balls fall at the game's pace). */
	static void fastForward(final float seconds) throws InterruptedException {
		// Counts game milliseconds in whole frames; a partial last frame still runs in full. With
		// a 20 ms frame, for example, 2 seconds takes 100 steps. Zero or negative seconds runs no
		// step.
		for (long t = 0; t < seconds * 1000; t += BaseGameActivity.FRAME_MILLIS) {
			// Advances the paused main looper's clock by one frame and runs the tasks that come
			// due in it.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseGameActivity.FRAME_MILLIS));
			// Adds 2 ms of real time to every frame, so a long fastForward costs real time in
			// proportion to its frame count.
			Thread.sleep(2);
		}
	}

	/**
	 * A ball of the board that meets the target with the fixed 1 of the first level; null while
	 * none does, or while the board holds too few balls for the next target to be drawn from them.
	 */
	private static BallSprite pick(final StartGame start) {
		BallSprite pick = null;
		int onBoard = 0;
		for (final BallSprite ball : boardBalls(start)) {
			if (ball.getCurrentCell() instanceof GridCell) {
				onBoard++;
				// The level's fixed first number is 1, so a ball meets the target when its index
				// plus 1 equals it; a target of 5 picks the ball with index 4. Only balls on grid
				// cells count, and the last match wins.
				if (1 + ball.getIndex() == player(start).getResultCounter().getValue()) {
					pick = ball;
				}
			}
		}
		// For example, two balls on grid cells with one match still give null, and playOnce then
		// lets balls fall instead of tapping.
		return onBoard >= 3 ? pick : null;
	}

	/**
	 * A typed shortcut that forwards to StartGame.all with the caller's list and returns what that
	 * call returns.
	 */
	private static <T> List<T> all(final org.andengine.c.c_2 entity, final Class<T> type, final List<T> into) {
		return StartGame.all(entity, type, into);
	}

	/** Whether a visible text of the current layer shows the text. */
	static boolean shows(final StartGame start, final String text) {
		// Matches a whole text exactly, by its characters, not a part of it; texts() is the helper
		// for substring checks.
		for (final org.andengine.c.g.b_2 label : all((org.andengine.c.c_2) root(start).getCurrentChild(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
			if (text.contentEquals(label.l())) {
				return true;
			}
		}
		return false;
	}

	/** What the machine says over the current layer of an achievement the player unlocks. */
	static String unlockMessage(final TheNumbersMachine game, final MachineAchievement achievement) {
		// Fills the two-argument format string with the achievements label and the achievement's
		// title, which is the text the test then looks for in the scene.
		return game.getString(R.string.label_variable1__variable2, game.getString(R.string.label_achievements), achievement.getTitle(game));
	}

	/** The balls on the board, by the number they show. */
	static List<BallSprite> boardBalls(final StartGame start) {
		// While a dialog is current, the balls are read from the layer that addChild returns for
		// SOLO_GAME_LAYER, so paused counts still see the board behind the dialog.
		return all(root(start).getCurrentChild() instanceof SoloGameLayer ? (SoloGameLayer) root(start).getCurrentChild() : (SoloGameLayer) root(start).addChild(LayerType.SOLO_GAME_LAYER),
				BallSprite.class, new ArrayList<>());
	}

	/** The nav button of the given type on the current layer, null when it shows none. */
	private static NavButton button(final StartGame start, final ButtonType type) {
		// Returns the first button of the type in the order StartGame.all gathers them.
		for (final NavButton button : all((org.andengine.c.c_2) root(start).getCurrentChild(), NavButton.class, new ArrayList<>())) {
			if (button.getButtonType() == type) {
				return button;
			}
		}
		return null;
	}

	/** Taps the nav button of the given type on the current layer. */
	static void press(final StartGame start, final ButtonType type) throws InterruptedException {
		final NavButton button = button(start, type);
		// When the button is absent, the failure names the type, the current layer and the screen
		// dump.
		assertNotNull(type + " on " + current(start) + "\n" + start.screen(), button);
		start.tap(button);
		// Half a second lets the tap's transition run before the next lookup.
		start.run(0.5f);
	}

	/** Goes to the next page shown, by its Close button, or else its Next button. */
	static void closeOrNext(final StartGame start) throws InterruptedException {
		// When a page shows both buttons, Close is chosen over Next.
		press(start, button(start, ButtonType.CLOSE_BUTTON) != null ? ButtonType.CLOSE_BUTTON : ButtonType.NEXT_BUTTON);
	}

	/** Goes through the pages shown over the level (tutorials, the start dialog) by their Next and Close buttons. */
	static void closePages(final StartGame start) throws InterruptedException {
		// At most 20 pages are closed; a page with neither button makes press fail first.
		for (int i = 0; i < 20 && !current(start).equals("SoloGameLayer"); i++) {
			closeOrNext(start);
		}
		assertEquals(start.screen(), "SoloGameLayer", current(start));
	}

	/** The dialog shown, null when the current layer is no dialog. */
	static Object dialog(final StartGame start) {
		// The selection is compared by the callers with DialogType constants, so a layer that is
		// no dialog gives null and never matches.
		return root(start).getCurrentChild() instanceof MenuActionHandler ? ((MenuActionHandler) root(start).getCurrentChild()).getSelection() : null;
	}

	/** Taps a ball of the board that meets the target with the fixed 1, or lets the balls fall while none does. */
	static void playOnce(final StartGame start) throws InterruptedException {
		final BallSprite pick = pick(start);
		if (pick != null) {
			// Gives 1.5 seconds for the tapped ball's formula to be judged before the board is
			// read again.
			start.tap(pick);
			start.run(1.5f);
		} else {
			// With nothing to tap, 2 seconds of falling bring new balls onto the board.
			fastForward(2);
		}
	}

	/**
	 * Plays the first level (the fixed 1 plus one ball) by tapping, at each target, a ball of the
	 * board that meets it, until the level leaves its layer or is won (a page shown over the won
	 * level's result is closed, not its result: its Next would play level 2 with another fixed number).
	 */
	static void playFirstLevel(final StartGame start) throws InterruptedException {
		// Stops after 120 plays, once the player's level moves past LEVEL_1 on a win, or once the
		// current layer is neither the level nor a help page, such as a result dialog.
		for (int i = 0; i < 120 && player(start).getLevel() == Level.LEVEL_1 && (current(start).equals("SoloGameLayer") || current(start).equals("ButtonScene")); i++) {
			if (current(start).equals("ButtonScene")) {
				// a page of help shown over the level
				closePages(start);
			}
			playOnce(start);
		}
		// Closes at most five pages left over the result, stopping as soon as the current layer is
		// no longer a ButtonScene.
		for (int i = 0; i < 5 && current(start).equals("ButtonScene"); i++) {
			closeOrNext(start);
		}
	}

	/** Continues the current level, the first, and wins it by taps: its result shows; returns the score counted. */
	static int winFirstLevel(final StartGame start) throws InterruptedException {
		continueLevel(start);
		playFirstLevel(start);
		// Fails unless the won level's result dialog is current.
		assertEquals(start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog(start));
		// The score is read from the HUD of the solo layer behind the result dialog.
		return ((SoloGameLayer) root(start).addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue();
	}

	/** Leaves a won level's result by its Home button for the level selection, closing the pages on the way. */
	private static void toLevelSelection(final StartGame start) throws InterruptedException {
		// Home on the result, then at most five pages are closed until the level selection is
		// current.
		press(start, ButtonType.HOME_BUTTON);
		for (int i = 0; i < 5 && !current(start).equals("LevelScene"); i++) {
			closeOrNext(start);
		}
	}

	@Test
	public void theFirstLevelIsPlayedByTapsUntilWonThenItsResultShowsAndTheNextLevelIsUnlocked() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		// A continued game starts on the first level.
		assertEquals(Level.LEVEL_1, player(this.start).getLevel());
		// A fresh first level starts with 7 targets remaining; other tests see 6 after one target
		// is met.
		assertEquals(7, player(this.start).getBall().getBestScore());

		playFirstLevel(this.start);

		assertEquals(this.start.screen(), DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL, dialog(this.start));
		// the score counts up on its own row: the silver, gold and X stamp rows keep their counts
		assertEquals(this.start.screen(), 3, all((org.andengine.c.c_2) root(this.start).getCurrentChild(), org.andengine.c.g.b_2.class, new ArrayList<>())
				.stream().filter(text -> text.l().toString().startsWith("x ")).count());
		// The win moves the player's level on to LEVEL_2.
		assertEquals(Level.LEVEL_2, player(this.start).getLevel());
		// A won level counts a score above zero on its HUD.
		assertTrue(((SoloGameLayer) root(this.start).addChild(LayerType.SOLO_GAME_LAYER)).getHudLayer().getValue() > 0);
	}

	/** Plays until one target is met. */
	private void meetOneTarget() throws InterruptedException {
		// The remaining count before playing; the loop ends once it changes, or after 60 plays.
		final long remaining = player(this.start).getBall().getBestScore();
		for (int i = 0; i < 60 && player(this.start).getBall().getBestScore() == remaining; i++) {
			playOnce(this.start);
		}
	}

	private void pause() throws InterruptedException {
		// Tapping the first PlayerTokenSlot on the solo layer opens the pause dialog that the
		// assertion expects.
		this.start.tap(all((SoloGameLayer) root(this.start).getCurrentChild(), PlayerTokenSlot.class, new ArrayList<>()).get(0));
		this.start.run(0.5f);
		assertEquals(this.start.screen(), DialogType.PAUSE_GAME, dialog(this.start));
	}

	@Test
	public void aLevelIsPausedByItsBadgeAndResumedByTheDialog() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		meetOneTarget();
		assertEquals(6, player(this.start).getBall().getBestScore());

		pause();
		// Counted through the solo layer behind the pause dialog.
		final int balls = boardBalls(this.start).size();
		// Thirty seconds of game time, far more than a ball needs to fall while play runs.
		fastForward(30);
		assertEquals("no ball falls while paused", balls, boardBalls(this.start).size());
		press(this.start, ButtonType.CONTINUE_BUTTON);
		assertEquals("SoloGameLayer", current(this.start));
		// Waits up to 60 game seconds for the count to grow after resuming.
		for (int i = 0; i < 60 && boardBalls(this.start).size() <= balls; i++) {
			fastForward(1);
		}
		assertTrue("balls fall again", boardBalls(this.start).size() > balls);

	}

	@Test
	public void aLevelQuitGoesToTheLevelSelectionWhereTheLevelInProgressContinues() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		meetOneTarget();

		pause();
		// Home from the pause dialog leaves the level without ending it.
		press(this.start, ButtonType.HOME_BUTTON);
		for (int i = 0; i < 5 && current(this.start).equals("ButtonScene"); i++) {
			closeOrNext(this.start);
		}
		assertEquals(this.start.screen(), "LevelScene", current(this.start));
		// The level selection's own title must be among the visible texts.
		assertTrue("the title shows the total score\n" + this.start.screen(), shows(this.start, ((LevelScene) root(this.start).getCurrentChild()).getTitle()));

		LevelGridElement first = null;
		for (final LevelGridElement tile : all((LevelScene) root(this.start).getCurrentChild(), LevelGridElement.class, new ArrayList<>())) {
			// The last tile whose attempt is for LEVEL_1 is kept; tiles without an attempt are
			// skipped.
			if (tile.getAttempt() != null && tile.getAttempt().getKey() == Level.LEVEL_1) {
				first = tile;
			}
		}
		assertNotNull(this.start.screen(), first);
		// The quit level still counts as an attempt in progress.
		assertTrue(first.isAttemptActive());
		this.start.tap(first);
		this.start.run(0.5f);
		assertEquals(this.start.screen(), DialogType.SHOW_LEVEL_IN_PROGRESS, dialog(this.start));
		press(this.start, ButtonType.CONTINUE_BUTTON);
		closePages(this.start);
		// A remaining count of 6, as before the quit, shows the level resumed rather than
		// restarted.
		assertEquals("the level goes on where it was", 6, player(this.start).getBall().getBestScore());
	}

	@Test
	public void aWonLevelEntersTheLocalHighScoreTableOfTheModeAndGrade() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		final int score = winFirstLevel(this.start);

		toLevelSelection(this.start);
		// Back from the level selection returns to the main menu.
		this.start.back();
		this.start.run(1);
		assertEquals(this.start.screen(), "MainMenuScene", current(this.start));
		com.galnotia.games.library.widget.WidgetButton valve = null;
		for (final com.galnotia.games.library.widget.WidgetButton item : all((MainMenuScene) root(this.start).getCurrentChild(), com.galnotia.games.library.widget.WidgetButton.class, new ArrayList<>())) {
			// The menu item whose spec is MENU_LOCAL_HIGH_SCORE; the last match is kept.
			if (item.getSpec() == LevelBadge.MENU_LOCAL_HIGH_SCORE) {
				valve = item;
			}
		}
		assertNotNull(this.start.screen(), valve);
		// Cast so that the generic tap helper can take the widget.
		this.start.tap((org.andengine.c.e.c) valve);
		this.start.run(1);
		assertEquals(this.start.screen(), DialogType.LOCAL_HIGHSCORE, dialog(this.start));
		// The score is formatted with the same count formatter the game uses, so the texts compare
		// equal.
		assertTrue("the table lists the result\n" + this.start.screen(), shows(this.start, com.galnotia.ads.core.AdsUtils.formatCount(game(), score)));
		// The row is labelled with LEVEL_2 at the very easy grade, the level the player stands on
		// after the win.
		assertTrue("the row names the level's formula\n" + this.start.screen(), shows(this.start, " - " + Level.LEVEL_2.getLabel(Difficulty.VERY_EASY)));
	}

	@Test
	public void aLevelRestartsFromItsPauseDialogOnlyOnceConfirmed() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		meetOneTarget();
		assertEquals(6, player(this.start).getBall().getBestScore());

		pause();
		// Restart only asks for confirmation; the level stays as it was until that is answered.
		press(this.start, ButtonType.RESTART_BUTTON);
		assertEquals(this.start.screen(), DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME, dialog(this.start));
		press(this.start, ButtonType.CANCEL_BUTTON);
		assertEquals(this.start.screen(), "SoloGameLayer", current(this.start));
		// Cancelling keeps the remaining count at 6.
		assertEquals("cancelled, the level goes on", 6, player(this.start).getBall().getBestScore());

		pause();
		press(this.start, ButtonType.RESTART_BUTTON);
		press(this.start, ButtonType.VALID_BUTTON);
		closePages(this.start);
		// Confirming resets the remaining count to the fresh 7 on the same level.
		assertEquals("confirmed, the level starts again", 7, player(this.start).getBall().getBestScore());
		assertEquals(Level.LEVEL_1, player(this.start).getLevel());
	}

	/** All the visible texts of the screen, joined by spaces, line breaks included. */
	private String texts() {
		final StringBuilder all = new StringBuilder();
		// Walks the whole scene rather than the current layer, so texts of bubbles shown over it
		// are included.
		for (final org.andengine.c.g.b_2 label : all(this.start.scene(), org.andengine.c.g.b_2.class, new ArrayList<>())) {
			all.append(label.l()).append(' ');
		}
		// Collapses runs of whitespace to single spaces, so a message wrapped over several lines
		// still matches with contains.
		return all.toString().replaceAll("\\s+", " ");
	}

	@Test
	public void aFormulaThatMissesTheTargetIsRefusedWithItsMessage() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		BallSprite wrong = null;
		// Up to 60 rounds of 2 seconds of falling while looking for a ball that misses.
		for (int i = 0; i < 60 && wrong == null; i++) {
			for (final BallSprite ball : boardBalls(this.start)) {
				// A ball misses when its index plus the fixed 1 differs from the target; the last
				// such ball is kept.
				if (ball.getCurrentCell() instanceof GridCell && 1 + ball.getIndex() != player(this.start).getResultCounter().getValue()) {
					wrong = ball;
				}
			}
			if (wrong == null) {
				fastForward(2);
			}
		}
		assertNotNull(this.start.screen(), wrong);
		// Target and sum are captured before the tap, to check that the target stays and to build
		// the expected message.
		final int target = player(this.start).getResultCounter().getValue();
		final int sum = 1 + wrong.getIndex();
		// the machine's lesser messages wait for its speech bubble to close
		for (int i = 0; i < 600 && game().getHudLayer().getBoxLayer().S(); i++) {
			this.start.run(0.1f);
		}

		this.start.tap(wrong);
		this.start.run(1.5f);

		assertEquals("the target stays", target, player(this.start).getResultCounter().getValue());
		// A refused formula leaves the remaining count at its fresh 7.
		assertEquals("nothing is counted", 7, player(this.start).getBall().getBestScore());
		// the machine's messages show one after the other
		final String message = game().getString(R.string.label_for_me_the_result_of_this_calculation_is_variable1_not_variable2, sum, target);
		for (int i = 0; i < 30 && !texts().contains(message); i++) {
			this.start.run(0.5f);
		}
		assertTrue(message + " in\n" + texts(), texts().contains(message));

		// what it is given to say meanwhile waits its turn, in the order given
		game().getHudLayer().addChoice("The first word.", Mood.NEUTRAL_MOOD);
		// Both words are queued at once; the loop below waits until either shows, and the
		// assertion requires the first one.
		game().getHudLayer().addChoice("The second word.", Mood.NEUTRAL_MOOD);
		for (int i = 0; i < 60 && !texts().contains(" word."); i++) {
			this.start.run(0.5f);
		}
		assertTrue(texts(), texts().contains("The first word."));
	}

	@Test
	public void theLevelSelectionShowsTheStatisticsOfAWonLevel() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		final int score = winFirstLevel(this.start);

		toLevelSelection(this.start);
		assertEquals(this.start.screen(), "LevelScene", current(this.start));
		assertTrue("the title shows the score the level counted\n" + this.start.screen(), shows(this.start,
				game().getString(R.string.label_variable1__variable2, game().getString(R.string.label_score), com.galnotia.ads.core.AdsUtils.formatCount(game(), score))));
		LevelGridElement first = null;
		for (final LevelGridElement tile : all((LevelScene) root(this.start).getCurrentChild(), LevelGridElement.class, new ArrayList<>())) {
			if (tile.getAttempt() != null && tile.getAttempt().getKey() == Level.LEVEL_1) {
				first = tile;
			}
		}
		assertNotNull(this.start.screen(), first);
		this.start.tap(first);
		this.start.run(0.5f);

		assertEquals(this.start.screen(), DialogType.SHOW_LEVEL_ENDED, dialog(this.start));
		assertTrue(texts(), shows(this.start, game().getString(R.string.label_score_for_this_level)));
		assertTrue(texts(), shows(this.start, com.galnotia.ads.core.AdsUtils.formatCount(game(), score)));
	}

	@Test
	public void aLevelIsLostOnceTheFallingBallsFillTheBoard() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		// the menu's grade dial turns to the genius grade, whose balls fall the fastest
		final com.galnotia.games.library.widget.WidgetButton dial = ((MainMenuScene) root(this.start).getCurrentChild()).findItemByType(LevelBadge.MENU_SET_DIFFICULTY);
		// Each tap moves the grade dial one step; at most five taps are made to reach VERY_HARD.
		for (int i = 0; i < 5 && game().getGameData().getDifficulty() != Difficulty.VERY_HARD; i++) {
			SettingsTest.tap(this.start, dial);
			this.start.run(0.5f);
		}
		assertEquals(Difficulty.VERY_HARD, game().getGameData().getDifficulty());
		continueLevel(this.start);
		assertEquals(Difficulty.VERY_HARD, player(this.start).getDifficulty());

		// no ball is played: they fall until the board is full, within a few minutes of the game's clock
		for (int second = 0; second < 300 && dialog(this.start) != DialogType.LEVEL_FAILED; second++) {
			if (current(this.start).equals("ButtonScene")) {
				closeOrNext(this.start);
			}
			fastForward(1);
		}

		assertEquals(this.start.screen(), DialogType.LEVEL_FAILED, dialog(this.start));
		final CellGrid board = player(this.start).getCellGrid();
		// Every cell of the board must hold a ball once the level is failed.
		for (final BoardCell cell : board.getCells()) {
			assertNotNull("the board is full", cell.getBall());
		}
		assertEquals("the level is not passed", Level.LEVEL_1, player(this.start).getLevel());
		// Progress stays at the first level's number.
		assertEquals(Level.LEVEL_1.getNumber(), player(this.start).getDetails().getProgressValue());
	}

	/**
	 * Three balls of the board of sequential values (a straight) and the operators, among those
	 * each bar allows, that, put in the row in that order before its fixed number, meet the target
	 * as it compares; empty when the board's straights miss it, null when the board holds none.
	 */
	private List<BallSprite> answer(final Operator[] operators) {
		final BaseGame player = player(this.start);
		final List<BallSprite> board = new ArrayList<>();
		for (final BallSprite ball : boardBalls(this.start)) {
			if (ball.getCurrentCell() instanceof GridCell) {
				board.add(ball);
			}
		}
		// The operators allowed in the three bars, taken from entries 1 to 3 of the level at the
		// player's grade.
		final Operator[][] allowed = new Operator[3][];
		for (int i = 0; i < 3; i++) {
			allowed[i] = player.getLevel().getEntry(i + 1, player.getDifficulty()).getOperators();
		}
		// The fixed number that follows the three balls is the level's count at position 4.
		final int fixed = player.getLevel().getCountAt(4, player.getDifficulty());
		final ComparisonOperator comparison = player.getResultCounter().getComparison();
		// Maps the comparison to the sign the difference must have: 0 for EQUALITY, 1 for
		// GREATER_THAN, -1 for any other.
		final int sign = comparison == ComparisonOperator.EQUALITY ? 0 : comparison == ComparisonOperator.GREATER_THAN ? 1 : -1;
		final ExpressionEvaluator evaluator = new ExpressionEvaluator();
		List<BallSprite> straight = null;
		for (final BallSprite a : board) {
			for (final BallSprite b : board) {
				for (final BallSprite c : board) {
					// Loops over every ordered triple; only indices n, n+1, n+2 pass, so no ball
					// is used twice.
					if (b.getIndex() == a.getIndex() + 1 && c.getIndex() == b.getIndex() + 1) {
						// Marks that a straight exists; it stays empty if no operator choice meets
						// the target.
						straight = List.of();
						for (final Operator x : allowed[0]) {
							for (final Operator y : allowed[1]) {
								for (final Operator z : allowed[2]) {
									// Builds the expression as text, for example "2+3+4+1" for
									// indices 2, 3, 4 with plus everywhere and a fixed 1, which
									// evaluates to 10. Against a target of 10 under EQUALITY, the
									// signum of 10 − 10 is 0, so the triple matches, provided the
									// evaluator's remainder is zero.
									if (Integer.signum(evaluator.evaluate("" + a.getIndex() + x.symbol + b.getIndex() + y.symbol + c.getIndex() + z.symbol + fixed)
											- player.getResultCounter().getValue()) == sign && evaluator.getRemainder() == 0) {
										// The chosen operators are returned through the caller's
										// array, a second output beside the balls.
										operators[0] = x;
										operators[1] = y;
										operators[2] = z;
										return List.of(a, b, c);
									}
								}
							}
						}
					}
				}
			}
		}
		// Still null here only when no straight was found on the board.
		return straight;
	}

	/** Taps the reset button once the layer stands still (a ball that lands shakes it), and lets it slide to its new place. */
	private void tapReset() throws InterruptedException {
		final org.andengine.c.a_2 layer = ((SoloGameLayer) root(this.start).getCurrentChild()).getScene();
		// Waits on the wall clock for at most a minute.
		waitFor(this.start, "a still layer", () -> layer.A() == 0 && layer.Y() == 1);
		this.start.tap(player(this.start).getResetButton());
		// Three game seconds let the button slide before the next read.
		fastForward(3);
	}

	@Test
	public void theLastLevelWonShowsTheChallengeWonSceneWhichStoresTheWin() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		// the progress a restored save brings: each level passed up to the last one, in progress,
		// its remaining count down to the balls of one result
		final BaseGame player = player(this.start);
		// Unlocks every level from LEVEL_2 onward by following getNext until it gives null.
		for (LevelProvider level = Level.LEVEL_2; level != null; level = level.getNext()) {
			player.getDetails().unlockLevel(level, false);
		}
		player.setLevelByIndex(Level.LEVEL_75.getNumber(), false);
		((GameData) player.getDetails().findSlot(Level.LEVEL_75)).getSave().setBestScore(Level.LEVEL_75.getCountFor(Difficulty.VERY_EASY));
		// The challenge at this grade is not yet stored as won before the round.
		assertFalse(game().getGameData().isWon(Difficulty.VERY_EASY));
		continueLevel(this.start);
		assertEquals(Level.LEVEL_75, player.getLevel());
		assertTrue(Level.LEVEL_75.isLast());

		// the player answers with a straight, which unlocks its achievement: balls fall until the
		// board holds one, and while its straights miss the target, a reset token loosens it
		final Operator[] operators = new Operator[3];
		List<BallSprite> answer = answer(operators);
		// Up to 60 tries: with no straight, a second of falling; with straights that miss, one
		// reset.
		for (int i = 0; i < 60 && (answer == null || answer.isEmpty()); i++) {
			if (answer == null) {
				fastForward(1);
			} else {
				tapReset();
			}
			answer = answer(operators);
		}
		// The failure message starts with the target value, to show what the straights missed.
		assertEquals(player.getResultCounter().getValue() + "\n" + this.start.screen(), 3, answer.size());
		// the player moves the balls into the row (a ball's tap sets the bars back to their first
		// operator), then picks the operators each bar allows by tapping them
		for (final BallSprite ball : answer) {
			// Balls go into the row in straight order a, b, c, the order in which answer evaluated
			// them.
			this.start.tap(ball);
			this.start.run(0.5f);
		}
		for (final OperatorZone zone : all((SoloGameLayer) root(this.start).addChild(LayerType.SOLO_GAME_LAYER), OperatorZone.class, new ArrayList<>())) {
			// At most three taps per bar, stopping once it shows its planned operator or once the
			// round leaves the level layer.
			for (int i = 0; i < 3 && current(this.start).equals("SoloGameLayer") && zone.getBall() != operators[zone.getIndex()]; i++) {
				this.start.tap(zone.slot);
				this.start.run(0.5f);
			}
		}

		// the round ends as won, and the machine tells of the straight's achievement meanwhile
		final String unlock = unlockMessage(game(), MachineAchievement.STRAIGHT);
		// told is gathered across both waiting loops, since the message may show before or after
		// the scene changes.
		boolean told = false;
		for (int i = 0; i < 60 && !current(this.start).equals("ChallengeScene"); i++) {
			told |= StartGame.find(this.start.scene(), unlock) != null;
			fastForward(0.5f);
		}
		assertEquals(this.start.screen(), "ChallengeScene", current(this.start));
		// the machine owns its defeat in the grade's words, then the trophy shows and the win is stored
		final String first = Level.buildChallenges(game())[0].getName();
		boolean spoken = false;
		// Up to 240 half-seconds, that is 120 game seconds, until the win is stored.
		for (int i = 0; i < 240 && !game().getGameData().isWon(Difficulty.VERY_EASY); i++) {
			spoken |= shows(this.start, first);
			told |= StartGame.find(this.start.scene(), unlock) != null;
			fastForward(0.5f);
		}
		assertTrue(first, spoken);
		assertTrue(unlock, told);
		assertTrue("the win is stored", game().getGameData().isWon(Difficulty.VERY_EASY));
	}

	@Test
	public void aTapOnTheResetButtonSpendsOneTokenAndLoosensTheTarget() throws Exception {
		this.start = toMainMenu(new StartGame().launch());
		continueLevel(this.start);
		final ResetResultButton reset = player(this.start).getResetButton();
		// The token count before the reset.
		final int tokens = ((ResetToken) reset.getValue()).value;
		assertEquals(ComparisonOperator.EQUALITY, player(this.start).getResultCounter().getComparison());

		// nothing else spends a token meanwhile
		tapReset();

		// One tap spends exactly one token.
		assertEquals(tokens - 1, ((ResetToken) reset.getValue()).value);
		// The target's comparison moves from equality to greater-than.
		assertEquals("the target loosens", ComparisonOperator.GREATER_THAN, player(this.start).getResultCounter().getComparison());
	}
}
