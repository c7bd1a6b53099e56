package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import org.xml.sax.Attributes;

/**
 * Saved state of a game in progress.
 * This class performs the serialization/deserialization of the progress
 * data to/from a string.
 * 
 *
 */
final class GipSaveState extends ProgressState {
	
	/** Reference to the game state. */
	private final GameData game;
		
	/** Reset result token. */
	private ResetToken resetToken;
	
	/**
	 * Constructor.
	 * @param _game
	 */
	GipSaveState(final GameData _game) {
		this.game = _game;
		// The reset token starts as the settings default and is reset to it again by reset() and
		// by copyFrom from a non-GipSaveState.
		this.resetToken = this.game.getGameState().getGameMode().getResetToken();
	}
	
	/**
	 * Return the {@link EquationRow} instance of the current game state.
	 * @return the {@link EquationRow} instance, or null if none.
	 */
	private final EquationRow getBoardModel() {
		return this.game.getGameState().getEquationRow();
	}
	
	/**
	 * Return the {@link ResultCounter} instance of the current game state.
	 * @return a {@link ResultCounter} instance, or null if none.
	 */
	private ResultCounter getMachineModel() {
		return this.game.getGameState().getResultCounter();
	}
	
	/**
	 * Refill the list with records of the non-empty balls of the model.
	 * @param _l
	 * @param _model
	 */
	private static void appendEntries(EntryList _l, final CellGroup _model) {
		if (_model != null) {
			final BallSprite[] balls = _model.getBalls();
			// The list is emptied only when a model exists; with a null model the old entries stay
			// as they were.
			_l.reset();
			if (balls != null) {
				for(BallSprite ball : balls) {
					// Empty balls are skipped, so the list holds only non-empty balls and may end
					// up empty.
					if (ball.isNotEmptyBall()) {
						BallRecord r = new BallRecord();
						ball.recordTo(r);
						_l.addEntry(r);
					}
				}
			}
		}
	}
	
	/**
	 * Copy the current values of the models into this state.
	 */
	protected final void restoreState() {
		ResultCounter counter = this.getMachineModel();
		EquationRow rows = this.getBoardModel();
		if (counter != null) {
			this.setSequenceLength(counter.getValue());
			this.setComparison(counter.getComparison());
			this.setValueList(counter.getNumbers());
		}
		if (rows != null) this.setBallList(rows.getOperators());
	}
	
	/**
	 * Set the reset token written with the saved state.
	 * @param token
	 */
	final void setResetToken(ResetToken token) {
		this.resetToken = token;
	}
	
	/** {@inheritDoc} */
	@Override
	public void copyFrom(final ProgressState state) {
		super.copyFrom(state);
		if (state instanceof GipSaveState)
			this.resetToken = ((GipSaveState)state).resetToken;
		else
			this.resetToken = this.game.getGameState().getGameMode().getResetToken();
	}
	
	/**
	 * Add the balls sent by the opponent to the counters list. The field
	 * holds comma-separated integers read by pairs.
	 * @param notice
	 * @return true if all tokens were parsed, false otherwise.
	 */
	final boolean loadOpponentBalls(final BattleNotice notice) {
		boolean result = false;
		final String s = notice.getField(1);
		// Split the string into tokens separated by a comma character.
		final String[] tokens = s.split(",");
		// Tokens are read in pairs: power first, then value. With an odd count the last power is
		// read but never added, and "" yields one token that fails to parse.
		final int g = tokens.length;
		// First value of the current pair.
		int newPow = 0;
		// Whether the token is the first one of a pair.
		boolean valueOnly = true;
		try {
			for(int i=0; i<g; i++) {
				final String token = tokens[i];
				if (valueOnly) {
					// First token of a pair.
					newPow = Integer.parseInt(token);
				} else {
					// Second token of a pair.
					final int newVal = Integer.parseInt(token);
					// The pair "3,7" adds a normal ball with value 7 and power 3.
					this.getCounters().addNewEntry(BallType.NORMAL_BALL, newVal, newPow);
				}
				valueOnly = !valueOnly;
			}
			// Success. Done.
			result = true;
		} catch(final NumberFormatException nfe) {
			// Entries added before the bad token stay in the counters list; only the return value
			// reports the failure.
			ExceptionLogger.logException(nfe);
		}
		return result;
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void writeContent(StringBuilder data) {
		// Write the basics.
		super.writeContent(data);
		// Write the reset token.
		if ((this.resetToken != null)
			&& (!this.resetToken.equals(ResetToken.NO_RESET_TOKEN))
		)	appendAttribute(data,"rrt",Integer.toString(this.resetToken.value));
	}
	
	/** {@inheritDoc} */
	@Override
	protected void readAttributes(Attributes _valueAttributes) {
		super.readAttributes(_valueAttributes);
		
		try {
			// Any parse failure, including a missing attribute, falls back to NO_RESET_TOKEN, not
			// to the settings default.
			this.resetToken = ResetToken.parseValue(_valueAttributes.getValue("rrt"));
		} catch(Exception e) {
			this.resetToken = ResetToken.NO_RESET_TOKEN;
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void reset() {
		super.reset();
		this.resetToken = this.game.getGameState().getGameMode().getResetToken();
	}

	/** {@inheritDoc} */
	@Override
	protected String getTagName() {
		return "gip";
	}

	/** {@inheritDoc} */
	@Override
	protected void beforeWrite() {
		// Nothing is captured from the models when the game is inactive, so the previously held
		// values are written.
		if (this.game.isActive()) {
			final CellGroup counters = this.game.getGameState().getCellGrid();
			// Lists are refreshed before restoreState copies the scalar values, so all saved data
			// comes from the same moment.
			appendEntries(this.getCounters(),counters);
			appendEntries(this.getTallies(),this.getBoardModel());
			this.restoreState();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void afterReadValues() {
		if (this.game.isActive()) {
			final EquationRow board = this.getBoardModel();
			if (board != null) board.setOperators(this.getBallList());
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void afterReadAttributes() {
		if (this.game.isActive()) {
			final ResetResultButton button = this.game.isActive() ? this.game.getGameState().getResetButton() : null;
			if (button != null) button.setValue(this.resetToken);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onReadSuccess() {
		if (this.game.isActive()) {
			final ResultCounter counter = this.getMachineModel();
			if (counter != null) {
				counter.setValue(this.getSequenceLength(), false);
				// The counter fetched earlier is reused through fresh getter calls; they assume
				// the game state still returns the same ResultCounter.
				this.getMachineModel().setComparison(this.getComparison());
				this.getMachineModel().setNumbers(this.getValueList());
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onReadFailure() {
		if (this.game.isActive()) {
			final ResultCounter counter = this.getMachineModel();
			if (counter != null) {
				// On a failed read the counter is cleared with reset2 rather than left with
				// partial values.
				counter.resetCounter();
			}
		}
	}

	/**
	 * The step timer starts full: the difficulty's time limit, the value BaseGame gives it back
	 * after each result found.
	 */
	@Override
	protected long defaultScore() {
		return this.game.getGameState().getDifficulty().timeLimit;
	}

	/** {@inheritDoc} */
	@Override
	protected long maxBestScore() {
		return this.game.getTimeKey();
	}
}
