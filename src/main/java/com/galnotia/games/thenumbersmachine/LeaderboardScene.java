/*
 * Shows a paged ranking from Play Games leaderboards. On entry it asks for the top scores for the
 * scope's leaderboard, period and collection. onResult freezes them into an array and redraws the
 * current page, and showPage copies rank, player and score into each grid cell. The share button
 * turns the same array into a text body and a screenshot. The Google+ and Facebook buttons open
 * one RankingResultPage at a time, and that page calls closeSocialDialog when it is ready. Leaving
 * with music clears the scores, so the next entry starts from an empty page until the new result
 * arrives.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.social.platform.SocialPlatform;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Top ranking scene
 */
final class LeaderboardScene extends PagedScene implements ResultCallback {
    /**
     * getSlots() passes this list through filterFacebook before it is used.
     */
    private static final NavigationBarButton[] NAVIGATION_BUTTONS = new NavigationBarButton[] {
        NavigationBarButton.NAVIGATION_BAR_PREVIOUS,
        NavigationBarButton.NAVIGATION_BAR_NEXT,
        NavigationBarButton.NAVIGATION_BAR_HOME,
        NavigationBarButton.NAVIGATION_BAR_FACEBOOK,
        NavigationBarButton.NAVIGATION_BAR_GOOGLE_PLUS,
        NavigationBarButton.NAVIGATION_BAR_SHARE
    };

    /**
     * Supplies the leaderboard id, period, collection, difficulty and title, so one class serves
     * every ranking variant.
     */
    private final LeaderboardScope scope;

    private final ShareType shareType;

    /**
     * Null until onResult succeeds with at least one entry, and again after leaving. getItemCount,
     * isNavigationHidden, showPage and the share button all read it.
     */
    private LeaderboardScore[] scores = null;

    /**
     * Non-null while a RankingResultPage is pending; onClick checks it so two pages cannot be
     * opened at once.
     */
    private RankingResultPage socialDialog = null;

    LeaderboardScene(final GameResources context, final LayerType layer, final LeaderboardScope leaderboardScope, final ShareType shareRef, final SceneChangeListener listener) {
        super(context, layer, null);
        scope = leaderboardScope;
        shareType = shareRef;
    }

    /**
     * Builds one grid cell; only the cell created for index 1 gets a true third argument. Returns
     * null if the texture pack fails to load, and showPage skips null cells.
     */
    private LeaderboardGridElement updateNavigation(final int index) {
        LeaderboardGridElement cell = null;
        try {
            cell = new LeaderboardGridElement(this, scope, index == 1);
        }
        catch (final TexturePackException e) {
            ExceptionLogger.logException(e);
        }
        return cell;
    }

    @Override
    protected final ButtonSpec getNavigationKey() {
        return GridElementDefinition.LEADERBOARD_GRID_ELEMENT_DEFINITION;
    }

    final LeaderboardScope getItemsPerPage() {
        return scope;
    }

    final void closeSocialDialog() {
        if (socialDialog != null) {
            // RankingResultPage calls here once it holds the player's rank: the page is shown then.
            ((GameResources) getParentScene()).forceTutorial(socialDialog);
        }
        // Cleared whether or not a page was shown, so the next Google+ or Facebook click can
        // create a new one.
        socialDialog = null;
    }

    @Override
    public final void onClick(final WidgetButton button, final float x, final float y, final boolean isInGrid) {
        super.onClick(button, x, y, isInGrid);
        if (button.getSpec() == NavigationBarButton.NAVIGATION_BAR_GOOGLE_PLUS) {
            // Google+ also requires the player to be signed in; Facebook only requires that no
            // page is pending.
            if (getMachine().isSignedIn() && socialDialog == null) {
                socialDialog = new RankingResultPage(this, SocialPlatform.GOOGLE_PLUS);
            }
        }
        else {
            if (button.getSpec() == NavigationBarButton.NAVIGATION_BAR_FACEBOOK) {
                if (socialDialog == null) {
                    socialDialog = new RankingResultPage(this, SocialPlatform.FACEBOOK);
                }
            }
            else {
                if (button.getSpec() == NavigationBarButton.NAVIGATION_BAR_SHARE) {
                    // onResult stores null rather than an empty array, but both cases give the
                    // no-information message instead of sharing.
                    if (scores == null || scores.length == 0) {
                        ((GameResources) getParentScene()).showTutorialIfNeeded(ErrorMessage.NO_INFORMATION_TO_SHARE);
                    }
                    else {
                        final String diffLabel = Difficulty.getLabel(getMachine(), scope.getDifficulty(getMachine()));
                        // Plain text despite the name: a "label<TAB>difficulty<NEWLINE>" header,
                        // then the leaderboard lines, then the share body with the website
                        // address.
                        final StringBuilder html = new StringBuilder();
                        html.append(getMachine().getString(shareType.getLabelResource()))
                            .append("\t").append(diffLabel).append("\n");
                        GameUtils.appendLeaderboard(getMachine(), html, scores);
                        AdsUtils.appendShareBody(getMachine(), html,
                                                 getMachine().getString(R.string.url_the_numbers_machine_website),
                                                 getMachine().getString(R.string.variable_name_share));
                        new ScreenshotCapture(
                             getMachine(),
                             getMachine().getString(R.string.file_name_screenshot_leaderboard),
                             getMachine().getString(R.string.label_my_highest_scores_in_variable1_mode_for_the_game_variable2,
                                             diffLabel, getMachine().getString(R.string.app_name)),
                             html.toString(),
                             shareType);
                    }
                }
            }
        }
    }

    @Override
    protected final void onEnterScene(final SceneItem previousScene) {
        // The request is only made, and the parent's entry handling only runs, when the previous
        // layer has music. It asks for at most 18 entries with forceReload set to true.
        if (previousScene.hasMusic()) {
            /* Loads the top scores asynchronously, the result arrives in onResult */
            Games.Leaderboards.loadTopScores(getMachine().getGoogleApiClient(),
                                             scope.getRanking(getMachine()).getLeaderboardId(getMachine()),
                                             scope.getPeriod(),
                                             scope.getCollection(),
                                             18,
                                             true).setResultCallback(this);
            super.onEnterScene(previousScene);
        }
    }

    @Override
    public final boolean a(final Object element) {
        return element instanceof LeaderboardGridElement;
    }

    @Override
    public final void onChildEntered(final SceneItem newChild) {
        super.onChildEntered(newChild);
        if (((GameResources) getParentScene()).canShow(20, LeaderboardPage.showPolicy)) {
            postOnEngine(new LeaderboardPage(this));
        }
    }

    @Override
    protected final void onLeaveScene(final WidgetButton button) {
        /* Ranking is not interactive */
    }

    @Override
    protected final void onLeaveScene(final SceneItem nextLayer) {
        // Only on a change to a layer with music are the scores dropped and each cell cleared of
        // its player, so stale ranks are not shown on the next entry.
        if (nextLayer.hasMusic()) {
            scores = null;
            for (final LeaderboardGridElement cell : (LeaderboardGridElement[]) getPageSprites()) {
                cell.updatePlayer((Player) null);
                cell.d(false);
            }
        }
    }

    @Override
    protected final org.andengine.c.e.c[] createPageSprites(final int maxSize) {
        return new LeaderboardGridElement[maxSize];
    }

    @Override
    protected final org.andengine.c.e.c createPageSprite(final int index) {
        return updateNavigation(index);
    }

    /**
     * Fills the page's cells using 1-based ranks. Cells whose rank is within the scores array show
     * that entry; cells past the end are blanked. With 18 scores and 10 cells per page, page two
     * covers ids 11 to 20: 11 to 18 read scores[10] to scores[17], and 19 and 20 are blanked.
     */
    @Override
    final void showPage(final int pageIndex) {
        // Passes item 1 where LevelScene passes the player's current level number.
        setPage(resolvePage(pageIndex, 1));
        ((GameResources) getParentScene()).unregisterTouchAreas(this);
        int id = getFirstItemIndex(getPage());
        final LeaderboardGridElement[] cells = (LeaderboardGridElement[]) getPageSprites();
        if (cells != null && scores != null) {
            for (final LeaderboardGridElement cell : cells) {
                if (cell != null) {
                    if (id > scores.length) {
                        cell.updatePlayer((Player) null);
                        cell.setTitle(null);
                        cell.updateScore("", 0L, null);
                        cell.setScore(0L, "");
                        cell.d(false);
                    }
                    else {
                        final LeaderboardScore score = scores[id - 1];
                        final Player resultPlayer = score.getScoreHolder();
                        cell.setTitle(null);
                        cell.apply(getMachine(), false, false);
                        cell.updatePlayer(resultPlayer);
                        cell.updateScore(score.getDisplayScore(), score.getRawScore(), score.getScoreTag());
                        cell.setScore(score.getRank(), score.getDisplayRank());
                        cell.d(true);
                    }
                }
                // Increments for null cells too, so each id stays tied to its slot position.
                id++;
            }
        }
    }

    @Override
    final float getBaseOffset() {
        // 20 × progress in landscape and 0 in portrait; a progress of 1.5 gives 30 in landscape.
        return !getMachine().getDisplayHelper().isPortrait() ? 20f * DataPack.DATA01.getProgress() : 0f * DataPack.DATA01.getProgress();
    }

    @Override
    final NavigationBarButton[] getSlots() {
        return NavigationBarButton.filterFacebook(getMachine(), NAVIGATION_BUTTONS);
    }

    @Override
    final String getTitle() {
        return scope.getTitle(getMachine());
    }

    @Override
    public final void onResult(final Result result) {
        // On failure the old scores and page are left untouched. The finally block still closes
        // the buffer, even if copying throws.
        final Leaderboards.LoadScoresResult response = (Leaderboards.LoadScoresResult) result;
        try {
            if (response.getStatus().isSuccess()) {
                final LeaderboardScoreBuffer scoreBuffer = response.getScores();
                if (scoreBuffer.getCount() > 0) {
                    scores = new LeaderboardScore[scoreBuffer.getCount()];
                    int index = 0;
                    for (final LeaderboardScore score : scoreBuffer) {
                        // Each entry is frozen because the buffer is closed in the finally block,
                        // and only the frozen copies stay valid after that.
                        scores[index++] = score.freeze();
                    }
                }
                else {
                    scores = null;
                }

                // Redraws the current page now that data is present, then refreshes the buttons,
                // whose visibility depends on scores.
                showPage(getPage());
                updateNavigationButtons();

                // The effect pool may be missing at this point, so it is only refreshed when
                // present.
                if (getEffectPool() != null) {
                    getEffectPool().refreshTexts();
                }
            }
        }
        finally {
            if (response.getScores() != null) {
                response.getScores().close();
            }
        }
    }

    @Override
    final String getSubtitle() {
        final Difficulty difficulty = scope.getDifficulty(getMachine());
        // Null when the scope has no difficulty, which matches getRowCount returning 0.
        return (difficulty == null) ? null : getMachine().getString(difficulty.labelResId);
    }

    @Override
    final int getColumnCount() {
        return getTitle().length();
    }

    @Override
    final int getRowCount() {
        if (scope.getDifficulty(getMachine()) == null) {
            return 0;
        }
        // Width, in characters, of the widest difficulty label, and 0 when the scope has no
        // difficulty.
        return AdsUtils.maxTextWidth(getMachine(), Difficulty.getLabelResIds());
    }

    @Override
    final int getSpacing() {
        return 10;
    }

    @Override
    protected final boolean isNavigationHidden() {
        return (scores == null);
    }

    @Override
    protected final int getItemCount() {
        return (scores == null) ? 0 : scores.length;
    }
}
