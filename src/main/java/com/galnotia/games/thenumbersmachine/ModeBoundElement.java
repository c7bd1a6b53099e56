package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.pack.PackLayer;

/**
 * A texture-loading element which belongs to a particular player's game.
 * Subclasses of this class are able to identify the player they belong to.
 */
abstract class ModeBoundElement extends TextureLoaderBase {
    /**
     * The manager and slot are kept instead of the game, so getGame always returns whichever game
     * currently fills that slot.
     */
    private final GameManager scene;
    private final PlayerSide mode;
    
    ModeBoundElement(final PackLayer pl, final BaseGame game) throws MissingElementException {
        super(pl, game.getScene());
        
        this.scene = game.getScene();
        this.mode = game.getMode();
    }
    
    /**
     * Looks the game up again on each call, so it may differ between calls.
     */
    public final BaseGame getGame() {
        return scene.getPlayer(mode);
    }
    
    @Override
    protected final GameManager getGameContext() {
        return scene;
    }
}
