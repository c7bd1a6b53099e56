/*
 * Drives the whole game through StartGame handles. Each test launches the activity, walks from the
 * main menu into the battle panel and presses labelled entities. It advances the game with run or
 * until, then reads back the current layer, the open dialog, the boards and the saved statistics.
 * The fields start and game always point at the activity being driven, and drive switches both
 * together, so one test can alternate between two launched activities. Online tests sign the
 * game's player in and let a second GoogleApiClient in the same process create or join rooms,
 * recording the room callbacks it receives.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.galnotia.games.library.scene.BaseScene;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Battle of Figures, from the main menu's battle panel: the local battle on one device, the
 * online battles, the invitation and the custom formula.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	/**
	 * Every helper reads this field, so a test that launches two activities must call drive before
	 * acting on the other one.
	 */
	private StartGame start;
	/**
	 * Kept in step with start by drive; it is used to reach the game data, the sign-in state and
	 * the player's client.
	 */
	private TheNumbersMachine game;

	/** The main menu of a first run, with no introduction and no tutorial, in the battle mode. */
	private void battleMenu() throws Exception {
		battleMenuOf(new StartGame().launch());
	}

	/** The same for the activity launched, which the following steps drive. */
	private void battleMenuOf(final StartGame activity) throws Exception {
		drive(ChallengeRoundTest.toMainMenu(activity));
		// Pressing the entry labelled THE CHALLENGE and running one step leaves the menu in the
		// state that every battle test starts from.
		start.tapOn("THE CHALLENGE");
		start.run(1);
	}

	private String layer() {
		return ChallengeRoundTest.current(start);
	}

	/**
	 * Taps the touch area that holds the nth visible entity showing the text, at a point of it
	 * that no area registered after it (which the scene asks first) covers.
	 */
	private void press(final String text, final int nth) throws Exception {
		// Gathers every entity of type b_2 in the scene graph, then keeps only those whose l()
		// equals the text; contentEquals compares characters, so any CharSequence can match.
		final List<org.andengine.c.g.b_2> shown = StartGame.all(start.scene(), org.andengine.c.g.b_2.class, new ArrayList<>());
		shown.removeIf(label -> !text.contentEquals(label.l()));
		// nth counts from 0 in the order StartGame.all collected the entities; with fewer than
		// nth+1 matches, get throws.
		org.andengine.c.c_2 entity = shown.get(nth);
		// touchAreas is a private field of the scene class f, so it is read by reflection.
		final Field field = org.andengine.c.d.f.class.getDeclaredField("touchAreas");
		field.setAccessible(true);
		final List<?> areas = (List<?>) field.get(start.scene());
		// The matched entity itself may not be a registered touch area, so the loop climbs its
		// parents until one is; the text must therefore sit inside some registered area.
		while (!areas.contains(entity)) {
			entity = ((org.andengine.c.a_2) entity).getParent();
		}
		SettingsTest.tap(start, entity);
	}

	private void press(final String text) throws Exception {
		press(text, 0);
	}

	private boolean shows(final String text) {
		return StartGame.find(start.scene(), text) != null;
	}

	/** From the main menu in the battle mode to the two boards of a local battle. */
	private void localBattle() throws Exception {
		// Both players must press their ready button before the boards open; a single press keeps
		// the menu layer, as the first test checks.
		press("Local battle");
		start.run(1);
		press("Ready to play?");
		start.run(1);
		press("Ready to play?");
		// until waits for the board layer, and the extra run step follows the switch before the
		// tests read the boards.
		start.until("GameBoardScreen");
		start.run(1);
	}

	/** The dialog the menu layer shows. */
	private Object dialog() {
		return ChallengeRoundTest.dialog(start);
	}

	private BaseGame player(final PlayerSide player) {
		// The scene also serves as GameResources, whose game state holds one BaseGame per side.
		return ((GameResources) start.scene()).getGameState().getPlayer(player);
	}

	/** The balls on the player's board. */
	private List<BallSprite> boardBalls(final PlayerSide player) {
		final List<BallSprite> balls = StartGame.all(start.scene(), BallSprite.class, new ArrayList<>());
		// Keeps only the balls owned by that side's BaseGame that sit on a GridCell; balls whose
		// current cell is of another type are not counted.
		balls.removeIf(ball -> ball.getPlayer() != player(player) || !(ball.getCurrentCell() instanceof GridCell));
		return balls;
	}

	/** Taps the centre of an entity through the render view. */
	private void tap(final org.andengine.c.e.c shape) throws InterruptedException {
		start.tap(shape);
	}

	/**
	 * Player 1 taps two balls of the board whose sum meets the target of the formula ?+?; false
	 * when the board holds no such pair.
	 */
	private boolean playValidFormula() throws InterruptedException {
		final List<BallSprite> balls = boardBalls(PlayerSide.PLAYER_1);
		final int target = player(PlayerSide.PLAYER_1).getResultCounter().getValue();
		for (final BallSprite first : balls) {
			for (final BallSprite second : balls) {
				// Ball values are read with getIndex. A ball never pairs with itself, but two
				// distinct balls of equal value can, so a target of 6 is met by two 3s.
				if (first != second && first.getIndex() + second.getIndex() == target) {
					// The first matching pair is played, and the order of the nested loops decides
					// which pair that is.
					play(first, second);
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aLocalBattleOpensTheTwoBoardsAfterBothPlayersAreReadyAndTheCountdown() throws Exception {
		battleMenu();
		press("Local battle");
		start.run(1);
		assertEquals("MenuActionHandler", layer());
		assertTrue(start.screen(), shows("PLAYER 1") && shows("PLAYER 2"));

		press("Ready to play?");
		// Four steps with only one player ready still leave the menu layer, so the countdown needs
		// both presses.
		start.run(4);
		assertEquals("one player alone waits", "MenuActionHandler", layer());
		press("Ready to play?");
		start.until("GameBoardScreen");
		// The board screen is the current child of the scene, and its controller must hold a
		// player for each side.
		final GameBoardScreen boards = (GameBoardScreen) ((BaseScene) start.scene()).getCurrentChild();
		assertNotNull(boards.getGameController().getPlayer(PlayerSide.PLAYER_1));
		assertNotNull(boards.getGameController().getPlayer(PlayerSide.PLAYER_2));
		assertTrue(start.screen(), shows("Player 1") && shows("Player 2"));
	}

	@Test
	public void theFormulaIsRefusedWithThePremiumPageWhileTheGradesChallengeIsNotWon() throws Exception {
		battleMenu();
		press("Formula");
		start.run(1);
		// The default data leaves the grade's challenge unwon, so the formula button shows the
		// premium page instead of the editor.
		assertTrue(start.screen(), shows("This feature is not available at the moment because you have not won the Schoolkid challenge, but…"));
		assertEquals("the page is a card of the tutorial layer", "ButtonScene", layer());
	}

	@Test
	public void aWonChallengeLetsThePlayerAddANumberToTheFormulaAndKeepsItForTheGrade() throws Exception {
		battleMenu();
		// Marking the current grade's challenge as won satisfies the second clause of
		// ToggleValue.isUnlocked, which opens the formula editor.
		game.getGameData().setWin(game.getGameData().getDifficulty());
		assertNull(game.getGameData().getCustomFormula(game.getGameData().getDifficulty()));
		press("Formula");
		start.run(1);
		assertTrue(start.screen(), shows("?+?"));
		// Index 1 picks the second entity labelled +, skipping the first match, and v then leaves
		// the editor for the main menu.
		press("+", 1);
		press("v");
		start.run(1);

		assertEquals("MainMenuScene", layer());
		assertTrue(start.screen(), shows("?+?+?"));
		// The formula is stored per grade and must read back as the same three-term string the
		// menu shows.
		assertEquals("?+?+?", game.getGameData().getCustomFormula(game.getGameData().getDifficulty())
				.toDisplayString(null, game.getGameData().getDifficulty()));
	}

	@Test
	public void anOnlineBattleSignedOutSaysTheFunctionNeedsALogin() throws Exception {
		battleMenu();
		press("Online battle");
		start.run(1);
		assertTrue(start.screen(), shows("Please login to use this feature."));
		assertEquals("the message is a card of the tutorial layer", "ButtonScene", layer());
	}

	@Test
	public void aValidFormulaSendsItsBallsToTheOpponentsBoard() throws Exception {
		battleMenu();
		localBattle();
		// Counts are taken before the play: a valid pair leaves player 1's board and lands on
		// player 2's, so with 5 and 6 balls the counts become 3 and 8.
		final int mine = boardBalls(PlayerSide.PLAYER_1).size();
		final int theirs = boardBalls(PlayerSide.PLAYER_2).size();
		assertTrue("each board starts with balls\n" + start.screen(), mine > 1 && theirs > 1);
		assertTrue(start.screen(), playValidFormula());
		assertEquals(start.screen(), mine - 2, boardBalls(PlayerSide.PLAYER_1).size());
		assertEquals(start.screen(), theirs + 2, boardBalls(PlayerSide.PLAYER_2).size());
	}

	@Test
	public void thePlayerWhoAbandonsLosesTheEndDialogNamesTheWinnerAndTheStatisticsCountIt() throws Exception {
		battleMenu();
		localBattle();
		// Player 1 abandons, so the checks cover the end dialog, the win of player 2 and the loss
		// of player 1.
		abandon();
		assertEquals(start.screen(), "MenuActionHandler", layer());
		assertEquals(DialogType.LOCALE_BATTLE_END, dialog());
		assertTrue(start.screen(), shows("YOU WIN") && shows("YOU LOST"));
		assertTrue(start.screen(), shows("Victory: 1    Defeat: 0") && shows("Victory: 0    Defeat: 1"));
		assertEquals(1, game.getGameData().getWins(PlayerSide.PLAYER_2));
		assertEquals(1, game.getGameData().getLosses(PlayerSide.PLAYER_1));
	}

	/** Player 1 taps its abandon token. */
	private void abandon() throws InterruptedException {
		// Finds player 1's slot among all PlayerTokenSlot entities and taps the first one.
		final List<PlayerTokenSlot> slots = StartGame.all(start.scene(), PlayerTokenSlot.class, new ArrayList<>());
		slots.removeIf(slot -> slot.getPlayer() != PlayerSide.PLAYER_1);
		tap(slots.get(0));
		start.run(2);
	}

	/**
	 * Another player of this process, signed in to the Play services stand-in, invites the game's
	 * signed-in player to a battle of the grade's formula; returns what the inviter's room hears.
	 */
	private List<String> invite() throws Exception {
		// Invites the player id reported by the game's own client, passed as a new mutable
		// ArrayList.
		final List<String> heard = opponentsRoom(room -> room.addPlayersToInvite(
				new ArrayList<>(List.of(game.getGoogleApiClient().getPlayer().getPlayerId()))));
		start.run(2);
		return heard;
	}

	/**
	 * Signs the game's player in, then another player of this process creates a room of the grade's
	 * formula, set up further by the given step; returns what its room hears.
	 */
	private List<String> opponentsRoom(final UnaryOperator<RoomConfig.Builder> room) throws Exception {
		// Pressing Player signs the game's player in; four steps give the sign-in time to complete
		// before the check.
		press("Player");
		start.run(4);
		assertTrue(start.screen(), game.isSignedIn());
		// A second client in the same process with the account name Opponent, which is the name
		// the invitation text shows.
		final GoogleApiClient opponent = new GoogleApiClient.Builder(game).setAccountName("Opponent").build();
		opponent.connect();
		start.run(1);
		final List<String> heard = new ArrayList<>();
		// Both listeners share this recorder, so heard lists every room and status callback by
		// method name, in the order of the calls.
		final InvocationHandler recorder = (proxy, method, args) -> heard.add(method.getName());
		Games.RealTimeMultiplayer.create(opponent, room.apply(RoomConfig.builder(listener(RoomUpdateListener.class, recorder))
				.setRoomStatusUpdateListener(listener(RoomStatusUpdateListener.class, recorder))
				.setVariant(OnlineBattleService.getInstance().getOnlineBattle(game.getGameData().getDifficulty()))).build());
		return heard;
	}

	private static <T> T listener(final Class<T> type, final InvocationHandler recorder) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, recorder));
	}

	@Test
	public void anAcceptedInvitationJoinsTheInvitersRoomAndOpensTheOnlineBattle() throws Exception {
		battleMenu();
		final List<String> heard = invite();
		assertTrue(start.screen(), shows("Opponent has invited you to play."));
		assertTrue(start.screen(), shows("The calculation formula of this battle is ?+? (Schoolkid)."));
		press("Accept invitation");
		// Three steps cover joining the room, after which the opponent must have heard both a peer
		// join and the room connect.
		start.run(3);
		assertTrue(heard.toString(), heard.contains("onPeerJoined") && heard.contains("onRoomConnected"));
		assertEquals(start.screen(), "MenuActionHandler", layer());
		assertEquals(DialogType.ONLINE_BATTLE_START, dialog());
		assertTrue(start.screen(), shows("Opponent") && shows("Local Player") && shows("Ready to play?"));
	}

	@Test
	public void aDeclinedInvitationTellsTheInviterAndLeavesTheMenu() throws Exception {
		battleMenu();
		final List<String> heard = invite();
		assertTrue(start.screen(), shows("Opponent has invited you to play."));
		press("x");
		start.run(2);
		assertTrue(heard.toString(), heard.contains("onPeerDeclined"));
		assertFalse(heard.toString(), heard.contains("onRoomConnected"));
		assertEquals("MainMenuScene", layer());
	}

	@Test
	public void aQuickBattleIsMatchedWithAnotherPlayerLookingForTheSameFormula() throws Exception {
		battleMenu();
		// Auto-match criteria for exactly one other player, with an exclusive bit mask of 0; the
		// opponent's room then waits for a match.
		final List<String> heard = opponentsRoom(room -> room.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0L)));
		// One step lets the opponent's room exist before this player starts searching.
		start.run(1);
		press("Quick battle");
		start.run(3);
		assertTrue(heard.toString(), heard.contains("onPeerJoined") && heard.contains("onRoomConnected"));
		assertEquals(start.screen(), "MenuActionHandler", layer());
		assertEquals(DialogType.ONLINE_BATTLE_START, dialog());
		assertTrue(start.screen(), shows("Opponent") && shows("Local Player"));
	}

	@Test
	public void leavingAnOnlineBattleTellsTheOpponent() throws Exception {
		battleMenu();
		final List<String> heard = invite();
		press("Accept invitation");
		start.run(3);
		assertEquals(start.screen(), "MenuActionHandler", layer());
		// Abandon in the start dialog, before any countdown: the opponent hears onPeerLeft and
		// this game returns to the main menu.
		press("Abandon");
		start.run(2);
		assertTrue(heard.toString(), heard.contains("onPeerLeft"));
		assertEquals(start.screen(), "MainMenuScene", layer());
	}

	/** The main menu of a first run in the battle mode, for an activity launched as the given player (null: the default). */
	private StartGame battleMenu(final String player) throws Exception {
		// A null player launches the default activity; otherwise launchAs sets the player's name,
		// which the other side's dialog shows.
		battleMenuOf(player == null ? new StartGame().launch() : new StartGame().launchAs(player));
		// Signs in after reaching the menu, so a quick battle can be started next.
		press("Player");
		start.run(2);
		assertTrue(start.screen(), game.isSignedIn());
		return start;
	}

	/** The following steps drive the activity. */
	private void drive(final StartGame activity) {
		start = activity;
		game = (TheNumbersMachine) activity.game;
	}

	@Test
	public void twoActivitiesOfTheGameMeetInAQuickBattleAndPlayItThroughTheGamesMessages() throws Exception {
		// Each activity signs in its own player before either one starts a quick battle.
		final StartGame first = battleMenu(null);
		final StartGame second = battleMenu("Second Player");
		drive(first);
		// The first activity searches first; the second then finds the match, and its dialog is
		// open after three steps.
		press("Quick battle");
		start.run(1);
		drive(second);
		press("Quick battle");
		start.run(3);
		assertEquals(start.screen(), DialogType.ONLINE_BATTLE_START, dialog());
		assertTrue(start.screen(), shows("Local Player") && shows("Second Player"));
		// Each side presses ready in its own activity; the boards open only once both have
		// pressed.
		press("Ready to play?");
		drive(first);
		assertEquals(start.screen(), DialogType.ONLINE_BATTLE_START, dialog());
		press("Ready to play?");
		start.until("GameBoardScreen");
		drive(second);
		start.until("GameBoardScreen");
		start.run(5);

		// Both activities are counted under PLAYER_1, because each holds its own player on that
		// side.
		final int secondsBalls = boardBalls(PlayerSide.PLAYER_1).size();
		drive(first);
		final int firstsBalls = boardBalls(PlayerSide.PLAYER_1).size();
		// The first activity plays a valid pair and its board loses two balls; after two steps the
		// second activity's board holds two more.
		assertTrue(start.screen(), playValidFormula());
		assertEquals(start.screen(), firstsBalls - 2, boardBalls(PlayerSide.PLAYER_1).size());
		drive(second);
		start.run(2);
		assertEquals("the two balls reach the other activity's board\n" + start.screen(), secondsBalls + 2, boardBalls(PlayerSide.PLAYER_1).size());

		drive(first);
		// The first player abandons: its own data counts a loss, and the second activity's data
		// counts a win, both under PLAYER_1.
		abandon();
		assertEquals("the battle counts lost\n" + start.screen(), 1, game.getGameData().getLosses(PlayerSide.PLAYER_1));
		drive(second);
		assertEquals("the end reaches the other activity\n" + start.screen(), DialogType.ONLINE_BATTLE_END, dialog());
		assertEquals("the battle counts won", 1, game.getGameData().getWins(PlayerSide.PLAYER_1));
	}

	/**
	 * Player 1 answers a target of a+b with two balls of those values, which its board's cells
	 * receive as an incoming ball is placed; the target is set as a resumed game sets it.
	 */
	private void answer(final int a, final int b) throws Exception {
		// Places two balls of the given values on free cells of player 1's board, sets the result
		// target directly, then taps both balls; answer(3, 3) makes the target 6.
		final BaseGame me = player(PlayerSide.PLAYER_1);
		final GridCell first = me.placeOnCell(BallType.NORMAL_BALL, a);
		final GridCell second = me.placeOnCell(BallType.NORMAL_BALL, b);
		start.run(1);
		me.getResultCounter().setValue(a + b, false);
		play(first.getBall(), second.getBall());
	}

	/** Player 1 taps the two balls of its formula ?+?. */
	private void play(final org.andengine.c.e.c first, final org.andengine.c.e.c second) throws InterruptedException {
		tap(first);
		// A pause of 0.5 between the taps and of 2 after the second gives the game time to handle
		// each tap before the caller counts balls.
		start.run(0.5f);
		tap(second);
		start.run(2);
	}

	private static LedValue led(final LedIndicator led) throws Exception {
		final Field value = LedIndicator.class.getDeclaredField("value");
		value.setAccessible(true);
		return (LedValue) value.get(led);
	}

	private static long lockedCells(final BaseGame player) {
		// Counts the cells whose state is LOCKED_AND_EMPTY, casting each cell of the grid to
		// BoardCell.
		return java.util.Arrays.stream(player.getCellGrid().getCells())
				.filter(cell -> SlotState.LOCKED_AND_EMPTY.equals(((BoardCell) cell).getState())).count();
	}

	@Test
	public void fullHousesFillTheBonusGaugeWhichRewardsAResetTokenAndARunFillsTheMalusGauge() throws Exception {
		battleMenu();
		localBattle();
		final BaseGame me = player(PlayerSide.PLAYER_1);
		final ResetResultButton reset = me.getResetButton();
		// The number of reset tokens before the gauges change, compared after the reward.
		final int tokens = ((ResetToken) reset.getValue()).value;
		// Three equal pairs raise the top gauge to LedValue.fromCount(1), fromCount(2) and
		// fromCount(3) in turn.
		for (int pair = 1; pair <= 3; pair++) {
			answer(3, 3);
			assertEquals(start.screen(), LedValue.fromCount(pair), led(((PlayerState) me).getTop()));
		}
		// A fourth equal pair fills the gauge: it drops back to LED_VALUE_0, and the reset tokens
		// grow by one.
		answer(2, 2);
		assertEquals("the full gauge is spent on the reward", LedValue.LED_VALUE_0, led(((PlayerState) me).getTop()));
		assertEquals("the reward is a reset token", tokens + 1, ((ResetToken) reset.getValue()).value);

		// 4 and 5 form a run, which fills the bottom gauge to LED_VALUE_1 while the top gauge
		// stays empty.
		answer(4, 5);
		assertEquals("a run fills the other gauge", LedValue.LED_VALUE_1, led(((PlayerState) me).getBottom()));
		assertEquals(LedValue.LED_VALUE_0, led(((PlayerState) me).getTop()));
	}

	@Test
	public void aShieldAbsorbsALockThatWouldOtherwiseCloseACell() throws Exception {
		battleMenu();
		localBattle();
		final BaseGame opponent = player(PlayerSide.PLAYER_2);
		((PlayerState) opponent).getMode2().addShield();
		((GameBoardBase) player(PlayerSide.PLAYER_1)).addProgress(1, true);
		// Player 1's progress sends a lock to the opponent; the single shield absorbs it, leaving
		// no locked cell and no shields.
		start.run(1);
		assertEquals("the shield took the lock", 0, lockedCells(opponent));
		assertFalse(((PlayerState) opponent).getMode2().hasShields());
		((GameBoardBase) player(PlayerSide.PLAYER_1)).addProgress(1, true);
		// With the shield spent, the same progress locks one cell.
		start.run(1);
		assertEquals("without a shield the lock closes a cell", 1, lockedCells(opponent));
	}

	@Test
	public void thePlayerWhoseBoardIsFullWhenBallsArriveLoses() throws Exception {
		battleMenu();
		localBattle();
		final BaseGame opponent = player(PlayerSide.PLAYER_2);
		// placeOnCell returns null once no cell is free, so the loop fills the opponent's board
		// completely.
		while (opponent.placeOnCell(BallType.NORMAL_BALL, 1) != null) {
			start.run(0.1f);
		}
		start.run(1);
		// Player 1's two balls then have no room on the full board, and player 2 loses.
		answer(1, 3);
		assertEquals(start.screen(), "MenuActionHandler", layer());
		assertEquals(DialogType.LOCALE_BATTLE_END, dialog());
		assertEquals(1, game.getGameData().getWins(PlayerSide.PLAYER_1));
		assertEquals(1, game.getGameData().getLosses(PlayerSide.PLAYER_2));
	}
}
