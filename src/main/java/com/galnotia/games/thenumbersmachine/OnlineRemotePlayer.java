/*
 * Plays the scoring side of an online battle and reports its actions to the opponent participant
 * through BattleNotice messages built in submitScore. computeScore opens a batch by storing how
 * many balls will be sent, and sendBallFromCell fills one slot per equation cell. When the last
 * ball arrives, an ADVERSARY_SEND_BALL message goes out with the optional led status. Incoming
 * ADVERSARY_SEND_BALL messages are placed on this board and answered with ADVERSARY_RECEIVE_BALL,
 * whose handling on the other side calls decrementRetry.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.Arrays;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.games.multiplayer.Participant;

final class OnlineRemotePlayer extends ScoredBoardGame
	implements ScoreSubmitter {
	
	/**
	 * reset comes first, so any overridden reset, such as the counter clearing here, runs before
	 * the level is unlocked and loaded, all between ONLINE_INITIALIZING and ONLINE_INITIALIZED.
	 */
	static void startOnlineGame(final GameBoardBase player) {
		player.reset();
		player.setState(PlayState.ONLINE_INITIALIZING);
		player.getDetails().unlockLevel(player.getLevel(), false);
		player.loadLevel(false, player.getDetails().findPendingOrFirst());
		// The loaded level becomes the current one, so that the start after the countdown resumes its drawn target.
		player.getDetails().setCurrent(player.getDetails().findPendingOrFirst());
		player.setState(PlayState.ONLINE_INITIALIZED);
	}
	
	private Participant participant;
	private GameSnapshot pedigree;
	private transient BattleLedEffect ledStatus;
	private transient LedValue ledValue;
	
	/**
	 * Counts ball batches sent without an acknowledgement; above 2, the next batch is replaced by
	 * a pause.
	 */
	private int retryCount;
	/**
	 * Balls expected in the current batch, taken from the base score; 0 means no batch is open.
	 */
	protected transient int expectedBallCount;
	protected transient int receivedBallCount;
	/**
	 * Holds one value per equation cell at slot index-1, reset to "0" for each batch.
	 */
	private final transient String[] sentBallValues;
	private final transient String[] receivedBallValues;

	OnlineRemotePlayer(GameManager manager,
			PlayerSide assets,GameBoardScreen screen) {
		super(manager, assets, screen);
		this.sentBallValues=new String[4];
		this.receivedBallValues=new String[4];
		this.retryCount=0;
	}

	@Override
	final boolean isRewardEnabled() {
		return (true);
	}

	@Override
	public final void onConnected() {
		// initialise la scène pour le joueur principal
		((GameBoardScreen)getGameScene()).initScene();
		
		startOnlineGame(this);
	}

	@Override
	public final String getDisplayName() {
		return (AdsUtils.getDeviceModel(getGameManager().getMachine()));
	}

	@Override
	protected final boolean isAvailable() {
		return (true);
	}

	@Override
	protected final int computeScore(final float totalIncreaseTime,
			final int bonus_1_value,final int bonus_2_value,final int bonus_3_value,
			final int bonus_4_value,final int ledValue) {
		
		// The batch state is cleared first, then the base score becomes the expected ball count,
		// so setLedStatus must be called after this to be included.
		Arrays.fill(this.sentBallValues, "0");
		this.ledStatus=null;
		this.ledValue=null;
		this.expectedBallCount=0;
		this.receivedBallCount=0;
		
		return ((this.expectedBallCount=super.computeScore(totalIncreaseTime,
				bonus_1_value, bonus_2_value, bonus_3_value, bonus_4_value, ledValue)));
	}

	@Override
	public final void addProgress(int progress, boolean allDone) {
		super.addProgress(progress, allDone);
		submitScore(AdversaryMessage.ADVERSARY_ORDER_TO_LOCK_CELL_ON_BOARD, Integer.toString(progress));
	}
	
	@Override
	public final void sendBall(BallSprite ball,final boolean obstacle) {
		// rien à faire
	}

	@Override
	public final void sendBallFromCell(final CellWithBonus cell,
			final BallSprite ball,boolean gameEnd) {
		super.sendBallFromCell(cell, ball, gameEnd);
		// Cell indices run from 1 to 4 to fit the four slots. Example: with expectedBallCount 2,
		// ball 5 from cell 2 and ball 9 from cell 4 give slots "0","5","0","9", sent on the second
		// call.
		sentBallValues[cell.getIndex()-1]=Integer.toString(ball.getIndex());
		++receivedBallCount;
		if (expectedBallCount!=0 && expectedBallCount==receivedBallCount) {
			
			// A missing led status or value is sent as an empty string, which the receiver skips.
			final String status=ledStatus==null ? "" : Integer.toString(ledStatus.code);
			final String value=ledValue==null ? "" : Integer.toString(ledValue.count);
			
			// With three or more unanswered batches, the game is paused with a connection-lost
			// message and this batch is not sent.
			if (retryCount>2) {
				
				// demande la pause du jeu
				getGameManager().dispatchEvent(GameOutcome.PAUSE_GAME);
				getGameManager().getLayerManager().forceTutorial(ErrorMessage.CONNECTION_LOST);
				
			} else {
				submitScore(AdversaryMessage.ADVERSARY_SEND_BALL, sentBallValues[0],
					sentBallValues[1],sentBallValues[2],sentBallValues[3],status,value);
				++retryCount; // en prévention de non recepetion de notre part
			}
		}
	}

	@Override
	public final int submitScore(final AdversaryMessage type,
			final String... attributes) {
		final BattleNotice battleMessage=
			new BattleNotice(getKey(), type, attributes);
		final GameManager manager=getGameManager();
		final Participant receiver=getNext().getParticipant();
		if (receiver!=null) {
			return (manager.sendMessage(
				battleMessage,
				receiver));
		}

		return (-1);
	}
	
	@Override
	public final void setCallback(GameSnapshot pedigree) {
		this.pedigree=pedigree;
		
		final GameSnapshot snapshot=this.pedigree;
		// Booleans travel as "1" or "0" in the order local, score, online, the five flags, then
		// the name; pedigree must not be null.
		final int local=snapshot.isLocal() ? 1 : 0;
		final int online=snapshot.isOnline() ? 1 : 0;
		final int flag1=snapshot.isFirstFlag() ? 1 : 0;
		final int flag2=snapshot.isSecondFlag() ? 1 : 0;
		final int flag3=snapshot.isThirdFlag() ? 1 : 0;
		final int flag4=snapshot.isFourthFlag() ? 1 : 0;
		final int flag5=snapshot.isFifthFlag() ? 1 : 0;

		submitScore(AdversaryMessage.ADVERSARY_SEND_PEDIGREE,
				Integer.toString(local),
				Integer.toString(snapshot.getScore()),
					Integer.toString(online),
					Integer.toString(flag1),
					Integer.toString(flag2),
					Integer.toString(flag3),
					Integer.toString(flag4),
					Integer.toString(flag5),
					snapshot.getName());
	}
	
	@Override
	public final void handleResult(final Participant participant,
			final FormulaDefinition formula,final Difficulty difficulty) {
		this.participant=participant;
		
		// définit le niveau de difficulté
		setDifficulty(difficulty);

		// Unlike OnlineHumanPlayer, this also registers the formula with OnlineBattleService for
		// this difficulty.
		OnlineBattleService.getInstance().setCustomFormula(difficulty, formula);
	}
	
	final void setLedStatus(final BattleLedEffect ledStatus,
			final LedValue ledValue) {
		this.ledStatus=ledStatus;
		this.ledValue=ledValue;
	}

	@Override
	final void onCellTransfer(final boolean playable,final BoardCell boardCell,
			final boolean lastCellTransfer) {
		final BallSprite ball=boardCell.getBall();
		// Only a ball on a non-playable cell is sent to the opponent, and the cell is released in
		// every case.
		if (ball!=null && !playable)
			sendBallFromCell((CellWithBonus)boardCell, ball, lastCellTransfer);
		releaseCell(boardCell);
	}

	@Override
	public final boolean isUnlocked(final BattleNotice message) {
		boolean resultat=true;
		final AdversaryMessage type=(AdversaryMessage)message.getType();
		if (AdversaryMessage.ADVERSARY_SEND_BALL.equals(type)) {
			int cellPosition;
			BoardCell boardCell;
			BallType key;
			// Fields 1 to 4 carry one number per equation cell: 0 stays empty, and any other
			// number becomes a NORMAL_BALL value, reported back as "cellIndex,value", for example
			// "12,7".
			for (int i=0; i<4; ++i) {
				cellPosition=message.getIntField(i+1);
				if (cellPosition==0)
					receivedBallValues[i]="";
				else {
					key=BallType.NORMAL_BALL;
					boardCell=placeOnCell(key, Integer.valueOf(cellPosition));
					// When no cell is left to place the ball, the game ends for the owner at once
					// and no ADVERSARY_RECEIVE_BALL reply is sent.
					if (boardCell==null) {
						getGameManager().endGame(getOwner(), true);
						return (true);
					}
					receivedBallValues[i]=boardCell.getIndex()+","+cellPosition;
				}
			}
			submitScore(AdversaryMessage.ADVERSARY_RECEIVE_BALL, receivedBallValues);

			final String ledStatus=message.getField(5);
			final String ledValue=message.getField(6);

			// Fields 5 and 6 update the bonus or malus led of PLAYER_2. Empty fields and other
			// effect codes leave the leds unchanged, and bad numbers are only logged.
			if (ledStatus!=null && ledValue!=null &&
				!ledStatus.isEmpty() && !ledValue.isEmpty()) {
				// analyse le message contenant les valeurs à utiliser pour la led du joueur 2
				try {
					final BattleLedEffect ledEffect=
						BattleLedEffect.fromCode(Integer.parseInt(ledStatus));
					final LedValue ledValue2=
						LedValue.fromCount(Integer.parseInt(ledValue));
					if (BattleLedEffect.BATTLE_LED_BONUS.equals(ledEffect)) {
						getBattleBar().getBonusLed(PlayerSide.PLAYER_2).setValue(ledValue2, true);
					} else if (BattleLedEffect.BATTLE_LED_MALUS.equals(ledEffect)) {
						getBattleBar().getMalusLed(PlayerSide.PLAYER_2).setValue(ledValue2, true);
					}
					
				} catch (NumberFormatException e) {
					ExceptionLogger.logException(e);
				}
			}
		} else {
			resultat=false;
		}
		
		return (resultat);
	}

	final void decrementRetry() {
		--retryCount;
	}
	
	@Override
	public final String getKey() {
		return (this.participant!=null ?
				this.participant.getParticipantId() : null);
	}
	
	@Override
	public final Participant getParticipant() {
		return (this.participant);
	}

	@Override
	protected final void onLevelStarted(final GameData level) {
		// notifie le joueur hote que la partie a commencé
		submitScore(AdversaryMessage.ADVERSARY_UPDATE_STATUS, Integer.toString(OnlineStatus.IN_GAME.getCode()));
		getGameManager().setBattleLauncher((BattleStarter)null);
		
	}

	@Override
	protected final void onGameSuccess() {
		
		final GameManager manager=getGameManager();
		manager.getLayerManager().closeDialog();
		
		// passe directement au cadre de dialogue de fin de la partie
		manager.getLayerManager().showDialogWithData(DialogType.ONLINE_BATTLE_END, PlayerSide.PLAYER_1);
		
		// The achievement counter rises only when the owner's pedigree is online, and BROKEN_CROWN
		// is unlocked only if it is still locked.
		if (((MultiplayerPlayer)getOwner()).getListener().isOnline()) {
			getGameManager().getMachine().getAchievementManager().incrementEventByOne(GameEvent.BATTLES_WON_AGAINST_CROWNED_PLAYER);
			if (!getGameManager().getMachine().getAchievementManager().get(MachineAchievement.BROKEN_CROWN).isUnlocked())
					getGameManager().getMachine().unlockAchievement(MachineAchievement.BROKEN_CROWN);
		}
		// "1" reports this side's win; onGameFailed sends "0".
		submitScore(AdversaryMessage.ADVERSARY_BATTLE_END, "1");
	}

	@Override
	protected final void onGameFailed(GameData level) {
		
		final GameManager manager=getGameManager();
		manager.getLayerManager().closeDialog();
		
		// notifie l'adversaire que l'hote a été vaincu
		manager.getLayerManager().showDialogWithData(DialogType.ONLINE_BATTLE_END, PlayerSide.PLAYER_2);
		submitScore(AdversaryMessage.ADVERSARY_BATTLE_END, "0");
	}

	@Override
	public final MultiplayerPlayer getNext() {
		return ((MultiplayerPlayer)getOwner());
	}

	@Override
	public final GameSnapshot getListener() {
		return (this.pedigree);
	}
	
	@Override
	public final void setName(String name) {
		// rien à faire
	}
	
	@Override
	public final void reset() {
		// Counters and led state are cleared before super.reset; sentBallValues is refilled by the
		// next computeScore.
		this.retryCount=0;
		this.expectedBallCount=0;
		this.receivedBallCount=0;
		this.ledStatus=null;
		this.ledValue=null;
		super.reset();
	}

}
