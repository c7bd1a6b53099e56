package com.galnotia.games.thenumbersmachine;

import org.andengine.c.g.b_2;

import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.Selectable;
import com.galnotia.games.library.widget.StateButton;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.animation.StateSpriteProvider;

/**
 * Visual representation of a ball in the Machine. The class is also used as a Composite to handle movements or actions linked
 * to a ball into the Machine.
 */
final class BallSprite extends StateButton implements Selectable, ScoreTables, StateHolder {

	/**
	 * Internal and persisted data of the ball.
	 */
	private StateHolder ballData;
	/**
	 * Current cell (data) of the ball.
	 */
	private GridCell currentCell;
	/**
	 * Current cell owning the ball.
	 */
	private BoardCell cellRef;
	/**
	 * GrillCell supporting the ball.
	 */
	private BoardCell cell;
	/**
	 * Whether the ball is selected; a selected ball exposes no listener.
	 */
	private boolean selected;
	private GameManager scene;
	private PlayerSide player;
	/**
	 * Display effect of the ball (used to show ball creation).
	 */
	private org.andengine.c.a.o explodeEffect;
	/**
	 * Display effect of the ball (used to show ball destruction).
	 */
	org.andengine.c.a.o glowEffect;
	/**
	 * Sprite displaying ball number.
	 */
	private final b_2 numberLabel;

	/**
	 * Constructor.
	 * 
	 * @param manager
	 *           Manager of the game.
	 */
	BallSprite(final GameManager manager) {
		super(manager.getMachine(), GameManager.getDefaultLayer());
		numberLabel = new b_2(0, 0, manager.getLayerManager().packTexture, Integer.toString(99), PaletteTheme.TEXT_CENTER_ALIGN, manager.getMachine().ar());
		b(numberLabel);
		reset();
	}

	/**
	 * The layer value depends on the cell kind: 0 when there is no cell, 10003 for a grid cell,
	 * 10004 otherwise.
	 */
	final void setCell(final BoardCell cell) {
		this.cell = cell;
		if (cell == null) {
			g(0);
		} else if (cell instanceof GridCell) {
			g(10003);
		} else {
			g(10004);
		}
	}

	/**
	 * Reset the state of the sprite (release all resources, reset attached values, remove listeners).
	 */
	final void reset() {
		// Clears animations, modifiers, selection, visibility, label and listener registration
		// before dropping every reference. Unregistering must happen before currentCell is
		// cleared, since the lookup goes through it.
		getSkin().stop();
		al();
		ak();
		selected = false;
		d(false);
		a(false);
		a(org.andengine.e.d.a.a);
		numberLabel.a("");
		if (currentCell != null) {
			currentCell.getGame().getGameManager().getLayerManager().b((org.andengine.c.d.d) this);
		}
		setListener((ClickListener) null);
		scene = null;
		player = null;
		ballData = null;
		currentCell = null;
		cellRef = null;
		cell = null;
	}

	/**
	 * Apply effect to signal that the ball is blocked in the machine.
	 */
	final void animateToBlocked() {
		// Requires a current cell; cellRef must be non-null.
		cellRef.getGame().getGameScene().playShakeEffect(cellRef.getGame());
		a(new org.andengine.c.a.r(new org.andengine.c.a.q(0.0625f, 1f, 0.8f, org.andengine.e.h.a.j.a()), //
				new org.andengine.c.a.q(0.0625f, 0.8f, 1f, org.andengine.e.h.a.r.a())));
		cellRef.getGame().getGameManager().showPlayerView(cellRef.getGame(), GameEffect.BLOCKED_BALL_IN_MACHINE);
	}

	/**
	 * Make the ball disappear from the machine.
	 */
	final void scheduleDisappear() {
		cellRef.getGameContext().getMachine().a(new BallDisappearTask(this));
	}

	/**
	 * Create and display the numeric value on the ball sprite.
	 */
	private void updateLabel() {
		// Only enabled states show a number; silver balls get a grey label and others white, and
		// the label is centred on the ball.
		if (getCurrentState().enabled) {
			numberLabel.a(Integer.toString(getIndex()));
			if (BallType.SILVER_BALL.equals(getCurrentState())) {
				numberLabel.a(0.5882353f, 0.5882353f, 0.5882353f);
			} else {
				numberLabel.a(1f, 1f, 1f);
			}
			numberLabel.c((m_() - numberLabel.m_()) / 2, (n_() - numberLabel.n_()) / 2);
		}
		if (getCurrentState().firstReward != null) {
			getSkin().start(getCurrentState().firstReward);
		}
	}

	/**
	 * A ball without data reports OUT_GAME_BALL rather than null.
	 */
	@Override
	public final BallType getCurrentState() {
		return ballData == null ? BallType.OUT_GAME_BALL : ballData.getCurrentState();
	}

	final BoardCell getCurrentCell() {
		return cellRef;
	}

	final BoardCell getCellRef() {
		return cell;
	}

	/**
	 * True when the owning cell is a grid cell.
	 */
	final boolean isSelectedFlag() {
		return cellRef instanceof GridCell;
	}

	final boolean hasCell() {
		return cellRef != null;
	}

	final boolean isInBonusCell() {
		return cellRef instanceof CellWithBonus;
	}

	/**
	 * Layer 10002 marks the empty-ball placeholder that isNotEmptyBall checks for.
	 */
	final void resetToNoBall() {
		setListener((ClickListener) null);
		g(10002);
	}

	final boolean isNotEmptyBall() {
		return V() != 10002;
	}

	public final BaseGame getPlayer() {
		return scene == null ? null : scene.getPlayer(player);
	}

	@Override
	public final boolean isSelectable() {
		return getPlayer() != null && getPlayer().isHumanMode();
	}

	/**
	 * Binds to the new game but drops the grid cell reference.
	 */
	final void unbindGame(final BaseGame newGame) {
		bindGame(newGame);
		currentCell = null;
	}

	final void bindGame(final BaseGame game) {
		if (game != null) {
			this.scene = game.getGameManager();
			this.player = game.getMode();
		} else {
			this.scene = null;
			this.player = null;
		}
	}

	/**
	 * Throws if no ball data is attached.
	 */
	@Override
	public final void setCurrentState(final BallType param) {
		ballData.setCurrentState(param);
		updateLabel();
	}

	/**
	 * Memorize the current ball state into a memento
	 * 
	 * @param target
	 *           Memento receiving the state.
	 */
	final void recordTo(final BallRecord target) {
		int index = 0;
		if (cellRef != null) {
			index = cellRef.getIndex();
		}
		target.setValues(getCurrentState(), getIndex(), index);
	}

	/**
	 * Refresh the cell in which the ball is displayed.
	 */
	final void refreshCell() {
		if (cellRef instanceof CellWithBonus) {
			cellRef.playExitEffect();
			a(((CellWithBonus) cellRef).getGlowEffect());
		}
	}

	/**
	 * Attach the ball to the specified cell. In other words the cell and ball must be in relation within the GameContext.
	 * 
	 * @param targetCell
	 *           The cell on which the ball will be attached.
	 * @param ball
	 *           Data of the ball.
	 */
	final void attachTo(final BoardCell targetCell, final StateHolder ball) {
		try {
			this.bindGame(targetCell.getGame());
			this.selected = false;
			this.ballData = ball;
			if (targetCell instanceof GridCell) {
				currentCell = (GridCell) targetCell;
				currentCell.attachBall(this);
			} else {
				currentCell = CellGrid.findAcceptingCell(targetCell.getGame().getCellGrid(), this);
			}
			if (targetCell.getGame().isHumanMode()) {
				setListener((ClickListener) targetCell.getGame().getGameScene());
				targetCell.getGame().getGameManager().getLayerManager().registerTouchArea((org.andengine.c.d.d) this);
			}
			updateLabel();
		} finally {
			d(true);
		}
	}

	/**
	 * Layer 10000 is used for grid cells, 10001 for other cells and 0 for none.
	 */
	final void setCellRef(final BoardCell cellRef) {
		this.cellRef = cellRef;
		if (cellRef == null) {
			g(0);
		} else if (cellRef instanceof GridCell) {
			g(10000);
		} else {
			g(10001);
		}
	}

	final GridCell getGridCell() {
		return currentCell;
	}

	/**
	 * Apply the reveal animation to the ball (if needed).
	 * 
	 * @param visible
	 *           Whether the ball should be visible or not.
	 */
	final void setRevealed(final boolean visible) {
		if (visible) {
			// explode visual effect
			d(true);
			if (explodeEffect == null) {
				explodeEffect = new org.andengine.c.a.o(new org.andengine.c.a.a(0.104166664f, 0f, 1f),
						new org.andengine.c.a.q(0.2125f, 0f, 1f, org.andengine.e.h.a.f.a()));
			} else {
				explodeEffect.d();
			}
			a(explodeEffect);
			cellRef.playAppearEffect();
		} else {
			k(1f);
			a_(1f);
			d(true);
		}
	}

	@Override
	public final WidgetButton[] getGroup() {
		return currentCell != null ? currentCell.getGame().getSprites() : null;
	}

	final void setSelected2(final boolean selected) {
		this.selected = selected;
	}

	/**
	 * Drop the reference to the cell grid supporting the ball. The ball should not be attached to the grid cell after this
	 * operation.
	 */
	final void clearGridCell() {
		this.currentCell = null;
	}

	@Override
	protected final void showNormal() {
		CurrentYear.tintDimmed(this);
	}

	@Override
	protected final void showSelected() {
		CurrentYear.tintAndRefresh(this);
	}

	@Override
	protected final void showDisabled() {
		CurrentYear.tintGray(this);
	}

	@Override
	protected final void showPressed() {
		CurrentYear.tintWhite(this);
	}

	@SuppressWarnings("static-method")
	@Override
	protected final boolean isStateAllowed() {
		return true;
	}

	@Override
	public final StateSpriteProvider getModel() {
		return getCurrentState().getHelper();
	}

	@Override
	public final int getIndex() {
		return ballData == null ? 0 : ballData.getIndex();
	}

	/**
	 * The number label is shown only for enabled states, but it is hidden on every hide call.
	 */
	@Override
	public final void d(final boolean visible) {
		if (visible && getCurrentState().enabled) {
			numberLabel.d(visible);
		}
		super.d(visible);
	}

	/**
	 * A value of 0 or less costs moveCost; otherwise cost is moveCost * (value / 10 + 2) * 20. For
	 * example, moveCost 1 and value 25 give 1 * 4 * 20 = 80.
	 */
	final int getMoveCost() {
		final byte moveCost = currentCell.getGame().getGameManager().getSettings().level;
		return getIndex() <= 0 ? moveCost * 1 : moveCost * (getIndex() / 10 + 2) * 20;
	}

	/**
	 * A selected ball exposes no click listener.
	 */
	@Override
	public final ClickListener getListener() {
		return selected ? null : super.getListener();
	}

	final void refreshState() {
		if (getCurrentState() != null && getCurrentState().enabled && !numberLabel.S()) {
			numberLabel.d(true);
		}
		if (!S()) {
			this.d(true);
		}
	}

	final boolean isSelected2() {
		return selected;
	}

}
