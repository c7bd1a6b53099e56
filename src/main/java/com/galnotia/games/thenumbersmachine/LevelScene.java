/*
 * Lists the levels of the current challenge for player 1 in a paged grid. showPage looks up each
 * level by its 1-based number and pairs it with that player's saved slot for the level. Tapping a
 * cell opens the in-progress dialog, the not-unlocked message or the ended dialog, depending on
 * the cell. The page count is computed once and cached, and the level box image is loaded on the
 * first entry only.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.WidgetButton;

/**
 * Scene listing the levels
 */
final class LevelScene extends PagedScene {
    static final NavigationBarButton[] NAVIGATION_BUTTONS = new NavigationBarButton[] {
        NavigationBarButton.NAVIGATION_BAR_PREVIOUS,
        NavigationBarButton.NAVIGATION_BAR_NEXT,
        NavigationBarButton.NAVIGATION_BAR_HOME
    };

    /**
     * Despite its name, it caches getPageCount(). Zero means not yet computed, so a super result
     * of 0 is computed again on every call.
     */
    private int cachedRowCount = 0;

    /**
     * Ensures LEVEL_BOX is loaded only on the first entry into this scene.
     */
    private boolean firstLoad = true;

    LevelScene(final GameResources context, final LayerType layer, final SceneChangeListener listener) {
        super(context, layer, null);
    }

    /**
     * Creates one level cell, or returns null if the texture pack fails; showPage does not skip
     * nulls.
     */
    private LevelGridElement getItemsPerPage() {
        LevelGridElement cell = null;
        try {
            cell = new LevelGridElement(this);
        }
        catch (final TexturePackException e) {
            ExceptionLogger.logException(e);
        }
        return cell;
    }

    @Override
    protected final ButtonSpec getNavigationKey() {
        return GridElementDefinition.LEVEL_GRID_ELEMENT_DEFINITION;
    }

    @Override
    public final void onClick(final WidgetButton button, final float x, final float y, final boolean isInGrid) {
        super.onClick(button, x, y, isInGrid);
    }

    @Override
    protected final void onEnterScene(final SceneItem previousScene) {
        if (firstLoad) {
            firstLoad = false;
            ((GameResources) getParentScene()).getDataTwo().loadElement(ImageAsset.LEVEL_BOX);
        }
        super.onEnterScene(previousScene);
    }

    @Override
    public final boolean a(final Object element) {
        return element instanceof LevelGridElement;
    }

    @Override
    public final void onChildEntered(final SceneItem newChild) {
        super.onChildEntered(newChild);
        if (((GameResources) getParentScene()).canShow(6, GameInProgressPage.showPolicy)) {
            ((GameResources) getParentScene()).forceTutorial(new GameInProgressPage());
        }
    }

    @Override
    protected final void onLeaveScene(final WidgetButton button) {
        // The cast holds for grid buttons because createPageSprite only produces LevelGridElement
        // instances.
        final LevelGridElement cell = (LevelGridElement) button;
        // Order matters: an active attempt opens the in-progress dialog, and a tile showing frame 7
        // (a level with no data yet) is reported as locked.
        if (cell.isAttemptActive()) {
            ((GameResources) getParentScene()).showDialogWithData(DialogType.SHOW_LEVEL_IN_PROGRESS, cell.getAttempt());
        }
        else if (cell.aC() == 7) {
            ((GameResources) getParentScene()).showTutorialIfNeeded(ErrorMessage.THE_LEVEL_IS_NOT_YET_UNLOCKED);
        }
        else {
            ((GameResources) getParentScene()).showDialogWithData(DialogType.SHOW_LEVEL_ENDED, cell.getAttempt());
        }
    }

    @Override
    protected final void onLeaveScene(final SceneItem nextLayer) {
        /* Nothing special to do here */
    }

    @Override
    protected final org.andengine.c.e.c[] createPageSprites(final int maxSize) {
        return new LevelGridElement[maxSize];
    }

    @Override
    protected final org.andengine.c.e.c createPageSprite(final int index) {
        return getItemsPerPage();
    }

    @Override
    final void showPage(final int pageIndex) {
        // Player 1's level picks the default page and its details supply each level's saved slot.
        final BaseGame player1 = ((GameResources) getParentScene()).getGameState().getPlayer(PlayerSide.PLAYER_1);
        // With no page given, the page holding the player's current level is shown.
        setPage(resolvePage(pageIndex, player1.getLevel().getNumber()));
        ((GameResources) getParentScene()).unregisterTouchAreas(this);
        int id = getFirstItemIndex(getPage());
        final PlayMode curtain = getMachine().getGameData().getChallenge();
        final LevelGridElement[] cells = (LevelGridElement[]) getPageSprites();
        if (cells != null) {
            for (final LevelGridElement cell : cells) {
                // Each cell gets consecutive level numbers from getFirstItemIndex, looked up in
                // the current challenge.
                final LevelProvider cardefinition = curtain.findLevel(id);
                cell.showLevel(cardefinition, (GameData) player1.getDetails().findSlot(cardefinition));
                id++;
            }
        }
    }

    @Override
    final float getBaseOffset() {
        // 20 × progress in landscape, 0 in portrait, the same as LeaderboardScene.
        return !getMachine().getDisplayHelper().isPortrait() ? 20f * DataPack.DATA01.getProgress() : 0f * DataPack.DATA01.getProgress();
    }

    @Override
    final NavigationBarButton[] getSlots() {
        return NavigationBarButton.filterFacebook(getMachine(), NAVIGATION_BUTTONS);
    }

    @Override
    public final String getTitle() {
        // Shows the score label joined to player 1's getStat41() value, formatted by formatCount.
        return getMachine().getString(R.string.label_variable1__variable2,
                                      getMachine().getString(R.string.label_score),
                                      AdsUtils.formatCount(getMachine(), ((GameResources) getParentScene()).getGameState().getPlayer(PlayerSide.PLAYER_1).getDetails().getStat41()));
    }

    @Override
    final String getSubtitle() {
        return getMachine().getString(R.string.label_variable1__variable2,
                                      getMachine().getString(R.string.label_game_in_progress),
                                      getMachine().getString(getMachine().getGameData().getDifficulty().labelResId));
    }

    @Override
    final int getColumnCount() {
        // Score label length plus 10 digits for Integer.MAX_VALUE plus 12; a 5-character label
        // gives 27.
        return getMachine().getString(R.string.label_score).length() + Integer.toString(Integer.MAX_VALUE).length() + 12;
    }

    @Override
    final int getRowCount() {
        // Widest difficulty label plus the in-progress label plus 5, sized for the subtitle built
        // above.
        return AdsUtils.maxTextWidth(getMachine(), Difficulty.getLabelResIds())
               + getMachine().getString(R.string.label_game_in_progress).length() + 5;
    }

    @Override
    final int getSpacing() {
        return 5;
    }

    @Override
    protected final boolean isNavigationHidden() {
        return false;
    }

    @Override
    protected final int getPageCount() {
        // Computed on the first call and then fixed for this scene's lifetime, even if the level
        // count later changes.
        if (cachedRowCount == 0) {
            cachedRowCount = super.getPageCount();
        }
        return cachedRowCount;
    }

    @Override
    protected final int getItemCount() {
        // Every level counts as an item, locked ones included, so the grid shows locked levels
        // too.
        return Level.countLevels();
    }
}
