package com.galnotia.games.thenumbersmachine;

import com.galnotia.social.action.TrackedItem;

/**
 * A tracked item whose label and summary come from the machine, not from the game it was created
 * for.
 */
abstract class LabelledItem implements TrackedItem {
    private final GameManager scene;
    private final PlayerSide mode;

    /**
     * Constructor.
     * @param game a game instance that specifies the manager and mode for which this item is
     * tracked
     */
    LabelledItem(final BaseGame game) {
        // Only the manager and slot are kept; getGame resolves the live game for this slot on each
        // call.
        this.scene = game.getScene();
        this.mode = game.getMode();
    }
    
    /**
     * Returns the item label for the current machine.
     */
    @Override 
    public final String getLabel() {
        return CurrentYear.buildGameKey(scene.getMachine());
    }
    
    /**
     * Returns a summary string.
     * @return a summary string
     * @see TrackedItem
     */
    @Override
    public final String getSummary() {
        return Difficulty.getLabel(scene.getMachine(), scene.getMachine().getGameData().getDifficulty());
    }

    /**
     * Returns whatever game the manager now holds for this slot.
     */
    final BaseGame getGame() {
        return scene.getPlayer(mode);
    }
}
