/*
 * Models one board slot that can hold a single BallSprite, tracks a SlotState and an optional
 * reservation, and plays smoke effects when a ball appears or leaves. Subclasses supply
 * computeSlot, onStateChanged and onReset, and every state update passes through computeSlot
 * before reaching b. A ball is reserved first, checked with canAcceptBall, then attached;
 * attaching frees the reservation and re-applies the ENABLED state, and removeBall unlinks the
 * ball again.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.a_2;
import org.andengine.c.e_2;

abstract class BoardCell extends ModeBoundElement
	implements ScoreTables {
	
	static final e_2 FILTER=new EntityTypeFilter();
	
	private final org.andengine.c.b.a.d pivot;
	private BallSprite ball; // balle présente dans cette cellule
	private BallSprite reservedBall; // balle réservé pour cette cellule
	private SlotState state; // état de la cellule

	final a_2 overlay;
	protected final SmokeEffectSprite effects;

	/**
	 * Returns the string passed through AdsUtils.encodeWithKey when movementEnabled is true, and
	 * the same literal unchanged otherwise.
	 */
	static String selectResource(final boolean movementEnabled) {
		return (movementEnabled ? AdsUtils.encodeWithKey(
				"4C466BFE2D4BCC551BDF8D40B6F554D6F3EBF0E1610D9DB1323269DED6E91D73D5C1936DFFD66DE15BF39BE1E7699F803DD39E263755A24A751C4F60C074D565B9B44ECBB4979F3A4E946C37C1E2FFC4")
		: "4C466BFE2D4BCC551BDF8D40B6F554D6F3EBF0E1610D9DB1323269DED6E91D73D5C1936DFFD66DE15BF39BE1E7699F803DD39E263755A24A751C4F60C074D565B9B44ECBB4979F3A4E946C37C1E2FFC4");
	}
	
	BoardCell(final int index, final PackLayer packLayer,
		final BaseGame game) throws MissingElementException {
		super(packLayer,game);
		this.index=index;
		this.state=null;
		this.pivot=new org.andengine.c.b.a.d(getWidth()/2.0f, getHeight()/2.0f, getWidth()/2.0f);
		
		this.overlay=new a_2();
		this.attachChild(this.overlay);
		
		this.effects=new SmokeEffectSprite(this);
		this.attachChild(this.effects);
				
		// Because state starts null, this first call always fires onStateChanged as well as
		// updateState.
		this.setState(SlotState.ENABLED);
		this.setAlpha(0.0f);
	}
	
	/**
	 * Succeeds only while the cell is ENABLED, and a later reservation replaces an earlier one.
	 */
	final boolean reserve(final BallSprite ball) {
		if (SlotState.ENABLED.equals(this.state)) {
			this.reservedBall=ball;
			return (true);
		}
		return (false);
	}
	
	/**
	 * onStateChanged runs only on a real change, but updateState runs on every call, so passing
	 * the current state forces a redraw; new_state must not be null.
	 */
	final void setState(final SlotState new_state) {
		if (!new_state.equals(this.state)) {
			this.state=new_state;
			onStateChanged(this.state);
		}		
		updateState(this.state); // mise à jour spécifique
	}
	
	/**
	 * True only for an empty, ENABLED cell that has no reservation or is reserved for this very
	 * ball.
	 */
	final boolean canAcceptBall(final BallSprite ball) {
		return (isEmpty() && SlotState.ENABLED.equals(this.state) && 			
			(this.reservedBall==null || this.reservedBall.equals(ball)));
	}
	
	final void clearBall() {
		if (this.ball!=null) {
			this.ball.refreshState();
		}
	}

	final void attachBall(final BallSprite ball) {
		if (isEmpty()
			) {
			this.ball=ball;
			// The scene-graph move is queued on the update thread, but the ball field is set at
			// once, so isEmpty turns false immediately.
			getGameContext().getMachine().runOnUpdateThread(new ReattachRunnable(this, ball));
			ball.setCellRef(this);			
			if (equals(ball.getCellRef())) ball.setCell((BoardCell)null);
			// Once the reserved ball lands, the reservation is dropped and ENABLED is re-applied;
			// setState still calls updateState even though the state did not change.
			if (this.reservedBall!=null &&
				this.reservedBall.equals(ball)) {
				this.reservedBall=null;
				setState(SlotState.ENABLED); // permet de rafraichir la case
			}
		}
	}
	
	abstract int computeSlot(final SlotState state);

	abstract void onStateChanged(final SlotState new_state);
	
	protected void updateState(final SlotState new_state) {
		b(computeSlot(new_state));
	}
	
	protected final org.andengine.c.b.a.d getPivot() {
		return (this.pivot);
	}
	
	final SlotState getState() { return (this.state); }

	final void playAppearEffect() {
		if (isSmokeEnabled() &&
				this.effects.playEffect(SmokeEffect.SMOKE_EFFECT_OF_BALL_APPEARS)) {
				getGame().getGameManager().showPlayerView(getGame(), GameEffect.APPEARS_OF_THE_BALL);			
			}
	}
	
	final void playExitEffect() {
		if (isSmokeEnabled() &&
				this.effects.playEffect(SmokeEffect.SMOKE_EFFECT_OF_BALL_EXIT_GAME)) {
				getGame().getGameManager().showPlayerView(getGame(), GameEffect.EXIT_OF_THE_BALL);			
			}
	}
	
	final void refresh() {
		updateState(this.state);
	}
	
	final boolean isEmpty() { return (this.ball==null); }

	final BallSprite getBall() {
		return (this.ball);
	}
	
    abstract void onReset();

	final int getIndex() {
		return (this.index);
	}
	
	/**
	 * On an empty cell only the field is reset; otherwise the ball's cell link is cleared as well.
	 */
	final void removeBall() {
		if (this.ball!=null) {
			this.ball.ah();
			this.ball.setCellRef(null);
		}
		this.ball=null;
	}
	
	/**
	 * Effects need both the smoke setting from the game data and a ready machine.
	 */
	private boolean isSmokeEnabled() {
		return (getGameContext().getMachine().getGameData().isSmokeEffectsEnabled() &&
		getGameContext().getMachine().isReady());
	}

	private final int index;

}
