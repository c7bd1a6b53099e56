/*
 * A grid tile that shows one level and the player's data for it. showLevel stores the level and
 * its GameData, then picks the frame, sprite index and text settings from that data. It shows a
 * gauge for an attempt in progress with time used, and enables the tile or hides it. getAttempt
 * and isAttemptActive read the stored data afterwards, and changes of visual state are handed to
 * static LevelScene helpers.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.grid.GridElement;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.WidgetButton;
import org.andengine.c.g.b_2;

final class LevelGridElement extends GridElement implements ScalableElement {
    private final LevelScene manager;
    private final b_2 titleText;
    private final b_2 detailText;
    private final PanelEntity liquidGauge;
    private LevelProvider level;
    private GameData attempt;

    LevelGridElement(final LevelScene manager) throws TexturePackException {
        super(manager.getMachine(), GridElementDefinition.LEVEL_GRID_ELEMENT_DEFINITION, manager);
        this.manager = manager;
        this.titleText = new b_2(0.0f, 0.0f, manager.getResources().packTexture, "", Difficulty.getMaxLabelWidth(manager.getMachine()) * 2, manager.getMachine().getVertexBufferObjectManager());
        layoutTitle();
        titleText.m(0.0f);
        titleText.k(0.4f);
        titleText.a(PaletteTheme.OLIVE);
        attachChild(titleText);
        detailText = new b_2(0.0f, 0.0f, manager.getResources().packTexture, "", 4, PaletteTheme.TEXT_CENTER_ALIGN, manager.getMachine().getEngine().getVertexBufferObjectManager());
        detailText.a(org.andengine.e.d.a.b_3);
        detailText.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        detailText.a_(0.8f);
        detailText.f(-1.5f);
        detailText.k(1.20f);
        detailText.n(0.0f);
        detailText.c(32.0f * DataPack.DATA01.getProgress(), 26.0f * DataPack.DATA01.getProgress());
        // The gauge is built with 19 and 90 times the DataPack.DATA01.getProgress() factor; the
        // same factor scales every fixed number in this class, including the gauge value in
        // showLevel.
        liquidGauge = new PanelEntity(19.0f * DataPack.DATA01.getProgress(), 90.0f * DataPack.DATA01.getProgress(), manager.getResources(), SpriteAsset.LEVEL_LIQUID);
        attachChild(liquidGauge);
        attachChild(detailText);
    }

    /**
     * The x argument depends on both this element's m_ value and the title's, so showLevel runs
     * this again each time it sets new title content.
     */
    private void layoutTitle() {
        titleText.c(m_() / 2.0f - titleText.m_() / 2.0f, 48.0f * DataPack.DATA01.getProgress());
    }

    /**
     * Fixed values reported through ScalableElement: 1.05 for text, 0.95 for icons and 1.0 for
     * padding.
     */
    @Override
    public final float getTextScale () {
        return 1.05f;
    }

    @Override
    public final float getIconScale () {
        return 0.95f;
    }

    @Override
    public final float getPaddingScale () {
        return 1.0f;
    }

    /**
     * Shows the tile for a level: with no data it is dimmed; a level in progress with time used
     * shows a gauge; otherwise the frame comes from the result. A null level hides and disables
     * the tile.
     */
    final void showLevel (final LevelProvider level, final GameData data) {
        // The gauge is hidden first, so it shows only in the in-progress case with time used.
        liquidGauge.setVisible(false);
        this.level = level;
        // The tag is set before the null check further down, so a null level also clears the
        // detail text.
        if (this.level != null) {
            this.detailText.a(Level.toTag(this.level));
        } else {
            this.detailText.a("");
        }
        attempt = data;
        if (level != null) {
            // The tile is registered as a touch area each time a non-null level is shown.
            manager.getResources().registerTouchArea((org.andengine.c.d.d) this);
            setVisible(true);
            if (data == null) {
                setFrame(7);
                // Each branch sets its own a_ value and sprite index, so none of the values from
                // an earlier call carry over.
                detailText.a_(0.3f);
                setSpriteIndex(7001);
            } else if (data.isInProgress()) {
                detailText.a_(0.8f);
                setSpriteIndex(7000);
                if (data.getUsedTime() > 0L) {
                    setFrame(8);
                    // Example: 50 percent with a factor of 1.0 gives 50 * 76 * 1.0 / 100 = 38.
                    final float progress = data.getProgressPercent() * 76L * DataPack.DATA01.getProgress() / 100.0f;
                    liquidGauge.p(progress);
                    liquidGauge.setVisible(true);
                } else {
                    setFrame(0);
                }
            } else {
                // A finished attempt takes its frame from the level number of its performance.
                setFrame(data.getPerformance().getLevelNumber());
                detailText.a_(0.7f);
                setSpriteIndex(7002);
            }
            // Without data the title gets d(false); otherwise its content is the level's label for
            // the stored difficulty, and layoutTitle runs again.
            if (data == null) {
                titleText.d(false);
            } else {
                titleText.a(this.level.getLabel(data.getGameState().getDifficulty()));
                layoutTitle();

                titleText.d(true);
            }
            setEnabled(true);
        } else {
            // A null level resets the sprite index to 0 and leaves the tile hidden and disabled,
            // though the stored level and attempt have already been replaced.
            setSpriteIndex(0);
            setVisible(false);
            setEnabled(false);
        }
    }

    /**
     * The group is the scene's whole item list from getItems.
     */
    @Override
    public final WidgetButton[] getGroup() {
        return manager.getItems();
    }

    final GameData getAttempt() {
        return attempt;
    }

    final boolean isAttemptActive() {
        // Returns true only when the attempt exists and is in progress.
        return this.attempt != null && this.attempt.isInProgress();
    }

    /**
     * Each visual state passes this element to a static LevelScene animation helper; showNormal
     * and showSelected pass it as ScalableElement.
     */
    @Override
    protected final void showNormal() {
        LevelScene.animateIn((ScalableElement) this);
    }

    @Override
    protected final void showSelected() {
        LevelScene.animatePulse((ScalableElement) this);
    }

    @Override
    protected final void showDisabled() {
        LevelScene.animateOut(this);
    }

    @Override
    protected final void showPressed() {
        LevelScene.animateSlide(this);
    }
}
