/*
 * Two-player board scene. initScene builds every sprite once, while no scene exists yet: it loads
 * the images, creates the battle bar and a hidden player card, and fills per-player arrays indexed
 * by PlayerSide.getIndex(). Player 1's side is placed below the battle bar, and player 2's side
 * above it, turned 180 degrees. The per-side getters return those array entries, and the other
 * layer, paddle and physics getters return null. A signed-in player makes onEnterScene send
 * handler message 1 and onLeaveScene send message 0. The player card is shown by
 * updatePlayerPanel, animated by showEntryAnimation and reset by getMainLayer.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.google.android.gms.games.Player;

import org.andengine.c.a_2;

final class GameBoardScreen extends GameSceneBase {
	private PlayerBattleBar battleBar;
	private PlayerCard playerCard;
	/**
	 * Cached so that the modifier chain is allocated only on the first showEntryAnimation call.
	 */
	private org.andengine.c.a.i entryAnimation;
	/**
	 * Each per-player array has two slots indexed by PlayerSide.getIndex(). The slots stay null
	 * until initScene fills them, so the getters below return null before then.
	 */
	private final CellGrid[] playerBackgrounds = new CellGrid[2];
	private final EquationRow[] playerCards = new EquationRow[2];
	private final PlayerTokenSlot[] abandonButtons = new PlayerTokenSlot[2];
	private final ResetResultButton[] playerNames = new ResetResultButton[2];
	private final BonusMessageSprite[] playerStatuses = new BonusMessageSprite[2];
	private final ResultCounter[] playerBorders = new ResultCounter[2];

	public GameBoardScreen(final GameResources parentScene, final LayerType layer, final SceneChangeListener callback) {
		super(parentScene, layer, null);
	}

	@Override
	final ScoreGearSprite getBallLayer() {
		return null;
	}

	@Override
	final GearCell getPlayerLayer() {
		return null;
	}

	@Override
	final ScoreCounter getHudLayer() {
		return null;
	}

	@Override
	final DigitZeroElement getTableLayer() {
		return null;
	}

	final void getMainLayer() {
		// Puts the card back in its hidden state: no player, unrotated, one card height above the
		// top edge (y = -height).
		playerCard.setVisible(false);
		playerCard.setPlayer((Player) null);
		playerCard.setY(-playerCard.getHeight());
		playerCard.setRotation(0.0f);
	}

	final PlayerBattleBar getTopBar() {
		return battleBar;
	}

	@Override
	final BonusMessageSprite createPaddle(final PlayerSide asset) {
		// Returns the status sprite built in initScene instead of creating a new one.
		return playerStatuses[asset.getIndex()];
	}

	@Override
	final org.andengine.c.e.c findEntityById(final int id) {
		return (org.andengine.c.e.c) getScene().i(id);
	}

	@Override
	protected final void onEnterScene(final SceneItem scene) {
		if (getMachine().isSignedIn()) {
			// The message is sent only when signed in; onLeaveScene sends 0 under the same
			// condition.
			getGameController().getMachine().getHandler().sendEmptyMessage(1);
		}
		super.onEnterScene(scene);
		// The players are refreshed after the base class has entered the scene.
		battleBar.refreshPlayers();
	}

	final void updatePlayerPanel(final AchievementTracker tracker) {
		playerCard.setMultiplayerPlayer(tracker);
		// The card stays above the top edge, at -height - 80 * progress. Example: a height of 120
		// and a progress of 1.5 give y = -240.
		playerCard.setY(-playerCard.getHeight() + -80.0f * DataPack.DATA01.getProgress());
		playerCard.setVisible(true);
	}

	final void showEntryAnimation(final OnlineStatus status) {
		playerCard.al();
		playerCard.setStatus(status);
		final PlayerCard card = playerCard;
		// the modifier chain is built once and reset on later calls
		if (entryAnimation == null) {
			// The first group pairs scale values 0.88 and 1.0 with the card's off-screen y
			// (-height - 80 * progress) and the display helper's top y. The last group lists the
			// same values in reverse order with a duration of 0.33 instead of 1.66.
			entryAnimation = new org.andengine.c.a.r(new org.andengine.c.a.o(new org.andengine.c.a.q(1.66f, 0.88f, 1.0f,
					org.andengine.e.h.a.j.a()), new org.andengine.c.a.n(1.66f, -playerCard.getHeight() + -80.0f * DataPack.DATA01.getProgress(),
					getMachine().getDisplayHelper().topY(playerCard), org.andengine.e.h.a.j.a())), new org.andengine.c.a.c(0.5f),
					new org.andengine.c.a.o(new org.andengine.c.a.q(0.33f, 1.0f, 0.88f), new org.andengine.c.a.n(getMachine().getDisplayHelper().topY(
							playerCard), -playerCard.getHeight() + -80.0f * DataPack.DATA01.getProgress())));
		} else {
			entryAnimation.d();
		}
		// The cached chain is registered on the card on every call.
		card.registerEntityModifier(entryAnimation);
	}

	@Override
	public final void onBallResult(final DigitDisplay sprite, final boolean collision, final int hits, final boolean backboard) {
	}

	@Override
	protected final boolean acceptsEffect(final BaseGame game) {
		// A null game is never accepted.
		return game != null ? game.isAvailable() : false;
	}

	@Override
	final ResetResultButton getResultPanel(final PlayerSide asset) {
		return playerNames[asset.getIndex()];
	}

	@Override
	protected final void onLeaveScene(final SceneItem scene) {
		if (getMachine().isSignedIn()) {
			getGameController().getMachine().getHandler().sendEmptyMessage(0);
		}
	}

	@Override
	final CellGrid getScoreBoard(final PlayerSide asset) {
		return playerBackgrounds[asset.getIndex()];
	}

	@Override
	final EquationRow getBallCounter(final PlayerSide asset) {
		return playerCards[asset.getIndex()];
	}

	@Override
	final ResultCounter getBallStash(final PlayerSide asset) {
		return playerBorders[asset.getIndex()];
	}

	@Override
	protected final void onItemClicked(BaseGame sender) {
		// Ends the game for the owner of the clicked board, passing true.
		getGameController().endGame(((GameBoardBase) sender).getOwner(), true);
	}

	@Override
	protected final void initScene() {
		final a_2 scene = getScene();
		try {
			// The build runs only while no scene exists; with an existing scene the method does
			// nothing.
			if (scene == null) {
				// Every pixel constant below is multiplied by this factor. Example: with a
				// progress of 1.5, the result counter sits at x = 324.
				final float progress = DataPack.DATA01.getProgress();
				createScene();
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.PLAYER_BATTLE_BAR);
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.LED_BONUS);
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.LED_MALUS);
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.SHIELD);
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.ABANDON_BUTTON);
				((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.BAR_BOTTOM_GAME);
				final PlayerSide[] players = GameConstants.PLAYERS;
				battleBar = new PlayerBattleBar(this);
				// The card starts hidden, centered horizontally, one card height above the top
				// edge and at 0.88 scale.
				playerCard = new PlayerCard(PlayerSide.PLAYER_2, this, null, null);
				playerCard.setPosition(getMachine().getDisplayHelper().centerX(playerCard), -playerCard.getHeight());
				playerCard.setScale(0.88f);
				playerCard.setColor(0.9607843f, 0.9490196f, 0.9411765f);
				playerCard.setVisible(false);
				// For each side, the status sprite is attached to the grid, and the name button,
				// its reset bar and the abandon slot are attached to the equation row.
				for (PlayerSide asset : players) {
					BaseGame game = getGameController().getPlayer(asset);
					int index = asset.getIndex();
					playerBackgrounds[index] = new CellGrid(game);
					playerCards[index] = new EquationRow(game, false);
					playerStatuses[index] = new BonusMessageSprite(asset, this);
					playerBackgrounds[index].attachChild(playerStatuses[index]);
					playerBorders[index] = new ResultCounter(asset, this);
					playerBorders[index].setPosition(216.0f * progress, 86.0f * progress);
					abandonButtons[index] = new PlayerTokenSlot(this, ObjectiveBadge.OPTION_GAME_ABANDON, asset);
					abandonButtons[index].setPosition(438.0f * progress, 78.0f * progress);
					playerNames[index] = new ResetResultButton(getGameController().getPlayer(asset), 90.0f * progress);
					// The name sits 28 scaled units above the bottom of its row: y = rowHeight -
					// nameHeight - 28 * progress.
					playerNames[index].setY(playerCards[index].getHeightScaled() - playerNames[index].getHeightScaled() - 28.0f * progress);
					// The reset bar is built from the name's y, so it must follow the setY call
					// above.
					ResetBar bar = new ResetBar(playerNames[index].getY(), this);
					playerNames[index].setResetBar(bar);
					playerCards[index].attachChild(playerNames[index]);
					playerCards[index].attachChild(bar);
					playerCards[index].attachChild(abandonButtons[index]);
					if (PlayerSide.PLAYER_1.equals(asset)) {
						playerBorders[index].g(8019);
						playerNames[index].g(8021);
					} else {
						playerBorders[index].g(8020);
						playerNames[index].g(8022);
					}
				}
				// Two border panels, each 814 scaled units wide, flank the battle bar.
				PanelEntity tableBackgroundL = new PanelEntity(0.0f, 0.0f, (GameResources) getParentScene(), SpriteAsset.BORDER_BACKGROUND_GAME);
				PanelEntity tableBackGroundR = new PanelEntity(0.0f, 0.0f, (GameResources) getParentScene(), SpriteAsset.BORDER_BACKGROUND_GAME);
				tableBackgroundL.setWidth(814.0f * progress);
				tableBackGroundR.setVisible(true);
				tableBackGroundR.setWidth(814.0f * progress);
				battleBar.setPosition(getMachine().getDisplayHelper().centerX(battleBar), getMachine().getDisplayHelper().centerY(battleBar));
				// The left panel ends at the battle bar's left edge, and the right panel starts at
				// its right edge.
				tableBackgroundL.setPosition(battleBar.getX() - tableBackgroundL.getWidth(), getMachine().getDisplayHelper().centerY(tableBackgroundL));
				tableBackGroundR.setPosition(battleBar.getX() + battleBar.getWidth(), getMachine().getDisplayHelper().centerY(tableBackGroundR));
				// Player 1's grid sits directly below the battle bar and player 2's directly above
				// it.
				playerBackgrounds[0].setPosition(getMachine().getDisplayHelper().centerX(playerBackgrounds[0]), battleBar.getY() + battleBar.getHeight());
				playerBackgrounds[1].setPosition(getMachine().getDisplayHelper().centerX(playerBackgrounds[1]), battleBar.getY() - playerBackgrounds[1].getHeight());
				// the second player's side is shown upside down
				playerBackgrounds[1].setRotationCenter(playerBackgrounds[1].getWidth() / 2.0f, playerBackgrounds[1].getHeight() / 2.0f);
				playerBackgrounds[1].setRotation(180.0f);
				// Player 1's row sits below its grid, overlapping it by 5 scaled units; player 2's
				// row sits above its grid with the same overlap and is also turned 180 degrees.
				playerCards[0].setPosition(getMachine().getDisplayHelper().centerX(playerCards[0]), playerBackgrounds[0].getY() + playerBackgrounds[0].getHeight() - 5.0f
						* progress);
				playerCards[0].attachChild(playerBorders[0]);
				playerCards[1].setPosition(getMachine().getDisplayHelper().centerX(playerCards[1]), progress * 5.0f + (playerBackgrounds[1].getY() - playerCards[1]
						.getHeight()));
				playerCards[1].setRotation(180.0f);
				playerCards[1].attachChild(playerBorders[1]);
				// Children are drawn in attach order, so the panels and battle bar are drawn first
				// and the player card last, on top.
				getScene().attachChild(tableBackgroundL);
				getScene().attachChild(tableBackGroundR);
				getScene().attachChild(battleBar);
				getScene().attachChild(playerBackgrounds[1]);
				getScene().attachChild(playerCards[1]);
				getScene().attachChild(playerBackgrounds[0]);
				getScene().attachChild(playerCards[0]);
				getScene().attachChild(playerCard);
				// Example: a bar height of 100, a grid height of 200 and a row height of 150 give
				// 100 + 400 + 300 = 800.
				setShiftY(battleBar.getHeight() + playerBackgrounds[0].getHeight() * 2.0f + playerCards[0].getHeight() * 2.0f);
				setShiftX(getMachine().getDisplayHelper().getWidth());
				attachChild(getScene());
				// A TexturePackException is logged and not rethrown, so initScene returns normally
				// either way.
				return;
			}
		} catch (TexturePackException e) {
			ExceptionLogger.logException(e);
		}
	}

	@Override
	protected final float getBaseY() {
		return 0.0f;
	}

	@Override
	final SeriesLabelSprite getMenuLayer() {
		return null;
	}

	@Override
	final PlayerTokenSlot[] getButtons() {
		return abandonButtons;
	}

	@Override
	final GameOperatorBar getMusicOption() {
		return null;
	}

	@Override
	final GameOperatorBar getSoundOption() {
		return null;
	}

	@Override
	final void refreshLayout() {
		// Each player's result counter is reset.
		for (ResultCounter border : playerBorders) {
			border.reset();
		}
	}

	@Override
	final void refreshScore() {
		for (int i = 0, count = playerBorders.length; i < count; i++) {
			// Each player's result counter is refreshed.
			playerBorders[i].refresh();
		}
	}

	@Override
	final Paddle getLeftPaddle() {
		return null;
	}

	@Override
	final Paddle getRightPaddle() {
		return null;
	}

	@Override
	final LevelPointer getPhysicsWorld() {
		return null;
	}

	@Override
	final GearLevelElement getAnimator() {
		return null;
	}

	@Override
	final GearGame getSpeedControl() {
		return null;
	}
}
