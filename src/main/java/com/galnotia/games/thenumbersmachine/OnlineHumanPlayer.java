/*
 * Mirrors the opponent's board in an online battle: it scores nothing, sends nothing of its own
 * and leaves most game hooks empty. Instead it applies incoming BattleNotice messages to its own
 * cells and panels. Ball messages place, send, move or block balls on the cell grid or the
 * equation row, and lock messages lock or unlock empty grid cells. Shield, result and counter
 * messages go to the matching screen widgets. Its owner is cast to OnlineRemotePlayer, and an
 * ADVERSARY_RECEIVE_BALL message lowers that owner's retry count, which closes the loop the owner
 * opens when it sends balls.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.quests.GameUtils;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

final class OnlineHumanPlayer extends NoOpBaseScene
	implements AchievementTracker {

	private Participant participant;
	private GameSnapshot pedigree;
	private String displayName;

	public OnlineHumanPlayer(final GameManager manager,
			final PlayerSide assets,final GameBoardScreen screen) {
		super(manager, PlayerType.ONLINE_HUMAN, assets, screen);
		this.displayName = null;
	}

	@Override
	final boolean isRewardEnabled() {
		return (false);
	}

	@Override
	public final void onConnected() {
		// Runs the same static start sequence as OnlineRemotePlayer, resetting this board and
		// loading its pending or first level.
		OnlineRemotePlayer.startOnlineGame(this);
	}
	
	@Override
	public final void setName(final String name) {
		this.displayName=name;
	}
	
	@Override
	public final GameSnapshot getListener() {
		return (this.pedigree);
	}
	
	@Override
	public final String getDisplayName() {
		// Falls back to the localized unknown label until setName supplies a name.
		if (this.displayName==null

			// recherche du nom par défaut du joueur distant
			) return ((getGameManager().getMachine()).getString(
					R.string.label_unknown));

		// le nom du joueur distant
		return (this.displayName);
	}

	@Override
	public final Participant getParticipant() {
		return (this.participant);
	}

	@Override
	protected final boolean isAvailable() {
		return (false);
	}

	@Override
	protected final int computeScore(final float totalIncreaseTime, final int bonus_1_value,
			final int bonus_2_value, final int bonus_3_value, final int bonus_4_value,
			final int ledValue) {
		// The mirrored board never earns points, so every score is 0.
		return (0);
	}

	@Override
	protected final void onElapsed(final long elapsedInSeconds) {
		// rien à faire
	}

	@Override
	final void onCellSelected(BallType _case) {
		// rien à faire
	}

	@Override
	protected final void onGameStart(GameData level) {
		// rien à faire
	}

	@Override
	protected final void onLevelStarted(final GameData level) {
		// affiche la info du joueur distant dans le panel du joueur actif
		GameBoardScreen screen = (GameBoardScreen) getGameScene();
		screen.updatePlayerPanel(this);
	}

	@Override
	protected final void onLevelSuccess(final GameData level) {
		// rien à faire pour le joueur distant
	}

	@Override
	protected final void onLevelFailed(final GameData level) {
		// rien à faire pour le joueur distant
	}

	@Override
	protected final void onGameSuccess() {
		// rien à faire pour le joueur distant
	}

	@Override
	protected final void onGameFailed(final GameData level) {
		// rien à faire pour le joueur distant
	}

	@Override
	protected final void onGameEnd(final GameData level, final GameOutcome outcome) {
		// rien à faire
	}

	@Override
	public final void setCallback(GameSnapshot pedigree) {
		this.pedigree = pedigree;
	}

	@Override
	public final void sendBall(BallSprite ball,final boolean obstacle) {
		// rien à faire
	}

	@Override
	public final void sendBallFromCell(final CellWithBonus cell,
			final BallSprite ball, boolean gameEnd) {
		// rien à faire
	}

	@Override
	public final void handleResult(final Participant participant,
			final FormulaDefinition formula,final Difficulty difficulty) {
		// Stores the participant that getKey and getGooglePlayer read; both return null until this
		// runs.
		this.participant=participant;
		// définit le niveau de difficulté
		setDifficulty(difficulty);
	}
	
	@Override
	public final boolean isUnlocked(final BattleNotice message) {
		boolean resultat=true;
		final AdversaryMessage type=(AdversaryMessage)message.getType();
		// Fields 1 to 4 match equation-row cells 1 to 4. A zero field or a missing or empty cell
		// is skipped, and every other ball goes to the three-argument sendBall.
		if (AdversaryMessage.ADVERSARY_SEND_BALL.equals(type)) {
			CellWithBonus cell;
			BallSprite ball;
			for (int i=1; i<=4; ++i) {
				if (message.getIntField(i)==0) continue;
				cell=(CellWithBonus)getEquationRow().getCell(i);
				if (cell==null) continue;
				ball=cell.getBall();
				if (ball==null) continue;
				this.sendBall(false, ball, true);
			}
		} else if (AdversaryMessage.ADVERSARY_RECEIVE_BALL.equals(type)) {

			// Each acknowledgement lowers the owner's retryCount, which OnlineRemotePlayer raises
			// for each ADVERSARY_SEND_BALL it sends and checks before sending the next one.
			final OnlineRemotePlayer remoteMachine=(OnlineRemotePlayer)getOwner();
			remoteMachine.decrementRetry();
			
			String[] ballInfos;
			String arg;
			GridCell boardCell;
			BallType key=BallType.NORMAL_BALL;
			int value;
			for (int i=1; i<=4; ++i) {
				arg=message.getField(i);
				if (arg==null) continue;
				// Each field reads "cell,value": for "12,7", grid cell 12 gets a NORMAL_BALL worth
				// 7. Null fields, fields without exactly two parts and unknown cells are skipped
				// without changing the result.
				ballInfos=arg.split(",");
				if (ballInfos!=null && ballInfos.length==2) {
					try {
						final int cellPosition=Integer.parseInt(ballInfos[0]);
						value=Integer.parseInt(ballInfos[1]);
						boardCell=
							(GridCell)getCellGrid().getCell(cellPosition);
						if (boardCell==null) continue;
						// An occupied target or a non-numeric part makes the whole message report
						// false, but the remaining fields are still processed.
						if (boardCell.getBall()==null) {
							boardCell.placeBall(key, Integer.valueOf(value));
						} else {
							resultat=false;
						}
							
					} catch (NumberFormatException e) {
						resultat=false;						
					}					
				}
			}
						
		} else {
			// Any other message type is not handled here.
			resultat=false;
		}
		return (resultat);
	}

	@Override
	public final boolean canUnlock(final BattleNotice message) {
		final GameData gameData=getInventory();
		// Without a loaded level or its saved state the message is dropped and false is returned.
		if (gameData==null || gameData.getSave()==null) return (false);
		
		gameData.getSave().loadOpponentBalls(message);
		loadLevel(false, gameData);
		return (true);	
	}

	@Override
	public final void markCompleted(BattleNotice message) {
		CellGroup boardCells=null;
		// The message type picks the equation row or the cell grid, and field 1 picks the cell
		// whose ball is animated as blocked; other types, missing cells and empty cells do
		// nothing.
		if (AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BAR.equals(
				message.getType())) {
			boardCells=getEquationRow();
		} else if (AdversaryMessage.ADVERSARY_PUSH_BLOCKED_BALL_ON_BOARD.equals(
				message.getType())) {
			boardCells=getCellGrid();
		}
		if (boardCells!=null) {
			BoardCell cell=boardCells.getCell(message.getIntField(1));
			if (cell==null) return;
			if (cell.getBall()==null) return;
			cell.getBall().animateToBlocked();
		}		
	}

	@Override
	public final boolean isCompleted(BattleNotice message) {
		CellGroup originCells=null;
		CellGroup destinationCells=null;
		final AdversaryMessage type=(AdversaryMessage)message.getType();
		// Transfers go from grid to row or from row to grid; field 1 is the origin position and
		// field 2 the destination.
		if (AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BAR.equals(
				type)) {
			originCells=getCellGrid();
			destinationCells=getEquationRow();
		} else if (AdversaryMessage.ADVERSARY_TRANSFERT_BALL_TO_BOARD.equals(
				type)) {
			originCells=getEquationRow();
			destinationCells=getCellGrid();			
		}
		if (originCells!=null) {
			final int originCellPosition=message.getIntField(1);
			final int destinationCellPosition=message.getIntField(2);
			
			final BoardCell originCell=originCells.getCell(originCellPosition);
			if (originCell==null) {
				return (false);
			}			

			final BoardCell destinationCell=destinationCells.getCell(destinationCellPosition);
			if (destinationCell==null) {
				return (false);
			}
			
			// The move happens only when the origin holds a ball and the destination is free; any
			// failed check returns false and leaves the board untouched.
			final BallSprite ball=originCell.getBall();
			if (ball==null) {
				return (false);
			}
			if (destinationCell.getBall()!=null) {
				return (false);
			}
			moveBallTo(ball, destinationCell);
		} else {
			return (false);
		}
		return (true);
	}

	@Override
	public final void reveal(BattleNotice message) {
		((GameBoardScreen)getGameScene()).getResultPanel(getMode()).handleMessage(message);
	}

	@Override
	public final void hide(BattleNotice message) {
		final AdversaryMessage type=(AdversaryMessage)message.getType();
		final PlayerBattleBar playerBattleBar=getBattleBar();
		
		if (playerBattleBar==null) {
			return;			
		}
		
		// Only shield add and use messages reach the energy bar for this mode, and every message
		// is dropped when there is no battle bar.
		final ProtectionShield energyBar;
		if (AdversaryMessage.ADVERSARY_ADD_PROTECTION_SHIELD.equals(type)
				|| AdversaryMessage.ADVERSARY_USE_PROTECTION_SHIELD.equals(type)) {
			energyBar=playerBattleBar.getEnergyBar(getMode());
		}
		else {
			return;
		}
		
		energyBar.handleMessage(message);
	}

	@Override
	public final void award(final BattleNotice message) {
		((GameBoardScreen)getGameScene()).createPaddle(getMode()).
			handleMessage(message);
	}

	@Override
	public final boolean isAwarded(final BattleNotice message) {
		boolean resultat=true;
		final AdversaryMessage type=(AdversaryMessage)message.getType();
		if (AdversaryMessage.ADVERSARY_LOCK_CELL_ON_BOARD.equals(type) ||
			AdversaryMessage.ADVERSARY_UNLOCK_CELL_ON_BOARD.equals(type)) {

			int cellPosition;
			
			// Field 1 lists positions separated by commas. For "3,5,x", cells 3 and 5 are locked
			// or unlocked if empty, while "x" fails to parse, sets the result to false, and the
			// loop moves on.
			final String[] allPositions=message.getField(1).split(",");
			for (String cellPosition_ : allPositions) {
				try {
					
					cellPosition=Integer.parseInt(cellPosition_);					
					
					final GridCell gridCell=(GridCell)getCellGrid().getCell(cellPosition);
					if (gridCell==null) continue;
					
					// Cells that hold a ball keep their lock state.
					if (gridCell.getBall()==null) {
						if (AdversaryMessage.ADVERSARY_LOCK_CELL_ON_BOARD.equals(type)) {
							gridCell.lock(null, true);
						} else {
							gridCell.unlock((BonusMessageSprite)null);
						}
					}

				} catch (NumberFormatException e) {
					final String error="Le message "+type+
							" contient des positions qui ne sont pas des entiers : "+
								message.getField(2);
					resultat=false;						
				}
				
			}
		} else {
			return (false);
		}		
		return (resultat);
	}

	@Override
	public final void unlock(BattleNotice message) {
		// The message is dropped when no result counter exists.
		if (getResultCounter()!=null) {
			getResultCounter().handleMessage(message);
		}
	}

	@Override
	public final void addProgress(int progress, boolean allDone) {
		// rien à faire
	}
	
	@Override
	public final void lockCells(final int slot,final boolean onOff) {
		// rien à faire
	}

	@Override
	public final MultiplayerPlayer getNext() {
		return ((MultiplayerPlayer)getOwner());
	}

	@Override
	final String getPlayerName(final int capacity) {
		// Prefers the pedigree's name, cut to capacity by GameUtils.truncate, and falls back to
		// the base name when there is no pedigree or it has no name.
		final GameSnapshot pedigree=getListener();
		String name;
		if (pedigree!=null) {
			name=pedigree.getName();
			if (name!=null) return (GameUtils.truncate(name, capacity));
		}
		return (super.getPlayerName(capacity));
	}

	@Override
	public final String getKey() {
		return (this.participant!=null ?
				this.participant.getParticipantId() : null);
	}
	
	@Override
	final Player getGooglePlayer() {
		return (this.participant==null ? null : this.participant.getPlayer());
	}
	
}
