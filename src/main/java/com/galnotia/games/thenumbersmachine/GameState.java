package com.galnotia.games.thenumbersmachine;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.snapshot.FlaggedRecord;

/**
 * Data class for saving one player's game state.
 */
abstract class GameState extends FlaggedRecord implements ScoreTables {
	/**
	 * scene may be null; difficulty then stays null until it is set or copied, and the cipher,
	 * save name and writeAttributes all read it.
	 */
	private final GameManager scene;
	private final PlayerSide mode;
	private Difficulty difficulty;
	
	GameState(final PlayerSide gameMode, final GameManager scene) {
		this.scene = scene;
		mode = gameMode;
		if (scene != null) {
			difficulty = scene.getSettings();
		}
	}

    /**
     * Returns the label for the given machine.
     * @param machine the machine
     */
    static final String getLabel(final TheNumbersMachine machine) {
        return GameDialogScene.getPublicKeyPart(machine, true);
    }

	/**
	 * Returns the cell grid for this game. This game can be either player's game.
	 * @return the cell grid
	 */
    abstract CellGrid getCellGrid();

	/**
	 * Returns the equation row for this game. This game can be either player's game.
	 * @return the equation row
	 */
	abstract EquationRow getEquationRow();
	
	/**
	 * Returns the game scene.
	 * @return the game scene
	 */
	abstract GameSceneBase getGameScene();
	
	/**
	 * Returns the result counter for this game. This game can be either player's game.
	 * @return the result counter
	 */
	abstract ResultCounter getResultCounter();
	
	/**
	 * Returns the reset button for this game. This game can be either player's game.
	 * @return the reset button
	 */
	abstract ResetResultButton getResetButton();
	
	/**
	 * Returns the main layer of the game scene.
	 * @return the main menu object
	 */
	protected final MainMenuScene getMainLayer() {
		return (MainMenuScene)getGameScene().getResources().addChild(
			LayerType.MAIN_LAYER);
	}

	/**
	 * Returns the game mode; which player we're dealing with in two-player game.
	 * @return the game mode
	 */
	final PlayerSide getMode() {
		return mode;
	}
	
	@Override 
	public final void copyUidFrom(final FlaggedRecord other) {
		// Goes through the overridable copyFrom so subclasses also copy their own data.
		copyFrom((GameState)other);
	}

	/**
	 * Initializes this game state from another game state.
	 * 
	 * @param other the state instance
	 */
	public void copyFrom(final GameState other) {
		// Copies the uid first, then the level and the difficulty.
		super.copyUidFrom(other);
		setLevel(other.getLevel());
		difficulty = other.difficulty;
	}
	
	/**
	 * Sets the difficulty for the game.
	 * 
	 * @param newDifficulty the new difficulty
	 */
	protected final void setDifficulty(final Difficulty newDifficulty) {
		difficulty = newDifficulty;
	}
	
	/**
	 * Sets the level for the game.
	 * 
	 * @param newLevel the new level
	 */
	abstract void setLevel(final LevelProvider newLevel);
	
	/**
	 * Sets the level for the game.
	 * 
	 * @param newLevel the new level
	 * @param startAnimation whether to start the animations
	 */
	void setLevel(final LevelProvider newLevel, final boolean startAnimation) {
		// The animation flag is ignored here; subclasses that animate override this method.
		setLevel(newLevel);
	}
	
	/**
	 * Returns the game manager.
	 * 
	 * @return the scene object
	 */
	final GameManager getScene() {
		return scene;
	}

	/**
	 * Returns the difficulty for the game.
	 * 
	 * @return the difficulty value
	 */
	final Difficulty getDifficulty() {
		return difficulty;
	}
	
	/**
	 * Returns the progress value for the game.
	 * 
	 * @return progress the value
	 */
	abstract int getProgressValue();

	/**
	 * Creates the cipher for the state file, keyed on the machine, the game mode and the
	 * difficulty.
	 * @param opmode the cipher mode
	 */
	@Override
	protected final Cipher createCipher(final int opmode) 
	        throws InvalidAlgorithmParameterException, InvalidKeyException, 
	        NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
			// The key comes from the machine, the game mode and the difficulty. A state saved
			// under another mode or difficulty will not decrypt with this cipher.
			return CryptoUtils.createPbeCipher(opmode, CurrentYear.buildHashedKey(scene.getMachine(), 
			        getGameMode(), difficulty), ENCRYPTED_KEY);
		}
	
	/**
	 * Writes XML attribute data to the buffer.
	 * @param builder the string builder to append to
	 */
	@Override 
	protected final void writeAttributes(final StringBuilder builder) {
		// Attribute names must match readAttributes: dify, gm, l, s.
		appendAttribute(builder, "dify", Integer.toString(difficulty.code));
		appendAttribute(builder, "gm", Integer.toString(getGameMode().getValue()));
		// The level is written only when set. On read, a missing l falls back to the mode's first
		// level.
		if (getLevel() != null) {
			appendAttribute(builder, "l", Integer.toString(getLevel().getNumber()));
		}
		appendAttribute(builder, "s", Integer.toString(getProgressValue()));
		super.writeAttributes(builder);
	}

	/**
	 * Reads state attributes from a parsed XML state file.
	 * @param attr the attributes
	 */
	@Override 
	protected final void readAttributes(final Attributes attr) {
		try {
			// Every attribute falls back on its own error: difficulty to the settings, level to
			// the first level, progress to 0. The parsed gm value is not kept.
			difficulty = Difficulty.fromCode(Integer.parseInt(attr.getValue("dify")));
		} catch (final Exception e) {
			difficulty = scene.getSettings();
		}
		try {
			PlayMode.findByValue(Integer.parseInt(attr.getValue("gm")));
		} catch (final Exception e) {
			final PlayMode gameMode = PlayMode.THE_CHALLENGE;
		}
		try {
			setLevelByIndex(Integer.parseInt(attr.getValue("l")), false);
		} catch (Exception e) {
			setLevelByIndex(getGameMode().getLevels()[0].getNumber(), false);
		}
		try {
			setProgressValue(Integer.parseInt(attr.getValue("s")));
		} catch (Exception e) {
			setProgressValue(0);
		}
		// The parent reads its attributes last, after this state's fields are set.
		super.readAttributes(attr);
	}
	
	final void setLevelByIndex(final int levelIndex, final boolean startAnimation) {
		setLevel(getGameMode().findLevel(levelIndex), startAnimation);
	}

    /**
     * A game can be saved either for the computer or for the user.
     */
    @Override
    protected final String getFileName() {
        // Includes the player number, so each slot has its own save file for the same mode and
        // difficulty.
        return CurrentYear.buildSaveFileName(scene.getMachine(), getGameMode(), difficulty, 
                mode.getNumber());
    }

	/**
	 * Removes the save file of this state.
	 */
	final void deleteSave() {
		delete2(scene.getActivity());
	}

	abstract void setProgressValue(final int v);
	
	@Override
	public void reset() {
		super.reset();
		// After a reset, the level is always the first one of the current game mode.
		setLevel(getGameMode().getLevels()[0]);
	}
	
	abstract LevelProvider getLevel();
	
	abstract PlayMode getGameMode();
}
