package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

import com.galnotia.xml.model.XmlElement;

abstract class ExtendedGameState extends GameState {
    /**
     * One details object per state, which is read from the "is" child element and written as the
     * body.
     */
    private final GameDataGroup details = new GameDataGroup(this);

    public ExtendedGameState(final PlayerSide gameMode, final GameManager scene) {
        super(gameMode, scene);
    }

    protected abstract void onClose();

	@Override
	protected final XmlElement createChild(String name, Attributes atts) {
		// Only "is" elements are parsed into the details; other children are ignored.
		return "is".equals(name) ? details : null;
	}
		
    /**
     * Loads the default game data if there are no entries, otherwise loads them from the
     * persistent store.
     * @param context the context from which data are loaded
     */
    @Override
	public final void init(final Context context) 
	        throws IOException, InvalidAlgorithmParameterException, 
	            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
	            NoSuchPaddingException {
		// With no entries yet, the defaults are loaded in place of the stored file.
		if (details.slots.isEmpty()) {
			loadDefaults(context);
		} else {
			super.init(context);
		}
	}

    /**
     * The default game data of a new game: the first level of the game mode, in progress.
     * @param context the context from which data are loaded
     */
    private void loadDefaults(final Context context) {
        details.unlockLevel(getGameMode().getLevels()[0], false);
    }

	@Override
    public final void copyFrom(final GameState other) {
        // The cast throws if other is not an ExtendedGameState.
        copyFrom((ExtendedGameState)other);		
	}
	
    public void copyFrom(final ExtendedGameState other) {
		// The base state is copied first, then the details.
		super.copyFrom(other);
		details.mergeFrom(other.details);
	}

	@Override
    protected final void writeBody(final StringBuilder buffer) {
    	details.write(buffer);
    }

	@Override
    final int getProgressValue() {
		return details.getProgressValue();
	}
	
	protected final GameDataGroup getDetails() {
		return details;
	}
	
	protected final GameData getInventory() {
        return details.getCurrent();
    }
	
    protected final GipSaveState getBall() {
        final GameData data = details.getCurrent();
        // Returns null when there is no game data; the tick task then skips all ball logic.
        return data != null ? data.getSave() : null;
    }

    @Override
    public void reset() {
        // The details are cleared before the base reset sets the level back to the first one.
        details.reset();
        super.reset();
    }
}
